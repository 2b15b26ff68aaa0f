/*
 * Loads the challenge paywall's offers and picks the one preselected when the paywall opens.
 */
package app.core

import com.daldano.data.server.OffersItem

/**
 * The offers of the challenge paywall (PaywallScreen.SCREEN_PAYWALL_CHALLENGE in OffersPreferences,
 * with Play's local prices where known); the popular one is selected first.
 */
class PaywallStateProvider(private val offersPreferences: OffersPreferences) {
    fun buildOffers(): PaywallStateChallenge {
        // A null offer list fails here, and an empty one fails below at first(). When several
        // offers are popular, the earliest one wins.
        val offers = offersPreferences.getOffers(PaywallScreen.SCREEN_PAYWALL_CHALLENGE, false)!!
        return PaywallStateChallenge(offers, offers.firstOrNull { it.isPopular } ?: offers.first())
    }
}

/** The offers a challenge paywall shows, and the one selected when it opens. */
class PaywallStateChallenge(val offers: List<OffersItem>, val defaultOffer: OffersItem)
