/*
 * Base for onboarding info pages that show a title, a subtitle and a Lottie animation. Subclasses
 * supply the texts, the asset path and the rest of OnboardingPage. onCreateView inflates and loads
 * the animation, onViewCreated fills the texts, startAnimation makes the page interactive at once
 * and reports the screen, and onContinue advances the shared NewOnboardingViewModel.
 */
package com.daldano.presentation.new_onboarding.info_screens

import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.core.NewOnboardingInfoBinding
import app.core.OnboardingPage
import app.core.NewOnboardingViewModel

abstract class NewOnboardingInfoPageFragment : Fragment(), OnboardingPage {
    abstract val title: Spannable
    abstract val subtitle: Spannable
    abstract val animationPath: String

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: NewOnboardingInfoBinding

    private val viewModel by activityViewModels<NewOnboardingViewModel>()

    override fun onPageStarted() {
        // do not set as interactive since will get enabled after animation starts
    }

    override fun onContinue() {
        viewModel.goNext()
    }

    override fun startAnimation() {
        // Interactive straight away, with no wait for the animation to load.
        viewModel.setInteractive(true)
        viewModel.setCurrentScreen(screen)
        binding.animationView.playAnimation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = NewOnboardingInfoBinding.inflate(layoutInflater, container, false).also {
        binding = it
        // animationPath is read here, so a subclass must be able to provide it while its view is
        // being created.
        binding.animationView.setAnimation(animationPath)
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            titleView.text = title
            subtitleView.text = subtitle
        }
    }
}
