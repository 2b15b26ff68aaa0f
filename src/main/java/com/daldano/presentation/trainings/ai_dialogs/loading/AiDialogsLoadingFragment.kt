package com.daldano.presentation.trainings.ai_dialogs.loading

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import app.ScreenFunctionReference
import app.core.AiDialogsLoadingBinding
import app.core.AiDialogsLoadingViewModel
import app.core.setOnSafeClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AiDialogsLoadingFragment :
    Hilt_AiDialogsLoadingFragment<AiDialogsLoadingBinding, AiDialogsLoadingViewModel>() {

    val viewModel: AiDialogsLoadingViewModel by viewModels()

    override fun createViewModel(): AiDialogsLoadingViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            closeButton.setOnSafeClickListener { viewModel.close() }
        }

        // Back and the close button both go through the view model, so the close logic lives in
        // one place.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.close() }

        val onNavigationEvent = ScreenFunctionReference(
            1, this, AiDialogsLoadingFragment::class.java, "onNavigationEvent",
            "onNavigationEvent(Lapp/core/LoadingAction;)V", 0, 9
        )
        viewModel.navigationEvent.observe(viewLifecycleOwner) { onNavigationEvent(it) }
    }
}
