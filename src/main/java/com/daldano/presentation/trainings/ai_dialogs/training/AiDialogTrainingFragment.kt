package com.daldano.presentation.trainings.ai_dialogs.training

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import app.ScreenFunctionReference
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import app.core.AiDialogMessagesAdapter
import app.core.AiDialogTrainingBinding
import app.core.AiDialogTrainingState
import app.core.AiDialogViewModel
import app.core.AiDialogsScreenNavigationCommand
import app.core.CompanionType
import app.core.DialogItem
import app.core.DialogUtils
import app.core.setOnSafeClickListener
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialogArgs
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AiDialogTrainingFragment :
    Hilt_AiDialogTrainingFragment<AiDialogTrainingBinding, AiDialogViewModel>() {

    val viewModel: AiDialogViewModel by viewModels()

    override fun createViewModel(): AiDialogViewModel = viewModel

    /** The screen's views, for its ScreenFunctionReference branches. */
    val viewBinding: AiDialogTrainingBinding?
        get() = binding

    /**
     * The adapter is created lazily because it refers to viewModel, which is not ready until the
     * fragment is attached.
     */
    val messagesAdapter = lazy {
        AiDialogMessagesAdapter(
            onTipClick = viewModel::loadTip,
            onAnswerInfoClick = {},
            onRetryClick = { viewModel.stateLiveData.value?.loadingErrorMessageId?.let(viewModel::showNextMessage) },
            onRateClick = viewModel::rate,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onExitButtonClicked() }

        binding.companion.setOnTasksClickListener {
            viewModel.onTasksClicked()
        }

        binding.messagesRecycler.adapter = messagesAdapter.value
        // The list's own animator (the first commit's MessageMovementAnimator, not in the tree):
        // with change animations off, updating a message redraws it in place instead of
        // cross-fading, and a 1 ms add duration makes new messages appear almost at once.
        val messageMovementAnimator = binding.messagesRecycler.itemAnimator as DefaultItemAnimator
        messageMovementAnimator.supportsChangeAnimations = false
        messageMovementAnimator.addDuration = 1L

        binding.input.setOnSendButtonClicked { text ->
            viewModel.sendUserMessage(text)
            binding.input.binding.editText.text.clear()
        }
        binding.input.setOnStartRecordButtonClicked {
            viewModel.startAudioRecording()
        }
        binding.input.setOnStopRecordButtonClicked {
            viewModel.finishAudioRecording()
        }
        binding.input.setOnCancelRecordButtonClicked {
            viewModel.cancelAudioRecording()
        }
        binding.input.setOnSwitchToKeyboardButtonClicked {
            viewModel.onSwitchToKeyboardButtonClicked()
        }
        binding.input.setOnSwitchToMicrophoneButtonClicked {
            viewModel.onSwitchToMicrophoneButtonClicked()
        }

        binding.finishConversationButton.setOnSafeClickListener {
            viewModel.finishConversation()
        }

        val root = binding.root
        // The padding from the layout is captured once so the keyboard height is always added to
        // the base, never to itself.
        val startWidth = root.paddingBottom

        // Keeps the bottom padding in line with the keyboard height, so the input stays above it
        // (the first commit also eased it along the keyboard's animation with its
        // InsetsAnimationCallback, which is not in the tree).
        ViewCompat.setOnApplyWindowInsetsListener(root) { insetsView, insets ->
            val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            // For example, a base of 16 px and a 300 px keyboard give 316 px; once the keyboard
            // hides, the padding falls back to 16 px.
            insetsView.setPadding(
                insetsView.paddingLeft,
                insetsView.paddingTop,
                insetsView.paddingRight,
                startWidth + keyboardHeight,
            )

            // The insets are returned unconsumed so child views still receive them.
            insets
        }

        viewModel.trainingState.observe(viewLifecycleOwner, ::updateState)
        val updateUserInputState = ScreenFunctionReference(
            1, this, AiDialogTrainingFragment::class.java, "updateUserInputState",
            "updateUserInputState(Lapp/core/AiDialogUserInputState;)V", 0, 5
        )
        viewModel.inputState.observe(viewLifecycleOwner) { updateUserInputState(it) }
        viewModel.navigationCommands.observe(viewLifecycleOwner, ::onNavigationEvent)
    }

    /** ScreenFunctionReference case 4: the tutor, the messages and, once over, the summary. */
    private fun updateState(state: AiDialogTrainingState) {
        val context = requireContext()
        val isFinished = state.isConversationOver
        val done = state.tasksCompletedCount
        val total = state.tasksTotalCount
        val companionView = binding.companion
        // An unknown companion key falls back to GirlInRed.
        companionView.setCompanion(CompanionType.entries.firstOrNull { it.key == state.companionAvatar } ?: CompanionType.GirlInRed)
        companionView.setName(state.companionName)
        companionView.setRole(state.companionRole)
        companionView.binding.btnAiTasks.text = getString(R.string.tasks_capital_letters) + " " + getString(R.string.x_from_y, done, total)
        if (state.isWaitingForAiMessage) companionView.playSpeakAnimation() else companionView.stopSpeakAnimation()

        val items = ArrayList<DialogItem>()
        for (message in state.messages) {
            // Only "ai" and "user" messages are shown.
            when (message.source) {
                "ai" -> items.add(DialogItem.AiMessageItem(message.id, message.topText, message.bottomText.takeIf { message.isExpanded }))
                "user" -> items.add(DialogItem.UserMessageItem(message.id, message.topText, null, message.shouldHighlightTopText, false))
            }
        }
        // The message being sent shows until the server has it; a failed send offers a retry.
        val outcome = state.outcomeMessage
        if (outcome != null || state.isSendTextMessageError || state.isSendVoiceMessageError) {
            val failed = state.isSendTextMessageError || state.isSendVoiceMessageError
            val text = outcome?.topText ?: context.getString(R.string.failed_to_send_message)
            items.add(DialogItem.UserMessageItem(outcome?.id ?: "outcome", text, if (failed) context.getString(R.string.failed_to_send_message) else null, false, failed))
        }
        state.loadingErrorMessageId?.let {
            items.add(DialogItem.UserMessageItem(it, context.getString(R.string.failed_to_receive_message), null, false, true))
        }
        // The typing indicator and the tip row appear only while the dialog is not finished.
        if (state.isWaitingForAiMessage && !isFinished) {
            items.add(DialogItem.TypingItem)
        }
        val tip = state.tipState
        if (!isFinished && tip != null) {
            items.add(DialogItem.HintItem(tip))
        }
        if (isFinished) {
            val builder = StringBuilder()
            // Float division, so total 0 does not throw: 4/4 gives "perfect", 3/4 "good job".
            val ratio = done.toFloat() / total
            if (ratio > 0.99f) {
                builder.append(context.getString(R.string.perfect)).append("\n")
            } else if (ratio > 0.5f) {
                builder.append(context.getString(R.string.good_job)).append("\n")
            }
            builder.append(context.resources.getQuantityString(R.plurals.completed_x_tasks_out_of_y, done, done, total))
            items.add(DialogItem.SummaryItem(builder.toString(), state.isLikeRated))
        }
        messagesAdapter.value.submitList(items)
        binding.messagesRecycler.scrollToPosition(items.size - 1)

        // When finished, the keyboard is hidden and sending is disabled before the input is
        // hidden, so the keyboard does not stay up over the finish layout.
        if (isFinished) {
            val input = binding.input
            val inputMethodManager = input.context.getSystemService(InputMethodManager::class.java)
            inputMethodManager?.hideSoftInputFromWindow(input.windowToken, 0)
            input.binding.sendButton.isEnabled = false
            binding.finishLayout.visibility = View.VISIBLE
            binding.inputLayout.visibility = View.GONE
        }
    }

    /** ScreenFunctionReference case 6. */
    private fun onNavigationEvent(command: AiDialogsScreenNavigationCommand) {
        when (command) {
            is AiDialogsScreenNavigationCommand.ShowTasks -> findNavController().navigate(
                R.id.action_aiDialogTrainingFragment_to_aiDialogTasksDialog,
                AiDialogTasksDialogArgs(command.conversationId).toBundle()
            )
            AiDialogsScreenNavigationCommand.ShowRecordPermission -> findNavController().navigate(R.id.action_aiDialogTrainingFragment_to_recordPermissionDialog)
            AiDialogsScreenNavigationCommand.Error -> {
                val context = requireContext()
                DialogUtils.showAlertDialog(
                    DialogUtils.variantFour, context, null, context.getString(R.string.general_error_message),
                    context.getString(R.string.ok), null, null, null, null, 1522
                )
            }
            AiDialogsScreenNavigationCommand.AbortRequest -> {
                val context = requireContext()
                DialogUtils.showAlertDialog(
                    DialogUtils.variantFour, context, context.getString(R.string.abort_the_conversation_question),
                    context.getString(R.string.progress_will_not_be_saved), context.getString(R.string.abort_the_conversation),
                    { findNavController().popBackStack() }, context.getString(R.string.cancel), null, null, 1888
                )
            }
            AiDialogsScreenNavigationCommand.Close -> findNavController().popBackStack()
        }
    }
}
