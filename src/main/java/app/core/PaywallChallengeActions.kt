/*
 * Presenter callbacks; PaywallChallengeListView calls selectProduct with the id of the tapped
 * offer.
 */
package app.core

/**
 * What the challenge paywall's product list and close paths call on its presenter
 * (PaywallChallengePresenter).
 */
interface PaywallChallengeActions {
    fun selectProduct(s: String)

    fun onClose()

    fun onPaywallDismissed()

    fun disableHardBlock()
}
