package com.daldano.presentation.trainings.ai_dialogs.loading

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import com.daldano.presentation.trainings.ai_dialogs.loading.AiDialogsLoadingState.AiDialogsLoadingNavigationEvent
import dagger.hilt.android.AndroidEntryPoint
import app.core.AiDialogsLoadingBinding
import app.core.AiDialogsLoadingViewModel
import app.core.BaseFragment
import app.core.onBackPressedCallback
import app.core.setOnClick

@AndroidEntryPoint
class AiDialogsLoadingFragment :
    BaseFragment<AiDialogsLoadingBinding, AiDialogsLoadingViewModel>(AiDialogsLoadingBinding::inflate) {

    override val viewModel: AiDialogsLoadingViewModel by viewModels()
    private val args: AiDialogsLoadingFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            closeButton.setOnClick { viewModel.close() }
        }

        // Back and the close button both go through the view model, so the close logic lives in
        // one place.
        onBackPressedCallback { viewModel.close() }

        viewModel.navigationEvent.observe(viewLifecycleOwner, ::onNavigationEvent)
    }

    private fun onNavigationEvent(event: AiDialogsLoadingNavigationEvent) {
        when (event) {
            is AiDialogsLoadingNavigationEvent.TryAiDialogs -> {
                // The loading screen's String id is passed on unchanged as the training screen's
                // argument.
                val action = AiDialogsLoadingFragmentDirections.actionGlobalAiDialogTrainingFragment(
                    args.id
                )
                findNavController().navigate(action)
            }
            is AiDialogsLoadingNavigationEvent.AiDialogLoadingScreenOpen -> {
                // This event leaves the loading screen by popping it, the same as a normal back
                // step.
                findNavController().navigateUp()
            }
        }
    }
}
