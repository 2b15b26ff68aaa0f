// The first commit's lines of AiDialogsLoadingFragment (built in src/main/java) that wait here: its
// base app.core.BaseFragment, whose viewModel it overrides (no file declares it), and its
// onNavigationEvent on the older events AiDialogsLoadingNavigationEvent (TryAiDialogs opens the
// training with the screen's id, AiDialogLoadingScreenOpen pops the screen) and
// AiDialogsLoadingFragmentDirections, which no file declares. The built fragment's onNavigationEvent
// runs LoadingAction: it opens the training with the loaded dialog's id, shows the connection-error
// or the general error dialog, or closes. Out of the build.
package com.daldano.presentation.trainings.ai_dialogs.loading

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.daldano.presentation.trainings.ai_dialogs.loading.AiDialogsLoadingState.AiDialogsLoadingNavigationEvent
import app.core.AiDialogsLoadingBinding
import app.core.AiDialogsLoadingViewModel
import app.core.BaseFragment

class AiDialogsLoadingFragment :
    BaseFragment<AiDialogsLoadingBinding, AiDialogsLoadingViewModel>(AiDialogsLoadingBinding::inflate) {

    override val viewModel: AiDialogsLoadingViewModel by viewModels()
    private val args: AiDialogsLoadingFragmentArgs by navArgs()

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
