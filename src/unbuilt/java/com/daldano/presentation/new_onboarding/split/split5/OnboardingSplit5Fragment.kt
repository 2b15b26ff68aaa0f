package com.daldano.presentation.new_onboarding.split.split5

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.core.BaseViewModel
import app.core.ClickContinueEvent
import app.core.DecorationStyle
import app.core.LinePagerSnapHelper
import app.core.OnboardingSplit5Binding
import app.core.OnboardingSplit5Inflater
import app.core.OnboardingSplit5ViewModel
import app.core.OnboardingStepContract
import app.core.OnboardingViewModel
import app.core.SpacingItemDecoration
import app.core.TextDecorator
import app.core.ViewPagerAdapter
import app.core.TransitionMode
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R
import javax.inject.Inject

class OnboardingSplit5Fragment :
    Hilt_OnboardingSplit5Fragment<OnboardingSplit5Binding, OnboardingSplit5ViewModel>(
        OnboardingSplit5Inflater.INFLATER
    ),
    OnboardingStepContract {

    @Inject
    lateinit var textDecorator: TextDecorator
    override val screen = OnboardingScreen.Split5
    private val viewModel: OnboardingSplit5ViewModel by viewModels()
    override val showMode = TransitionMode.SHOW_AND_STAY
    override val title: String by lazy { getString(R.string.new_onboarding_title) }
    private val onboardingViewModel by activityViewModels<OnboardingViewModel>()
    private val pageSnapHelper = LinePagerSnapHelper(false)

    private val pagerAdapter by lazy {
        ViewPagerAdapter()
    }

    override fun onStepStart() {}

    override fun onContinueClicked() {
        // Reports the continue click before moving on, so the event is sent even if navigation
        // tears this screen down.
        viewModel.analytics.track(ClickContinueEvent("reviews", 5, 2))
        onboardingViewModel.moveNext()
    }

    override fun onEnter() {
        binding.animationView.apply {
            playAnimation()
        }
        // Continue is enabled at once on entry, because this screen needs no input from the user.
        onboardingViewModel.setNextEnabled(true)
        onboardingViewModel.onScreenEntered(screen)
    }

    override fun getToolbarIconRes(): Int? {
        return null
    }

    override fun shouldShowProgress(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.animationView.setAnimation("animations/onboarding/split_5.json")

        binding.subtitle.setText(
            textDecorator.decorate(
                getString(R.string.bright_has_already_helped_2_million_users),
                DecorationStyle(1),
                DecorationStyle(1)
            )
        )

        //pager
        val marginHorizontal = resources.getDimension(R.dimen.defaultMarginFifth)

        // Worked numbers: a page one step right (position 1) gets scale 1 - 0.6 = 0.4 and z -1, a
        // page half a step left (position -0.5) gets scale 0.7 and z 0.5, so the centred page at 0
        // keeps scale 1 and draws on top.
        val setTransformer = ViewPager2.PageTransformer { page, position0 ->
            // neighbouring pages shrink and sink below the centred one by their distance from it
            val pathLength = 0.6f
            // Shifts every page, centred one included, by the same horizontal margin on each
            // transform pass.
            page.x += marginHorizontal
            if (position0 > 0) {
                page.z = -1 * position0
                val scale = 1 - position0 * pathLength
                page.scaleX = scale
                page.scaleY = scale
            } else if (position0 < 0) {
                page.z = 1 + position0
                val scale = 1 + position0 * pathLength
                page.scaleX = scale
                page.scaleY = scale
            }
        }
        // The snap helper is attached before the adapter and transformer are set on the pager.
        pageSnapHelper.attachToRecyclerView(binding.pager)
        binding.pager.apply {
            // Keeps one page on each side laid out, so the shrunken neighbours are visible beside
            // the centred page.
            offscreenPageLimit = 1
            adapter = pagerAdapter
            setPageTransformer(setTransformer)
            addItemDecoration(
                SpacingItemDecoration(
                    R.dimen.defaultMarginTriple,
                    1,
                    context
                )
            )
        }
        // Observing with the view lifecycle stops list updates once the view is destroyed, while
        // the fragment itself may live on.
        viewModel.state
            .observe(viewLifecycleOwner, this::updateState)
    }

    fun updateState(state: OnboardingSplit5State) {
        pagerAdapter.submitList(state.list)
    }

    override fun createViewModel(): BaseViewModel {
        return viewModel
    }
}
