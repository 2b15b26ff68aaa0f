/*
 * Builds the rating banner row of the training list: a RateView whose listener forwards a chosen
 * rating, wrapped in RatingEvent, or a skip, as ConstantSentinels.second, to the callback. All
 * behaviour is set once per holder when it is created. Binding adds nothing, because the banner
 * has no per-item data.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daldano.presentation.trainings.rate.RateView
import com.engbright.R

/**
 * The training tab's rating banner (RatingBannerItem): RateView's stars; accepting sends
 * RatingEvent with the stars to [callback], "later" sends ConstantSentinels.second.
 */
class ItemDelegate(private val callback: (Any) -> Unit, feedback: TouchFeedbackBinder?) : BaseViewHolderAdapter(5) {

    override fun createViewHolder(parent: ViewGroup): ViewHolderBase {
        // The layout's root must be a RateView, or the cast throws.
        val banner = LayoutInflater.from(parent.context).inflate(R.layout.item_rating_banner, parent, false) as RateView
        banner.setRateListener(object : RateListener {
            override fun onRatingSelected(rating: Int) = callback(RatingEvent(rating))

            override fun onSkipClicked() = callback(ConstantSentinels.second)
        })
        return RowHolder(banner)
    }

    /**
     * Empty: the listener set at creation is all the banner needs, so a reused holder needs no
     * rebinding.
     */
    override fun bind(holder: ViewHolderBase, value: Any) {
    }
}
