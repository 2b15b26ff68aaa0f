package com.daldano.presentation.trainings.ai_dialogs.loading

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core.AiDialogsLoadingBinding
import app.core.AiDialogsLoadingViewModel
import app.core.DialogUtils
import app.core.LoadingAction
import app.core.LoadingToTrainingDirections
import app.core.NavigationUtils
import app.core.setOnSafeClickListener
import com.engbright.R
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

        viewModel.navigationEvent.observe(viewLifecycleOwner, ::onNavigationEvent)
    }

    /** ScreenFunctionReference case 9. */
    private fun onNavigationEvent(action: LoadingAction?) {
        val dialogs = DialogUtils.variantFour
        when (action) {
            is LoadingAction.Open -> NavigationUtils.navigate(findNavController(), LoadingToTrainingDirections(action.id))
            // Closing the no-connection dialog tries again (LoadingFragmentAction 1).
            LoadingAction.Retry -> dialogs.showConnectionErrorDialog(requireContext()) { viewModel.load() }
            // OK on the error closes the loading screen (LoadingFragmentAction 2).
            LoadingAction.Error -> {
                val context = requireContext()
                DialogUtils.showAlertDialog(
                    dialogs, context, null, context.getString(R.string.general_error_message),
                    context.getString(R.string.ok), null, null, null, { _: Boolean -> viewModel.close() }, 1522
                )
            }
            LoadingAction.Close -> findNavController().popBackStack()
            null -> return
        }
        // Handled once, so a recreated view does not repeat it.
        viewModel.navigationEvent.value = null
    }
}
