package com.daldano.presentation.trainings.ai_dialogs.training

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import app.ScreenFunctionReference
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import app.core.AiDialogTrainingBinding
import app.core.AiDialogViewModel
import app.core.DialogItemsAdapter
import app.core.TypedHolder
import app.core.setOnSafeClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AiDialogTrainingFragment :
    Hilt_AiDialogTrainingFragment<AiDialogTrainingBinding, AiDialogViewModel>() {

    val viewModel: AiDialogViewModel by viewModels()

    override fun createViewModel(): AiDialogViewModel = viewModel

    /** The screen's views while it has them, for its ScreenFunctionReference branches. */
    val viewBinding: AiDialogTrainingBinding?
        get() = if (view == null) null else binding

    /** The text styler of the user's marked-up messages (set by the fragment component). */
    lateinit var textDecorator: TypedHolder

    /** The messages, tip and rate rows (DialogItemBinder), whose clicks go to this screen. */
    val messagesAdapter = lazy { DialogItemsAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onExitButtonClicked() }

        binding.companion.setOnTasksClickListener {
            viewModel.onTasksClicked()
        }

        binding.messagesRecycler.adapter = messagesAdapter.value
        val messageMovementAnimator = binding.messagesRecycler.itemAnimator as DefaultItemAnimator
        // With change animations off, updating a message redraws it in place instead of
        // cross-fading.
        messageMovementAnimator.supportsChangeAnimations = false
        // A 1 ms add duration makes new messages appear almost at once while the rest of the
        // animator still runs.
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
        // (the padding takes the keyboard's final height at once).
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

        val updateState = ScreenFunctionReference(
            1, this, AiDialogTrainingFragment::class.java, "updateState",
            "updateState(Lapp/core/AiDialogTrainingState;)V", 0, 4
        )
        viewModel.trainingState.observe(viewLifecycleOwner) { updateState(it) }
        val updateUserInputState = ScreenFunctionReference(
            1, this, AiDialogTrainingFragment::class.java, "updateUserInputState",
            "updateUserInputState(Lapp/core/AiDialogUserInputState;)V", 0, 5
        )
        viewModel.inputState.observe(viewLifecycleOwner) { updateUserInputState(it) }
        val onNavigationEvent = ScreenFunctionReference(
            1, this, AiDialogTrainingFragment::class.java, "onNavigationEvent",
            "onNavigationEvent(Lapp/core/AiDialogsScreenNavigationCommand;)V", 0, 6
        )
        viewModel.navigationCommands.observe(viewLifecycleOwner) { onNavigationEvent(it) }
    }
}
