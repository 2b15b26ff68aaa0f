package com.daldano.presentation.new_onboarding.trial_info

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import common.BaseFragment
import app.core.TouchFeedbackBinder
import common.InputFeedbackParams
import common.TrialInfoBinding
import common.TrialInfoPageCallback
import common.TrialInfoPagerAdapter
import app.core.TrialInfoViewModel
import common.TrialInfoViewModelFactory
import common.handleBackPress
import common.throttleClicks
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TrialInfoFragment : BaseFragment<TrialInfoBinding, TrialInfoViewModel>(TrialInfoBinding::inflate) {

    private val viewModel: TrialInfoViewModel by viewModels()
    private val pagerAdapter: TrialInfoPagerAdapter by lazy { TrialInfoPagerAdapter() }

    @Inject lateinit var viewModelFactory: TrialInfoViewModelFactory

    @Inject lateinit var inputFeedbackManager: TouchFeedbackBinder

    override fun createViewModel(): TrialInfoViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        setUpOnClickListeners()
        // System back goes through the view model, the same as the on-screen back button.
        handleBackPress { createViewModel().onBack() }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            updateState(state)
        }
        viewModel.events.observe(viewLifecycleOwner) { navigationEvent ->
            onNavigationEvent(navigationEvent)
        }
    }

    private fun setUpView() {
        binding.apply {
            viewPager.adapter = pagerAdapter
            // Swiping is off; pages change only through state updates driven by the view model.
            viewPager.isUserInputEnabled = false
            viewPager.registerOnPageChangeCallback(
                TrialInfoPageCallback(binding, this@TrialInfoFragment)
            )
        }
    }

    private fun setUpOnClickListeners() {
        // Clicks are throttled so a quick double tap cannot fire continue or back twice.
        binding.btnContinue.throttleClicks { createViewModel().onContinue() }
        binding.btnBack.throttleClicks { createViewModel().onBack() }
        inputFeedbackManager.attach(
            view = binding.btnContinue,
            params = InputFeedbackParams.DEFAULT
        )
    }

    private fun updateState(state: TrialInfoState) {
        // The pager page index is the step's ordinal, so the order of TrialInfoStep must match the
        // adapter's page order.
        binding.viewPager.currentItem = state.step.ordinal
    }

    private fun onNavigationEvent(event: TrialInfoState.NavigationEvent) {
        findNavController().navigate(event.directions)
    }

    // Read by the page change callback
    val pageDelay = 600L
}
