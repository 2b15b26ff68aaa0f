/*
 * A callback pair: one method carries the chosen rating, the other reports a skip.
 */
package app.core

/** What RateView reports to its screen: the stars accepted, or the rating skipped. */
interface RateListener {
    fun onRatingSelected(rating: Int)

    fun onSkipClicked()
}
