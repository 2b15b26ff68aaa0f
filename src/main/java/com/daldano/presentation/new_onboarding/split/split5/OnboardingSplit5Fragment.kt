/*
 * Runs one onboarding page that plays an animation asset, shows a decorated subtitle and pages
 * through items in a ViewPager2 fed by its own view model. onViewCreated loads the animation, sets
 * the subtitle, installs the page transformer and adapter, then observes state so that each
 * emission replaces the adapter's list. The animation is loaded early but plays only when
 * startAnimation runs. startAnimation also marks this page as interactive and current in the
 * activity-scoped onboarding model. onContinue logs a goal event and asks that shared model to
 * advance.
 */
package com.daldano.presentation.new_onboarding.split.split5

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.core.FragmentLambdaFunction
import app.core.GoalInfo
import app.core.IntegerState
import app.core.NewOnboardingViewModel
import app.core.OnboardingPage
import app.core.OnboardingSplit5Binding
import app.core.OnboardingSplit5State
import app.core.OnboardingSplit5ViewModel
import app.core.TypedHolder
import app.core.ViewPagerAdapter
import app.core.TransitionMode
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R
import javax.inject.Inject

class OnboardingSplit5Fragment :
    Hilt_OnboardingSplit5Fragment<OnboardingSplit5Binding, OnboardingSplit5ViewModel>(),
    OnboardingPage {

    @Inject
    lateinit var textDecorator: TypedHolder
    override val screen = OnboardingScreen.Split5
    /**
     * Scoped to this fragment, while onboardingViewModel below is scoped to the host activity, so
     * pages in the same activity share that one instance.
     */
    private val viewModel: OnboardingSplit5ViewModel by viewModels()
    override val transitionMode = TransitionMode.SHOW_AND_STAY
    @Suppress("UNCHECKED_CAST")
    override val label: String by lazy(FragmentLambdaFunction(12, this) as () -> String)
    private val onboardingViewModel by activityViewModels<NewOnboardingViewModel>()

    /**
     * Created on first use and kept for the fragment's lifetime, so a recreated view reattaches
     * the same adapter.
     */
    private val pagerAdapter by lazy {
        ViewPagerAdapter()
    }

    override fun onPageStarted() {}

    override fun onContinue() {
        // Logged before goNext so the event is recorded while this page is still current.
        viewModel.analytics.log(GoalInfo("reviews", 5, 2))
        onboardingViewModel.goNext()
    }

    override fun startAnimation() {
        binding.animationView.apply {
            playAnimation()
        }
        // Nothing on this page has to be chosen first, so the page is made interactive at once.
        onboardingViewModel.setInteractive(true)
        onboardingViewModel.setCurrentScreen(screen)
    }

    override val iconRes: Int?
        get() = null

    fun shouldShowProgress(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.animationView.setAnimation("animations/onboarding/split_5.json")

        binding.subtitle.setText(
            textDecorator.applySpans(
                getString(R.string.bright_has_already_helped_2_million_users),
                IntegerState(1),
                IntegerState(1)
            )
        )

        //pager
        val marginHorizontal = resources.getDimension(R.dimen.defaultMarginFifth)

        // Example: at position 0.5 a page gets z -0.5 and scale 0.7, and at -0.5 it gets z 0.5 and
        // scale 0.7. At exactly 0 neither branch runs, so scale and z keep whatever an earlier
        // pass set.
        val setTransformer = ViewPager2.PageTransformer { page, position0 ->
            // neighbouring pages shrink and sink below the centred one by their distance from it
            val pathLength = 0.6f
            // Offsets every page, centred one included, by the same horizontal margin, set anew
            // (not added) on each transform pass.
            page.translationX = marginHorizontal
            if (position0 > 0) {
                page.z = -1 * position0
                val scale = 1 - position0 * pathLength
                page.scaleX = scale
                page.scaleY = scale
            } else if (position0 < 0) {
                // Because this is 1 + position, a left neighbour at -0.5 sits at z 0.5, above a
                // right neighbour at 0.5 with z -0.5.
                page.z = 1 + position0
                val scale = 1 + position0 * pathLength
                page.scaleX = scale
                page.scaleY = scale
            }
        }
        binding.pager.apply {
            // Keeps one page on each side attached, so neighbours are laid out and transformed
            // around the centred page.
            offscreenPageLimit = 1
            adapter = pagerAdapter
            setPageTransformer(setTransformer)
        }
        // Bound to the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.state
            .observe(viewLifecycleOwner, this::updateState)
    }

    fun updateState(state: OnboardingSplit5State) {
        pagerAdapter.submitList(state.list)
    }

    /**
     * Hands back the same fragment-scoped instance rather than creating a new one.
     */
    override fun createViewModel(): OnboardingSplit5ViewModel {
        return viewModel
    }
}
