/*
 * Supplies the AI dialogs paywall fragment with listener objects: button click handlers, a
 * renderer that writes the price line from the paywall state, and a processor that turns one-off
 * effects into navigation. Each nested class holds the fragment and reaches its view model,
 * binding, resources and nav controller through it. BuyOfferImmediateButton calls requireActivity,
 * so the fragment must be attached when it runs.
 */
package app.core

import android.view.View
import androidx.navigation.fragment.findNavController
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragment
import com.engbright.R

class AiDialogsPaywallActionHandler {

    class TestButton(private val fragment: AiDialogsPaywallFragment) : Function1<View, Unit> {

        override fun invoke(p1: View) {
            // This click is handled as a close: it calls onCloseClick on the view model.
            fragment.createViewModel().onCloseClick()
        }
    }

    class BannerBody(private val fragment: AiDialogsPaywallFragment) : Function1<AiDialogsPaywallState, Unit> {

        override operator fun invoke(state: AiDialogsPaywallState) {
            val resources = fragment.resources
            val oldPrice = state.offersItem.oldPrice
            val localSign = state.offersItem.localSignСode
            // Builds the crossed-out old price. With a blank currency sign, it is the oldPrice
            // string resource. Otherwise, when oldPrice is set, it is rebuilt from the local price
            // and the discount percent. For example, 30.0 at discount 40 gives 30 × 100 / 60 =
            // 50.0, which CurrencyFormat then floors.
            val oldPriceFormatted = when {
                localSign.isBlank() -> oldPrice?.let {
                    resources.getString(it)
                }
                oldPrice != null -> {
                    val actualCostWithoutDiscount =
                        (state.offersItem.localPriceFloat * (100f / (100 - state.offersItem.discount)))
                    CurrencyFormat.formatCurrencyFloor(actualCostWithoutDiscount, state.offersItem.localSignСode)
                }
                else -> null
            }
            // Play's local price when known, else the offer's own (PriceFormatter).
            val newPrice = PriceFormatter.formatPrice(fragment.resources, state.offersItem)
            val priceTextView = fragment.requireBinding().priceTextView
            val textDecorator = fragment.textDecorator
            // A missing old price leaves an empty string in the template. The decorator then
            // styles the text with the secondary text colour and bold.
            val textString = fragment.getString(R.string.ai_upsale_paywall_1_one_time_payment, newPrice, oldPriceFormatted ?: "")
            priceTextView.text =
                textDecorator.applySpans(
                    textString,
                    ListHolder(listOf<TextStyle>(IntValueHolder2(R.color.text_secondary), IntegerState(android.graphics.Typeface.BOLD))),
                )
        }
    }

    class BuyOfferImmediateButton(private val fragment: AiDialogsPaywallFragment) : Function1<View, Unit> {
        override fun invoke(p1: View) {
            // The purchase (and its result, onPurchaseResult) runs in the view model, which holds
            // the offer shown.
            fragment.createViewModel().continueClicked(fragment.requireActivity())
        }
    }

    class ChangingProcessor(private val fragment: AiDialogsPaywallFragment) : Function1<AiDialogsPaywallEffect, Unit> {
        override fun invoke(p1: AiDialogsPaywallEffect) {
            // Each effect maps to one navigation step. ToThankYou forwards its paywall context,
            // dialog id, topic id and start place into the thank-you directions, while PopBack
            // just leaves the paywall.
            when (p1) {
                AiDialogsPaywallEffect.ToTrainingFragment -> {
                    NavigationUtils.navigate(R.id.action_aiDialogsPaywallFragment_to_trainingFragment, fragment.findNavController())
                }
                AiDialogsPaywallEffect.PopBack -> {
                    fragment.findNavController().popBackStack()
                }
                is AiDialogsPaywallEffect.ToThankYou -> {
                    NavigationUtils.navigate(
                        fragment.findNavController(),
                        ActionAiDialogsPaywallToThankYouDirections(
                            p1.paywallContext,
                            p1.aiDialogId,
                            p1.selectedTopicId,
                            p1.placeStartedFrom,
                        ),
                    )
                }
                AiDialogsPaywallEffect.ToVocabularyTest -> {
                    NavigationUtils.navigate(R.id.action_aiDialogsPaywallFragment_to_vocabularyTestIntroFragment, fragment.findNavController())
                }
            }
        }
    }
}
