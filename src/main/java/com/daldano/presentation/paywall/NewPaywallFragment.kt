/*
 * Shows a paywall with two offer buttons and a subscribe button, copies the navigation arguments
 * into the presenter and forwards taps to it. The presenter renders the offers through showOffers
 * and marks the chosen one through updateOfferSelection. A tap on an offer goes through
 * PaywallClickHandler together with that button's index.
 */
package com.daldano.presentation.paywall

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import javax.inject.Provider
import app.core.PaywallBinding
import app.core.PaywallClickHandler
import app.core.PaywallData
import app.core.PaywallInfo
import app.core.PaywallPresenter
import app.core.PriceFormatter
import app.core.SubscriptionItem
import app.core.TypedHolder
import app.core.setOnSafeClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NewPaywallFragment :
    Hilt_NewPaywallFragment<PaywallBinding, NewPaywallFragment, PaywallPresenter>(
        PaywallBinding::inflate
    ) {

    @Inject
    lateinit var newPaywallPresenter: Provider<PaywallPresenter>

    /** The text decorator (TypedHolder kind 21) that colours the offer time's separators. */
    @Inject
    lateinit var textDecorator: TypedHolder

    private val args by navArgs<NewPaywallFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments reach the presenter before any click listener is attached below.
        presenter.aiDialogScenario = args.aiDialogScenario
        presenter.paywallContext = args.paywallContext

        with(binding) {
            closeImageView.setOnSafeClickListener {
                presenter.close()
            }

            // The pager above the offers has no pages.

            selectSubscriptionButton.setOnSafeClickListener {
                presenter.selectOffer()
            }
        }
    }

    override fun createPresenter(): PaywallPresenter {
        return newPaywallPresenter.get()
    }

    /** The two offers on the two buttons; a tap selects one (PaywallClickHandler). */
    fun showOffers(info: PaywallInfo) {
        with(binding) {
            // Index 0 maps to the first button and index 1 to the second, so info.products needs
            // at least two entries.
            listOf(firstOfferButton, secondOfferButton).forEachIndexed { index, button ->
                val offer = info.products[index].offer
                // offerTitle is optional: a null resource stays null instead of reaching
                // getString. The duration title is always resolved.
                button.setSubscription(
                    SubscriptionItem(
                        offer.offerTitle?.let(::getString),
                        getString(offer.durationTitle),
                        PriceFormatter.formatPrice(resources, offer),
                        offer.isPopular,
                        offer.discount,
                        offer.offerId,
                    )
                )
                button.setOnSafeClickListener { PaywallClickHandler(this@NewPaywallFragment, info, index).invoke(it) }
            }
        }
    }

    fun updateOfferSelection(data: PaywallData, animate: Boolean) {
        with(binding) {
            // True when the first button holds the chosen offer id. Any other id, even one held by
            // neither button, marks the second button as selected.
            val selectedOfferId = firstOfferButton.getOfferId() == data.offer.offerId

            firstOfferButton.applySelection(selectedOfferId, animate)
            secondOfferButton.applySelection(!selectedOfferId, animate)

            // Without a button title, the subscribe button keeps its earlier text.
            data.offer.buttonTitle?.let { subscriptionTextResId ->
                selectSubscriptionButton.text =
                    getString(subscriptionTextResId)
            }
        }
    }
}
