package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.daldano.billing.data.AppAccessState
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragmentArgs
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

class TrialInfoViewModel(
    private val savedStateHandle: SavedStateHandle,
    accessRepository: AppAccessRepository,
    private val onboardingStore: OnboardingStateStore,
    @JvmField val billingRepository: EventLogger,
    notificationScheduler: NotificationScheduler,
    appComponent: AppComponent2
) : BaseViewModel() {

    val navArgs: TrialInfoFragmentArgs by lazy {
        TrialInfoFragmentArgs.fromSavedStateHandle(savedStateHandle)
    }

    private val onboardingCompletedPref = appComponent.onboardingPaywallCompletedPref()
    private var isOnboardingPaywallCompleted: Boolean by onboardingCompletedPref
    @JvmField
    val _state = MutableLiveData<TrialInfoState>()
    val state: MutableLiveData<TrialInfoState> = _state

    /** The commands the screen follows (TrialInfoFragment.onNavigationEvent). */
    @JvmField
    val events = EventChannel<Any>()

    init {
        // Any context other than onboarding shows the immediate variant.
        val isImmediate = navArgs.paywallContext != PaywallContext.ONBOADRING
        val instant: Instant = LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant()
        val date = Date.from(instant)
        // The trial end is five days after the current moment in the system time zone, e.g. now
        // plus 5 days.
        val trialEndDate = AppHelpers.addDays(date, 5L)
        // The screen starts on step 0.
        _state.value = TrialInfoState(0, isImmediate, trialEndDate)
        notificationScheduler.scheduleNotification(ReminderType.TrialReminder)
        // Registered through add so the subscription is disposed along with this view model.
        subscribeOfferTimer(accessRepository)
    }

    private fun subscribeOfferTimer(accessRepository: AppAccessRepository) {
        // Paid access (bought on the paywall this screen opened) is tracked and ends the
        // onboarding paywall: the app goes on to training once the vocabulary test is done, to the
        // test otherwise. Other states leave the screen as it is.
        accessRepository.accessStateHolder.subscribe { accessState ->
            if (accessState is AppAccessState.PaidAccess || accessState is AppAccessState.W2wPaidAccess) {
                // Tracking and setting the flag happen before the event, so listeners see the
                // stored state.
                billingRepository.trackAccess()
                isOnboardingPaywallCompleted = true
                events.post(if (onboardingStore.isTestCompleted) EmptyMarker2.SECOND else EmptyMarker2.FOURTH)
            }
        }.also { disposables.add(it) }
    }

    fun onBack() {
        // From step 1, going back returns to step 0 instead of leaving the screen.
        if (_state.value?.step == 1) {
            _state.value = _state.value?.copy(step = 0)
        } else {
            val enum = navArgs.paywallContext
            // Only the first declared paywall context gets FIRST; every other context gets THIRD.
            when (enum.ordinal) {
                0 -> events.post(EmptyMarker2.FIRST)
                else -> events.post(EmptyMarker2.THIRD)
            }
        }
    }
}
