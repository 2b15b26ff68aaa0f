package app.core

import android.view.View
import androidx.navigation.fragment.findNavController
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragment
import com.engbright.R

class AiDialogsPaywallActionHandler {

    /**
     * Despite the name, this click handler only closes the paywall.
     */
    class TestButton(private val fragment: AiDialogsPaywallFragment) : Function1<View, Unit> {

        override fun invoke(p1: View) {
            fragment.createViewModel().onCloseClick()
        }
    }

    class BannerBody(private val fragment: AiDialogsPaywallFragment) : Function1<AiDialogsPaywallState, Unit> {

        override operator fun invoke(state: AiDialogsPaywallState) {
            val resources = fragment.resources
            val oldPrice = state.offersItem.oldPrice
            val localSign = state.offersItem.localSignСode
            // Without a currency sign the price comes from a string resource; otherwise the
            // pre-discount price is rebuilt from the discount percent, e.g. 30 at 25% off gives
            // 40.
            val oldPriceFormatted = when {
                localSign.isBlank() -> oldPrice?.let {
                    resources.getString(it)
                }
                oldPrice != null -> {
                    val actualCostWithoutDiscount =
                        (state.offersItem.localPriceFloat * (100f / (100 - state.offersItem.discount)))
                    PriceFormatter.formatOriginalPrice(actualCostWithoutDiscount, state.offersItem.localSignСode)
                }
                else -> null
            }
            val newPrice = fragment.resources.run {
                if (state.offersItem.localSignСode.isBlank()) {
                    // Assumes newPrice is set whenever no currency sign is present; null throws
                    // here.
                    getString(state.offersItem.newPrice!!)
                } else {
                    PriceFormatter.formatPrice(state.offersItem.localPriceFloat, state.offersItem.localSignСode)
                }
            }
            val priceTextView = (fragment.binding!! as FragmentAiDialogsPaywallBinding).priceTextView
            val textDecorator = fragment.textDecorator
            // The one-time-payment text takes the new price first and the old price second.
            val textString = fragment.getString(R.string.ai_upsale_paywall_1_one_time_payment, newPrice, oldPriceFormatted)
            priceTextView.text =
                textDecorator.decorate(
                    textString,
                    CombinedFormat(listOf<TextFormat>(ColorFormat(R.color.text_secondary), BoldFormat())),
                )
            fragment.createViewModel().run {
                val paywallContext = args.paywallContext
                // Tracks a paywall view each time this state renderer runs, with the shown price.
                analytics.tracker.track(AiDialogsPaywallEvent(AiDialogsAnalytics.contextName(paywallContext), newPrice))
            }
        }
    }

    class BuyOfferImmediateButton(private val fragment: AiDialogsPaywallFragment) : Function1<View, Unit> {
        override fun invoke(p1: View) {
            fragment.createViewModel().run {
                val activity = fragment.requireActivity()
                // Does nothing until a state exists, because the offer to buy comes from it.
                state.value?.let {
                    purchaseManager.purchase(activity, it.offersItem, it.offersItem.product, PaywallScreen.SCREEN_AI_DIALOGS_PAYWALL, args.paywallContext)
                        .subscribeSingleOnMain(
                            { result ->
                                onPurchaseResult(result)
                            },
                            {

                            },
                        )
                }
            }
        }
    }

    class ChangingProcessor(private val fragment: AiDialogsPaywallFragment) : Function1<AiDialogsPaywallEffect, Unit> {
        override fun invoke(p1: AiDialogsPaywallEffect) {
            // Maps each one-shot effect to a single navigation step.
            when (p1) {
                AiDialogsPaywallEffect.ToTrainingFragment -> {
                    fragment.findNavController().navigateSafe(R.id.action_aiDialogsPaywallFragment_to_trainingFragment)
                }
                AiDialogsPaywallEffect.PopBack -> {
                    fragment.findNavController().popBackStack()
                }
                is AiDialogsPaywallEffect.ToThankYou -> {
                    fragment.findNavController().navigateSafeSlideLeftRight(
                        ThankYouDirections(
                            p1.paywallContext,
                            p1.aiDialogId,
                            p1.selectedTopicId,
                            p1.placeStartedFrom,
                        ),
                    )
                }
                AiDialogsPaywallEffect.ToVocabularyTest -> {
                    fragment.findNavController().navigateSafe(R.id.action_aiDialogsPaywallFragment_to_vocabularyTestIntroFragment)
                }
            }
        }
    }
}
