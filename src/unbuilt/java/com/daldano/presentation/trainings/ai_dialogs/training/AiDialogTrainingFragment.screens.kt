// The first commit's lines of AiDialogTrainingFragment (built in src/main/java) that name what no
// file declares: its base app.core.BaseFragment (whose viewModel it overrides), TrainingAdapter with
// the view model's checkAnswer, onQuestionSent and hint members, QuizRepository,
// ItemOffsetDecoration, MessageMovementAnimator, HorizontalPosition (and an InsetsAnimationCallback
// taking it), viewModel.down, inputView.inputText and viewModel.restartConversation;
// the views of an older layout (exitButton, header, messagesList, inputView,
// restartConversationButton, exitDialog), where the built binding has the names its updateState
// lines use (companion, messagesRecycler, input, no exit or restart button); and updateState,
// updateUserInputState and onNavigationEvent on the view model's older states: a conversation
// judged GOOD or BAD (ConversationState), the input view's states (AiDialogInputView.State) and the
// back/exit-dialog events (AiDialogTrainingNavigationEvent). The built fragment's members of
// those names render AiDialogViewModel's state (companion, messages, tip, the finish summary), its
// input state and its navigation commands. Out of the build.
package com.daldano.presentation.trainings.ai_dialogs.training

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.daldano.common.ui.ai_dialog_input.AiDialogInputView
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingState.AiDialogTrainingNavigationEvent
import javax.inject.Inject
import app.core.AiDialogTrainingBinding
import app.core.AiDialogViewModel
import app.core.BaseFragment
import app.core.HorizontalPosition
import app.core.InsetsAnimationCallback
import app.core.ItemOffsetDecoration
import app.core.MessageMovementAnimator
import app.core.QuizRepository
import app.core.setOnClick

class AiDialogTrainingFragment :
    BaseFragment<AiDialogTrainingBinding, AiDialogViewModel>(AiDialogTrainingBinding::inflate) {

    override val viewModel: AiDialogViewModel by viewModels()
    /**
     * The adapter is created lazily because it refers to viewModel, which is not ready until the
     * fragment is attached.
     */
    private val adapter: TrainingAdapter by lazy {
        TrainingAdapter(
            onAnswerClicked = viewModel::checkAnswer,
            onQuestionSent = viewModel::onQuestionSent,
            onTypeMessageClicked = viewModel::onTypeMessageClicked,
            onMessageReviewClicked = viewModel::onMessageReviewClicked,
            onHintClicked = viewModel::onHintClicked,
            onNewHintClicked = viewModel::onNewHintClicked,
        )
    }

    @Inject
    lateinit var quizRepository: QuizRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.exitButton.setOnClick {
            viewModel.onExitButtonClicked()
        }

        binding.header.setOnTasksClickListener {
            viewModel.onTasksClicked()
        }

        binding.messagesList.let { messagesList ->
            messagesList.adapter = adapter
            messagesList.addItemDecoration(ItemOffsetDecoration(4))

            // This cast assumes the layout already set a MessageMovementAnimator and throws
            // ClassCastException otherwise.
            val messageMovementAnimator = binding.messagesList.itemAnimator as MessageMovementAnimator
            // With change animations off, updating a message redraws it in place instead of
            // cross-fading.
            messageMovementAnimator.supportsChangeAnimations = false
            // A 1 ms add duration makes new messages appear almost at once while the rest of the
            // animator still runs.
            messageMovementAnimator.addDuration = 1L

            messagesList.itemAnimator = messageMovementAnimator
        }

        binding.inputView.setOnSendButtonClicked {
            // The text is read from the input view when Send is pressed, not taken from the last
            // observed state.
            viewModel.down(binding.inputView.inputText)
        }
        binding.inputView.setOnStartRecordButtonClicked {
            viewModel.startAudioRecording()
        }
        binding.inputView.setOnStopRecordButtonClicked {
            viewModel.finishAudioRecording()
        }
        binding.inputView.setOnCancelRecordButtonClicked {
            viewModel.cancelAudioRecording()
        }
        binding.inputView.setOnSwitchToKeyboardButtonClicked {
            viewModel.onSwitchToKeyboardButtonClicked()
        }
        binding.inputView.setOnSwitchToMicrophoneButtonClicked {
            viewModel.onSwitchToMicrophoneButtonClicked()
        }

        binding.restartConversationButton.setOnClick {
            viewModel.restartConversation()
        }

        val root = binding.root
        // The padding from the layout is captured once so the keyboard height is always added to
        // the base, never to itself.
        val startWidth = root.paddingBottom
        // Shared holder for the current keyboard height, written by the insets listener and read
        // by the animation callback.
        val position = HorizontalPosition(0)
        val lastInsets = InsetsAnimationCallback(position, root, startWidth)
        ViewCompat.setWindowInsetsAnimationCallback(root, lastInsets)

        // Keeps the bottom padding in line with the keyboard height
        ViewCompat.setOnApplyWindowInsetsListener(root) { insetsView, insets ->
            position.x = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            // For example, a base of 16 px and a 300 px keyboard give 316 px; once the keyboard
            // hides, the padding falls back to 16 px.
            insetsView.setPadding(
                insetsView.paddingLeft,
                insetsView.paddingTop,
                insetsView.paddingRight,
                startWidth + position.x,
            )

            // The insets are returned unconsumed so child views still receive them.
            insets
        }
    }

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
