/*
 * Turns the close actions on the AI dialogs thank-you screen into one navigation event. Both
 * handlers call navigateByContext, which reads the paywall context from the lazily built fragment
 * arguments and posts one destination to navigationEvents.
 */
package app.core

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragmentArgs
import androidx.lifecycle.SavedStateHandle

/**
 * The AI dialogs thank-you screen's view model (AiDialogsThankYouFragment): both its close and its
 * button lead on by the context the paywall was opened in.
 */
class AiDialogsPaywallPresenter(
    val router: SavedStateHandle,
    val premiumChecker: OnboardingStateStore,
) : BaseViewModel() {
    /**
     * The arguments are built on first access only, and the cast throws ClassCastException if the
     * initializer returns another type.
     */
    val fragmentArgs: AiDialogsPaywallFragmentArgs by lazy { LazyInitializer(7, this).invoke() as AiDialogsPaywallFragmentArgs }
    /**
     * The same instance is exposed as navigationEventsPublic.
     */
    val navigationEvents: EventChannel<AiPaywallNavigation> = EventChannel()
    val navigationEventsPublic: EventChannel<AiPaywallNavigation> = navigationEvents

    fun handleCloseButtonClick(unused: Any?) = navigateByContext()

    fun handleThankYouCloseButtonClicked() = navigateByContext()

    fun navigateByContext() {
        val paywallContext: AiDialogsPaywallContext = fragmentArgs.paywallContext
        // The branch is chosen by the context's ordinal, not its constants, so reordering the
        // enum's entries changes where each context leads; ordinals above 6 throw.
        when (paywallContext.ordinal) {
            1 -> {
                // Ordinal 1 chooses between two destinations by whether the test is completed.
                navigationEvents.post(if (premiumChecker.isTestCompleted) TestCompletedDestination else TestNotCompletedDestination)
            }
            0 -> {
                navigationEvents.post(ShowTrainingProgress(
                    fragmentArgs.placeStartedFrom,
                    fragmentArgs.selectedTopicId
                ))
            }
            5, 2, 3, 4 -> {
                navigationEvents.post(DefaultDestination)
            }
            6 -> {
                navigationEvents.post(DefaultDestination)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
