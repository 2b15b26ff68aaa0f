package com.daldano.presentation.paywall

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.core.AnimationParams
import app.core.AnimationSpec
import javax.inject.Provider
import app.core.OffersAdapter
import app.core.PaywallBinding
import app.core.PaywallData
import app.core.PaywallMapper
import app.core.PaywallPresenter
import app.core.createAnimator
import app.core.setDebounceClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NewPaywallFragment :
    Hilt_NewPaywallFragment<PaywallBinding, NewPaywallFragment, PaywallPresenter>(
        PaywallBinding::inflate
    ) {

    @Inject
    lateinit var newPaywallPresenter: Provider<PaywallPresenter>

    @Inject
    lateinit var mapper: PaywallMapper

    private val args by navArgs<NewPaywallFragmentArgs>()

    private val offersAdapter by lazy {
        OffersAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets its navigation arguments before any click listener is set, so
        // presenter.close() and presenter.selectOffer() always see them.
        presenter.aiDialogScenario = args.aiDialogScenario
        presenter.paywallContext = args.paywallContext

        with(binding) {
            closeImageView.setDebounceClickListener {
                presenter.close()
            }

            viewPager.adapter = offersAdapter

            selectSubscriptionButton.setDebounceClickListener {
                presenter.selectOffer()
            }
        }
    }

    override fun createPresenter(): PaywallPresenter {
        return newPaywallPresenter.get()
    }

    fun updateOfferSelection(data: PaywallData, animate: Boolean) {
        with(binding) {
            // True when the offer in data belongs to the first button; the two buttons always get
            // opposite states, so exactly one of them is shown as selected.
            val selectedOfferId = firstOfferButton.offerId == data.offer.offerId

            firstOfferButton.setOfferSelected(selectedOfferId, animate)
            secondOfferButton.setOfferSelected(!selectedOfferId, animate)

            // A null buttonTitle leaves the button text as it was.
            data.offer.buttonTitle?.let { subscriptionTextResId ->
                selectSubscriptionButton.text =
                    getString(subscriptionTextResId)
            }
        }
    }

    companion object {
        /**
         * Builds an animator from the default AnimationParams for the given view and starts it at
         * once.
         */
        fun animateView(view: View) {
            val animator = createAnimator(
                AnimationSpec(AnimationParams()),
                view
            )

            animator.start()
        }
    }
}
