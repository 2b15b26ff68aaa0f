/*
 * Runs one of several screen actions, chosen by caseIndex. Case 0 switches the feedback screen to
 * its thank-you state. Cases 11 and 12 log a settings analytics event and then navigate from the
 * settings screen to either a paywall or a trial-info destination. Each case casts the receiver
 * held by the FunctionReferenceImpl base to its own type, so every instance must be built with a
 * receiver that matches its index.
 */
package app.core

import androidx.navigation.fragment.findNavController
import com.daldano.domain.analytics.AppEvent.Sales.BannersPlace
import com.daldano.domain.analytics.AppEvent.Sales.BannersReason
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import android.view.View
import com.daldano.presentation.settings.SettingsFragment
import com.daldano.presentation.settings.feedback.FeedBackFragment
import com.engbright.R
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * One class stands for many bound callbacks: the FunctionReferenceImpl arguments describe the
 * target, and caseIndex alone picks which body invoke runs, so the values must stay in step with
 * where each instance is created.
 */
class ActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), () -> Any? {

    /**
     * Dispatch depends on caseIndex alone. The receiver must be of the type the chosen case casts
     * it to, or the cast throws ClassCastException. An index with no case here falls into the
     * empty else branch.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val feedBackFragment = receiver as FeedBackFragment
                val binding = feedBackFragment.binding as FeedbackViewBinding

                // Hides the close icon before the action text is turned into an OK label that
                // calls back().
                binding.closeImageView.visibility = View.GONE

                val actionTextView = binding.actionTextView
                // The string is lowercased first, and then only its first letter is capitalized
                // for the default locale, so a label such as "OK" shows as "Ok".
                actionTextView.text = feedBackFragment.resources.getString(R.string.ok)
                    .lowercase().capitalize(Locale.getDefault())

                // The listener is attached before the text view is revealed below.
                actionTextView.setOnSafeClickListener {
                    feedBackFragment.back()
                }

                actionTextView.showAnimated()
                binding.heartsImageView.showAnimated()
                binding.thankTextView.showAnimated()
            }

            11 -> {
                val settingsPresenter = this.receiver as SettingsPresenter

                settingsPresenter.run {
                    // The reason falls back to TRIAL_EXPIRED when there is no subscription offer,
                    // and also when the offer's reason is null.
                    analytics.log(
                        SettingsEvents.BannersEvent(
                            place = BannersPlace.SETTINGS,
                            reason = state.subscriptionOffer?.reason
                                ?: BannersReason.TRIAL_EXPIRED
                        )
                    )

                    (view as SettingsFragment?)?.let {
                        // Navigation only happens while the presenter still has a view. When the
                        // view is null, this step is skipped, but the event above has already been
                        // logged.
                        it.findNavController().navigateSafely(
                            ActionSettingsFragmentToNewPaywallFragment(
                                AiDialogsPaywallContext.None,
                                PaywallContext.SETTINGS
                            )
                        )
                    }
                }
            }

            12 -> {
                val settingsPresenter = this.receiver as SettingsPresenter

                settingsPresenter.run {
                    // Unlike case 11, this event ignores state entirely: offerGroup is always 0.
                    analytics.log(
                        SettingsEvents.DiscountEvent(
                            place = BannersPlace.SETTINGS,
                            offerGroup = 0
                        )
                    )

                    (view as SettingsFragment?)?.let {
                        // This uses the same null-view guard as case 11, but opens the trial-info
                        // destination instead of the paywall.
                        it.findNavController().navigateSafely(
                            SettingsToTrialInfoAction(
                                AiDialogsPaywallContext.None,
                                PaywallContext.SETTINGS
                            )
                        )
                    }
                }
            }

            // The other cases wait in ActionInvoker.screens.kt, which says where 1, 5, 6, 15, 19, 21 and 22 stand.
            else -> {}
        }
        // Every handled case and the empty else branch reach this line, so any call that does not
        // throw returns Unit.
        return Unit
    }

}
