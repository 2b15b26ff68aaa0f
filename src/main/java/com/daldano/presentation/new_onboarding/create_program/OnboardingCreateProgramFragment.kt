/*
 * Runs the last onboarding page, where a timed sequence of text tweens plays while a Lottie loader
 * animates, and then the page moves the onboarding on by itself after a delay. onViewCreated picks
 * the loader asset by layout direction, so startAnimation can later play it. startAnimation runs
 * the text tweens together, schedules onContinue and starts the loader, which makes the page
 * interactive once its composition has loaded. It then records this screen and marks onboarding
 * completed on the activity-scoped NewOnboardingViewModel, and ends the stage on the page's own
 * CreateProgramViewModel.
 */
package com.daldano.presentation.new_onboarding.create_program

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.AnimationParams
import app.core.AnimatorFactory
import app.core.CreateProgramViewModel
import app.core.LocaleUtils
import app.core.NewOnboardingViewModel
import app.core.OnboardingBinding
import app.core.OnboardingPage
import app.core.TransitionMode
import app.core.ViewBindingFactory
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R
import javax.inject.Inject

class OnboardingCreateProgramFragment :
    Hilt_OnboardingCreateProgramFragment<OnboardingBinding, CreateProgramViewModel>(),
    OnboardingPage {
    @Inject
    internal lateinit var viewModelFactory: ViewBindingFactory
    /**
     * The page has an icon but no label and cannot be skipped, so leaving it relies on the delayed
     * onContinue scheduled in startAnimation.
     */
    override val iconRes: Int? = R.drawable.ic_onboarding_dot_star
    override val label: String? get() = null
    override val isSkippable: Boolean get() = false
    override val screen: OnboardingScreen = OnboardingScreen.CreateProgram
    override val transitionMode: TransitionMode = TransitionMode.SHOW_AND_MOVE

    private val createProgramViewModel by viewModels<CreateProgramViewModel>()

    override fun createViewModel(): CreateProgramViewModel {
        return createProgramViewModel
    }

    /**
     * Scoped to the activity, so every onboarding page shares this instance, while
     * createProgramViewModel belongs to this fragment alone.
     */
    private val onboardingViewModel by activityViewModels<NewOnboardingViewModel>()

    override fun startAnimation() {
        val appearAnimator = AnimatorFactory(7, AnimationParams(0.0f, 0.0f, 7))
        val disappearAnimator = AnimatorFactory(7, AnimationParams(1.0f, 0.0f, 4))
        val animationSet = AnimatorSet()
        with(binding) {
            // The forth view is tweened four times: by disappearAnimator at 3200 ms, by
            // appearAnimator at 3350 ms (3200 plus 150, right after the first tween ends), and by
            // disappearAnimator again at 5300 ms, with fifth starting between them at 4750 ms.
            animationSet.playTogether(
                appearAnimator.animate(first, 150L, 1150L),
                appearAnimator.animate(second, 150L, 2350L),
                appearAnimator.animate(third, 150L, 3150L),
                disappearAnimator.animate(forth, 150L, 3200L) {
                    // Callback on the 3200 ms tween; it puts the ready message into forth, which
                    // the 3350 ms tween then shows.
                    forth.text = getString(R.string.onboarding_create_program_ready)
                },
                appearAnimator.animate(forth, 150L, 3350L),
                appearAnimator.animate(fifth, 150L, 4750L),
                disappearAnimator.animate(forth, 150L, 5300L)
            )
            animationSet.start()
            // Fires 5700 ms after start, after the last tween (5300 ms start plus 150 ms) has
            // finished, and moves the onboarding on.
            root.postDelayed({ onContinue() }, 5700L)

            animationView.apply {
                // Interactivity waits for the loader's composition, not for the text tweens.
                addLottieOnCompositionLoadedListener { onboardingViewModel.setInteractive(true) }
                playAnimation()
            }
            onboardingViewModel.setCurrentScreen(screen)
            // Completion is recorded when the animation starts, 5700 ms before onContinue
            // advances.
            onboardingViewModel.setOnboardingCompleted(true)

            createProgramViewModel.endOnboardingStage()
        }
    }

    override fun onPageStarted() {
        // do not set interactive since will get enabled after animation starts
    }

    override fun onContinue() {
        // the last page: moving on ends the onboarding
        onboardingViewModel.goNext()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before startAnimation runs, so playAnimation has an asset; the RTL variant is picked
        // from the context's layout direction.
        binding.animationView.setAnimation(
            if (LocaleUtils.isRtl(requireContext()))
                "animations/onboarding/loader-rtl.json" else "animations/onboarding/loader.json"
        )
    }
}
