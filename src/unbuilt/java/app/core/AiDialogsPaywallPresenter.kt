package app.core

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragmentArgs
import androidx.lifecycle.SavedStateHandle

class AiDialogsPaywallPresenter(
    val router: SavedStateHandle,
    val premiumChecker: OnboardingStateStore,
    resourceProvider: AnalyticsProvider
) : BaseViewModel() {
    val fragmentArgs: AiDialogsPaywallFragmentArgs by lazy {
        AiDialogsPaywallFragmentArgs.fromSavedStateHandle(router)
    }
    /**
     * The event holder is created with 1; the same instance is exposed as navigationEventsPublic.
     */
    val navigationEvents: LiveEvent<AiPaywallNavigation> = LiveEvent(1)
    val navigationEventsPublic: LiveEvent<AiPaywallNavigation> = navigationEvents

    init {
        // The opened event is tracked once, when this presenter is constructed.
        resourceProvider.tracker.track(AiPaywallEvents.OPENED)
    }
    fun navigateByContext() {
        val paywallContext: AiDialogsPaywallContext = fragmentArgs.paywallContext
        // Branches go by enum ordinal, so reordering the AiDialogsPaywallContext constants changes
        // where each context leads.
        when (paywallContext.ordinal) {
            1 -> {
                // Context ordinal 1 splits on whether the test is completed; ordinal 0 carries the
                // start place and topic id on to the progress screen.
                navigationEvents.post(if (premiumChecker.isTestCompleted2()) TestCompletedDestination else TestNotCompletedDestination)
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
