// The first commit's updateState, updateUserInputState and onNavigationEvent of
// AiDialogTrainingFragment (built in src/main/java), on the view model's older states: a
// conversation judged GOOD or BAD (ConversationState), the input view's states
// (AiDialogInputView.State) and the back/exit-dialog events (AiDialogTrainingNavigationEvent),
// none of which any file declares. The built fragment's members of those names render
// AiDialogViewModel's state (companion, messages, tip, the finish summary), its input state and its
// navigation commands. Out of the build.
package com.daldano.presentation.trainings.ai_dialogs.training

import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.daldano.common.ui.ai_dialog_input.AiDialogInputView
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingState.AiDialogTrainingNavigationEvent

class AiDialogTrainingFragment {

    private fun updateState(state: AiDialogTrainingState) {
        // Loading and Error leave the screen unchanged, so the last list shown stays visible.
        when (state) {
            is AiDialogTrainingState.Loading -> Unit
            is AiDialogTrainingState.Error -> Unit
            is AiDialogTrainingState.Success -> {
                // At most one of the two buttons shows: restart for a BAD conversation and finish
                // for a GOOD one; any other state hides both.
                binding.restartConversationButton.isVisible =
                    state.conversationState == ConversationState.BAD
                binding.finishConversationButton.isVisible =
                    state.conversationState == ConversationState.GOOD
                adapter.submitList(state.messages)
            }
        }
    }

    private fun updateUserInputState(state: AiDialogUserInputState) {
        when (state) {
            is AiDialogUserInputState.Message -> {
                binding.inputView.message = state.message
                binding.inputView.messageError = state.error
            }

            is AiDialogUserInputState.KeyboardInput ->
                binding.inputView.state = AiDialogInputView.State.KeyboardInput(state.inputText)

            is AiDialogUserInputState.RecordingInProgress ->
                binding.inputView.state =
                    AiDialogInputView.State.RecordingInProgress(state.duration)

            is AiDialogUserInputState.RecordingError ->
                binding.inputView.state = AiDialogInputView.State.RecordingError(state.error.toText())

            is AiDialogUserInputState.TranscribingVoiceMessage ->
                binding.inputView.state = AiDialogInputView.State.TranscribingVoiceMessage(
                    state.duration)

            is AiDialogUserInputState.TranscribingVoiceMessageSuccess ->
                binding.inputView.state = AiDialogInputView.State.TranscribingVoiceMessageSuccess(
                    state.transcribedText)

            is AiDialogUserInputState.TranscribingVoiceMessageError ->
                binding.inputView.state =
                    AiDialogInputView.State.TranscribingVoiceMessageError(state.error.toText())
        }
    }

    private fun onNavigationEvent(event: AiDialogTrainingNavigationEvent) {
        when (event) {
            is AiDialogTrainingNavigationEvent.OnBackPressed -> {
                // The view model is told first, then the exit dialog is shown; CloseExitDialog
                // hides it again.
                viewModel.onBackPressed()

                binding.exitDialog.visibility = View.VISIBLE
            }

            is AiDialogTrainingNavigationEvent.CloseExitDialog -> {
                binding.exitDialog.visibility = View.GONE
            }

            is AiDialogTrainingNavigationEvent.NavigateUp -> findNavController().navigateUp()
        }
    }
}
