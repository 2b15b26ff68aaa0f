/*
 * Shows the loading step before an AI dialog training and turns the view model's navigation events
 * into screen changes. The close button and the system back press both only call
 * viewModel.close(), so leaving goes through the same event stream as everything else. The
 * fragment acts only in onNavigationEvent. Open moves on to the training with the event's id,
 * Retry shows a connection error dialog, Error shows a general error alert, and Close pops this
 * screen off the back stack.
 */
package com.daldano.presentation.trainings.ai_dialogs.loading

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core.AiDialogsLoadingBinding
import app.core.AiDialogsLoadingViewModel
import app.core.DialogUtils
import app.core.LoadingAction
import app.core.LoadingFragmentAction
import app.core.LoadingToTrainingDirections
import app.core.NavigationUtils
import app.core.onBackPressedCallback
import app.core.setOnClick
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
            closeButton.setOnClick { viewModel.close() }
        }

        onBackPressedCallback { viewModel.close() }

        // The observer is bound to viewLifecycleOwner, so its lifetime follows the fragment's view
        // rather than the fragment itself.
        viewModel.navigationEvent.observe(viewLifecycleOwner, ::onNavigationEvent)
    }

    private fun onNavigationEvent(action: LoadingAction) {
        val dialogs = DialogUtils.variantFour
        if (action is LoadingAction.Open) {
            // The id carried by Open becomes the training screen's navigation argument.
            NavigationUtils.navigateSafely(findNavController(), LoadingToTrainingDirections(action.id))
        } else if (action == LoadingAction.Retry) {
            val context = requireContext()
            dialogs.showConnectionErrorDialog(context, LoadingFragmentAction(this, 1))
        } else if (action == LoadingAction.Error) {
            val context = requireContext()
            val close = LoadingFragmentAction(this, 2)
            DialogUtils.showAlertDialog(
                dialogs, context, null, context.getString(R.string.general_error_message),
                context.getString(R.string.ok), null, null, null, close, 1522
            )
        } else {
            // A LoadingAction that is none of Open, Retry, Error or Close throws
            // NoWhenBranchMatchedException instead of being silently ignored.
            if (action != LoadingAction.Close) {
                throw NoWhenBranchMatchedException()
            }
            findNavController().popBackStack()
        }
    }
}
