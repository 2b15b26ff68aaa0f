/*
 * Runs the onboarding page where the user picks a notification time on a slider and sees it on an
 * analog clock. The fragment-scoped OnboardingTimeViewModel publishes state, and each state sets
 * the slider, the time text and both hand rotations. Slider changes and releases go back to that
 * view model. On continue, the chosen time is reported and stored on switchState; then either the
 * view model's paywall flow takes over or the activity-scoped onboarding view model moves to the
 * next page.
 */
package com.daldano.presentation.new_onboarding.time

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.daldano.presentation.new_onboarding.OnboardingScreen
import app.core.FragmentLambdaFunction
import app.core.ClockViewBinding
import app.core.HostActivity
import app.core.NewOnboardingViewModel
import app.core.OnboardingPage
import app.core.OnboardingTimeState
import app.core.OnboardingTimeViewModel
import app.core.SliderChangeListener
import app.core.TouchFeedbackBinder
import app.core.TransitionMode
import app.core.addOnSliderTouchListener
import app.core.formatHourForUserProperties
import app.core.setSelectedTime
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class OnboardingTimeFragment :
    Hilt_OnboardingTimeFragment<ClockViewBinding, OnboardingTimeViewModel>(),
    OnboardingPage {

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    /**
     * Scoped to this fragment, so it lives as long as the page; createViewModel returns this same
     * instance on every call.
     */
    private val timeViewModel: OnboardingTimeViewModel by viewModels()

    /**
     * Scoped to the activity, so every onboarding page shares it; onSkip and onContinue drive the
     * page flow through it.
     */
    private val sharedViewModel: NewOnboardingViewModel by activityViewModels()

    // The pager shows a page's label on its next button.
    @Suppress("UNCHECKED_CAST")
    private val screenTitle: String by lazy(FragmentLambdaFunction(13, this) as () -> String)

    /**
     * Reported as the skipped screen by onSkip.
     */
    override val screen = OnboardingScreen.Poll9

    private val screenAnimation = TransitionMode.SHOW_AND_MOVE

    override fun startAnimation() {}

    /**
     * Read through screenTitle, which is computed on first access and then reused for the
     * fragment's lifetime.
     */
    override val label get() = screenTitle

    fun isBackEnabled(): Boolean = false

    override val iconRes: Int? get() = null

    override val transitionMode: TransitionMode get() = screenAnimation

    /**
     * Reads the selected date once; with a null date nothing is reported or stored, but the page
     * still moves on. notificationTimeInMillis receives epoch milliseconds from Date.time. Exactly
     * one of the two branches below runs: the view model's continue handling with the host
     * activity when paywallSettings is enabled, otherwise goNext on the shared view model.
     */
    override fun onContinue() {
        val viewModel = createViewModel()
        viewModel.mutableState.value?.date?.let {
            viewModel.analytics.sendUserProperties(mapOf("user_loc_notification_time" to it.time.formatHourForUserProperties()))
            viewModel.switchState.notificationTimeInMillis = it.time
        }
        if (createViewModel().paywallSettings.isEnabled()) {
            createViewModel().onContinueClicked(requireActivity() as HostActivity<*, *, *, *>)
        } else {
            sharedViewModel.goNext()
        }
    }

    /**
     * Records on the shared view model that this page was skipped and which screen it was; it does
     * not call goNext itself.
     */
    override fun onSkip() {
        sharedViewModel.skipped = true
        sharedViewModel.screen = screen
    }

    override fun createViewModel(): OnboardingTimeViewModel = timeViewModel

    override fun onResume() {
        super.onResume()
        // Re-checks the notification permission after the system dialog or the settings screen
        createViewModel().onFragmentResumed(requireActivity() as HostActivity<*, *, *, *>)
        // Called after onFragmentResumed on every resume, including the first one.
        createViewModel().onReturnedFromSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observes with the view lifecycle, so updates stop when the view is destroyed and the
        // binding is not touched afterwards.
        createViewModel()
            .state
            .observe(viewLifecycleOwner) {
                updateState(it)
            }

        binding.slider.addOnChangeListener(SliderChangeListener(this, 1))

        // Runs on every view creation, but only writes labels while the first label is still
        // empty.
        fillDefaultTimes()

        // Fires when the user lets go of the slider, separately from the per-change listener
        // above.
        binding.slider.addOnSliderTouchListener {
            createViewModel().onSliderReleased()
        }
    }

    private fun updateState(state: OnboardingTimeState) {
        // Setting the slider from state keeps it in step when the time changes in the view model
        // rather than from a drag.
        state.date?.let { binding.slider.setSelectedTime(it) }
        // The time text and the clock hands follow the state.
        val date = state.date
        // Follows the device's 12/24-hour setting, e.g. 21:05 shows as 21:05 or as 09:05 PM.
        binding.timeText.text =
            SimpleDateFormat(if (DateFormat.is24HourFormat(requireContext())) "HH:mm" else "hh:mm a").format(
                date
            )
        // The hour hand gets minutes/60 × 15 degrees within the hour plus 30 degrees per hour. For
        // 15:30 that is 30/60×15 = 7.5 plus 15×30 = 450, giving 457.5, which the loop below brings
        // to 97.5; the minute hand gets 30×6 = 180.
        val initialMinutes = date.minutes / 60.0f * 15.0f
        var hoursAngle = initialMinutes + date.hours * 360.0f / 12.0f
        var minutesAngle = date.minutes * 360.0f / 60.0f
        // Only values above 360 are reduced, so 12:00 leaves the hour hand at exactly 360, the
        // same rotation as 0.
        while (hoursAngle > 360.0f) hoursAngle -= 360.0f
        while (minutesAngle > 360.0f) minutesAngle -= 360.0f
        // At exactly 180 degrees the hand is mirrored instead of rotated
        if (minutesAngle == 180.0f) {
            binding.minutesArrow.rotation = 0.0f
            binding.minutesArrow.scaleY = -1.0f
        } else {
            binding.minutesArrow.rotation = minutesAngle
            // Resetting scaleY to 1 undoes an earlier flip once the hand leaves 180.
            binding.minutesArrow.scaleY = 1.0f
        }
        // The hour hand lands on exactly 180 only at 6:00 (6×30) or 18:00 after wrapping (540 −
        // 360).
        if (hoursAngle == 180.0f) {
            binding.hoursArrow.rotation = 0.0f
            binding.hoursArrow.scaleY = -1.0f
        } else {
            binding.hoursArrow.rotation = hoursAngle
            binding.hoursArrow.scaleY = 1.0f
        }
    }

    // Labels the clock with 06:00, 12:00, 18:00 and 00:00 in the user's time format
    private fun fillDefaultTimes() {
        // Guards against overwriting labels that are already filled.
        if (binding.firstTimeText.text.toString().isEmpty()) {
            val defaultView = listOf(
                binding.firstTimeText,
                binding.secondTimeText,
                binding.thirdTimeText,
                binding.fourthTimeText
            )
            val calendar = Calendar.getInstance()
            // Starts from midnight today; milliseconds keep their current value, which the minute
            // format does not show.
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            for (i in 0..3) {
                // Each pass adds 6 hours: 6, 12, 18, then 24, which the lenient Calendar rolls
                // over to 00:00 of the next day. In 12-hour format the labels read 06:00 AM, 12:00
                // PM, 06:00 PM and 12:00 AM.
                calendar[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY] + 6
                val formatter = SimpleDateFormat(
                    if (DateFormat.is24HourFormat(
                            requireContext()
                        )
                    ) "HH:mm" else "hh:mm a"
                )
                val formattedTime = formatter.format(calendar.time)
                // Label i gets the time 6×(i+1) hours after midnight, in the view order listed
                // above.
                defaultView[i].text = formattedTime
            }
        }
    }
}
