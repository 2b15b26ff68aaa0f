package app.core

import com.daldano.billing.data.AppAccessState
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragmentArgs
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import androidx.lifecycle.SavedStateHandle
import app.core.sa3

class TrialInfoViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val analyticsManager: ScopeHolder,
    accessRepository: AppAccessRepository,
    private val onboardingStore: OnboardingStateStore,
    private val paymentManager: EventLogger,
    private val timeUtils: TaskHandler,
    dateProvider: AppHelpers,
    notificationScheduler: NotificationScheduler,
    appComponent: AppComponent2
) : BaseViewModel() {

    private val navArgs: TrialInfoFragmentArgs by lazy {
        TrialInfoFragmentArgs.fromSavedStateHandle(savedStateHandle)
    }

    private val onboardingCompletedPref = appComponent.onboardingPaywallCompletedPref()
    private var isOnboardingPaywallCompleted: Boolean by onboardingCompletedPref
    private val _state = sa3<ViewState>()
    val state: sa3<ViewState> = _state

    private val _events = EventChannel<EmptyMarker2>(1)
    val events: EventChannel<EmptyMarker2> = _events

    init {
        // Any context other than onboarding shows the immediate variant.
        val isImmediate = navArgs.paywallContext != PaywallContext.ONBOADRING
        val instant: Instant = LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant()
        val date = Date.from(instant)
        // The trial end is five days after the current moment in the system time zone, e.g. now
        // plus 5 days.
        val trialEndDate = AppHelpers.addDays(date, 5L)
        // The screen starts on step 0.
        _state.k(ViewState(0, isImmediate, trialEndDate))
        notificationScheduler.schedule()
        // Registered through add so the subscription is disposed along with this view model.
        subscribeOfferTimer(accessRepository)
    }

    private fun subscribeOfferTimer(accessRepository: AppAccessRepository) {
        // Every access-state update posts an event: full access counts as success, any other state
        // as failure.
        accessRepository.accessStateHolder.subscribeToUpdates { accessState ->
            if (accessState is AppAccessState.FullAccess) {
                _events.post(EmptyMarker2.SUBSCRIPTION_SUCCESS)
            } else {
                _events.post(EmptyMarker2.SUBSCRIPTION_FAILURE)
            }
        }.also { add(it) }
    }

    fun onContinue() {
        // From step 1, continuing returns to step 0 instead of leaving the screen.
        if (_state.d()?.paywallStep == 1) {
            _state.k(_state.d()?.copy(
                paywallStep = 0
            ))
        } else {
            val enum = navArgs.paywallContext
            // Only the first declared paywall context gets FIRST; every other context gets THIRD.
            when (enum.ordinal) {
                0 -> _events.post(EmptyMarker2.FIRST)
                else -> _events.post(EmptyMarker2.THIRD)
            }
        }
    }
}
