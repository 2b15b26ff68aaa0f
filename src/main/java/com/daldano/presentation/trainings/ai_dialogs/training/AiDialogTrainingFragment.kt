/*
 * Runs the AI dialog training chat. Every user gesture (back, tasks, send, record start, stop and
 * cancel, keyboard or microphone switch, finish) goes to AiDialogViewModel, and the screen is
 * redrawn from three observed streams. The state stream rebuilds the whole chat list for
 * messagesAdapter, the companion header with its task-counter and speaking animations, and the
 * finished layout. The userInputState stream switches the input bar between keyboard and
 * microphone, and navigationEvent opens dialogs or leaves the screen. The observers are registered
 * last in onViewCreated, after the adapter is attached and the listeners are set. The handlers
 * reach the views through viewBinding, which is null once the view is gone.
 */
package com.daldano.presentation.trainings.ai_dialogs.training

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.animation.doOnEnd
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.postDelayed
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import app.core.ActionAiDialogTrainingFragmentToAiDialogAnswerDialog
import app.core.ActionAiDialogTrainingFragmentToAiDialogTasksDialog
import app.core.AiDialogMessageAiItem
import app.core.AiDialogMessageTipModel
import app.core.AiDialogTrainingBinding
import app.core.AiDialogTrainingState
import app.core.AiDialogUserInputState
import app.core.AiDialogViewModel
import app.core.AiDialogsScreenNavigationCommand
import app.core.AnimationStartListener
import app.core.AnimatorFactory
import app.core.CompanionColorListener
import app.core.CompanionEndAction
import app.core.CompanionTextAction
import app.core.CompanionType
import app.core.DialogItemsAdapter
import app.core.DialogUtils
import app.core.IntValueHolder2
import app.core.InvalidStyle
import app.core.LazyInitializer
import app.core.ListHolder
import app.core.ListeningModel
import app.core.MessageAction
import app.core.MessageButtonState
import app.core.NavigationUtils
import app.core.NoTip
import app.core.ScaleRange
import app.core.ScaleUpdater
import app.core.StrikeStyle
import app.core.StringBooleanPair
import app.core.TextFormatter
import app.core.TextStyle
import app.core.TextViews
import app.core.Tip
import app.core.TipAvailable
import app.core.TipLoading
import app.core.TrainingFragmentAction
import app.core.TrainingRetryAction
import app.core.TypedHolder
import app.core.TypingItem
import app.core.UserMessageModel
import app.core.onBackPressedCallback
import app.core.setOnClick
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AiDialogTrainingFragment :
    Hilt_AiDialogTrainingFragment<AiDialogTrainingBinding, AiDialogViewModel>() {

    private val args: AiDialogTrainingFragmentArgs by navArgs()
    /**
     * Obtained through viewModels(), so it is scoped to this fragment and kept across
     * configuration changes; createViewModel hands this same instance to the base class.
     */
    val viewModel: AiDialogViewModel by viewModels()

    override fun createViewModel(): AiDialogViewModel = viewModel

    /** The screen's views while it has them. */
    val viewBinding: AiDialogTrainingBinding?
        get() = if (view == null) null else binding

    /** The text styler of the user's marked-up messages (set by the fragment component). */
    lateinit var textDecorator: TypedHolder

    /** The messages, tip and rate rows (DialogItemBinder), whose clicks go to this screen. */
    val messagesAdapter = lazy { DialogItemsAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back is handed to the view model rather than popping here; the screen is popped when a
        // Back or Close command reaches onNavigationEvent.
        onBackPressedCallback { viewModel.onExitButtonClicked() }

        binding.companion.setOnTasksClickListener {
            viewModel.onTasksClicked()
        }

        binding.messagesRecycler.adapter = messagesAdapter.value
        // The cast holds because RecyclerView's default animator is a DefaultItemAnimator; a
        // different animator set on the list would make it throw. With change animations off, a
        // redrawn row such as a message whose speak button turns to Loading updates in place
        // instead of cross-fading. The 1 ms add duration makes new rows appear almost at once.
        val messageMovementAnimator = binding.messagesRecycler.itemAnimator as DefaultItemAnimator
        messageMovementAnimator.supportsChangeAnimations = false
        messageMovementAnimator.addDuration = 1L

        binding.input.setOnSendButtonClicked { text ->
            viewModel.sendUserMessage(text)
            // The text is passed to the view model before the field is cleared, and the field is
            // emptied whether or not the send later fails.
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

        binding.finishConversationButton.setOnClick {
            viewModel.finishConversation()
        }

        val root = binding.root
        // The bottom padding is captured once, before any insets arrive, so every pass adds the
        // keyboard height to the original value instead of stacking on the last result. For
        // example, padding 16 px with an 800 px keyboard gives 816, and hiding the keyboard gives
        // 16 again.
        val startWidth = root.paddingBottom

        // Keeps the bottom padding in line with the keyboard height
        // (its final height at once), so the input stays above it.
        ViewCompat.setOnApplyWindowInsetsListener(root) { insetsView, insets ->
            val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            insetsView.setPadding(
                insetsView.paddingLeft,
                insetsView.paddingTop,
                insetsView.paddingRight,
                startWidth + keyboardHeight,
            )

            insets
        }

        viewModel.state.observe(viewLifecycleOwner, ::updateState)
        viewModel.userInputState.observe(viewLifecycleOwner, ::updateUserInputState)
        viewModel.navigationEvent.observe(viewLifecycleOwner, ::onNavigationEvent)
    }

    /**
     * Redraws everything from one state snapshot. It sets the title and the companion header, then
     * the task counter and the speaking animation, then builds a fresh list of chat rows and
     * submits it whole. Last it switches to the finished layout when needed and, if the list is at
     * its bottom, runs a delayed action. viewBinding!! throws if there is no view, so this relies
     * on being reached only through the view-lifecycle observer.
     */
    private fun updateState(state: AiDialogTrainingState) {
        val binding = viewBinding!!
        val titleView = binding.title
        val context = requireContext()
        val isFinished = state.isConversationOver
        val total = state.tasksTotalCount
        val done = state.tasksCompletedCount
        titleView.text = TextFormatter.format(context, state.scenario)
        val companionView = binding.companion
        val companionKey = state.companionAvatar
        // An avatar key that matches no CompanionType entry falls back to GirlInRed, so the header
        // always shows a companion.
        val companionType = CompanionType.entries.firstOrNull { it.key == companionKey }
        companionView.setCompanion(companionType ?: CompanionType.GirlInRed)
        val companionBinding = companionView.binding
        companionView.setName(state.companionName)
        companionView.setRole(state.companionRole)
        // The counter is touched only when done or total differs from what the companion last
        // stored, so repeated states with the same counts don't redraw or re-animate it.
        if (companionView.doneTasks != done || total != companionView.totalTasks) {
            companionView.doneTasks = done
            companionView.totalTasks = total
            // With nothing done, the counter is drawn directly in neutral colours. Its text is the
            // tasks label, a space, and x_from_y filled with 0 and the total.
            if (done == 0) {
                val tasksText = companionBinding.btnAiTasks
                tasksText.text = companionView.resources.getString(R.string.tasks_capital_letters) + " " +
                    companionView.resources.getString(R.string.x_from_y, done, total)
                TextViews.setTextColorRes(tasksText, R.color.ai_text_1)
                tasksText.compoundDrawableTintList =
                    ColorStateList.valueOf(tasksText.context.getColor(R.color.ai_text_1))
                TextViews.setBackgroundTintRes(tasksText, R.color.ai_bg_2)
            } else if (!companionView.tasksAnimated) {
                val text = companionView.resources.getString(R.string.tasks_capital_letters) + " " +
                    companionView.resources.getString(R.string.x_from_y, done, total)
                val background = ValueAnimator.ofArgb(
                    companionView.context.getColor(R.color.ai_bg_2),
                    companionView.context.getColor(R.color.background_success)
                )
                background.duration = 300L
                background.addUpdateListener(CompanionColorListener(companionView, 0))
                val textColor = ValueAnimator.ofArgb(
                    companionView.context.getColor(R.color.ai_text_1),
                    companionView.context.getColor(R.color.text_success)
                )
                textColor.duration = 300L
                textColor.addUpdateListener(CompanionColorListener(companionView, 1))
                textColor.doOnEnd(CompanionTextAction(companionView, 1, text))
                val backgroundBack = ValueAnimator.ofArgb(
                    companionView.context.getColor(R.color.background_success),
                    companionView.context.getColor(R.color.ai_bg_2)
                )
                backgroundBack.duration = 300L
                backgroundBack.startDelay = 2001L
                backgroundBack.addUpdateListener(CompanionColorListener(companionView, 2))
                val textColorBack = ValueAnimator.ofArgb(
                    companionView.context.getColor(R.color.text_success),
                    companionView.context.getColor(R.color.ai_text_1)
                )
                textColorBack.duration = 300L
                textColorBack.startDelay = 2001L
                textColorBack.addUpdateListener(CompanionColorListener(companionView, 3))
                val scaleUp = AnimatorFactory.animate(
                    ScaleUpdater(19, ScaleRange(1.0f, 1.25f)), companionBinding.btnAiTasks, 150L, 250L
                )
                val scaleDown = AnimatorFactory.animate(
                    ScaleUpdater(19, ScaleRange(1.25f, 1.0f)), companionBinding.btnAiTasks, 450L, 401L
                )
                // playTogether starts all six animators at once, and their own startDelay values
                // set the timeline. The colours move to the success colours over 0–300 ms, and the
                // new text is tied to the end of textColor. The colours then return from 2001 ms
                // to 2301 ms. CompanionEndAction runs when the last animator has ended.
                val set = AnimatorSet()
                set.playTogether(background, backgroundBack, textColor, textColorBack, scaleUp, scaleDown)
                set.doOnEnd(CompanionEndAction(companionView, 0))
                set.start()
                companionView.tasksAnimated = true
            }
        }
        // A non-null speakingMessageId means the companion is speaking. A new pulse starts only
        // when companionView.animatorSet is null or not running. The scale-back set from the other
        // branch is stored in that same field, so while it runs no pulse is started.
        if (state.speakingMessageId != null) {
            companionView.playSpeakAnimation()
            val pulse = companionView.animatorSet
            if (pulse == null || !pulse.isRunning) {
                companionView.animatePulse()
            }
        } else {
            // Stops speaking, cancels any pulse, and eases the avatar back to scale 1.0.
            // The new set is stored as the companion's animatorSet so a later cancel stops it.
            val lottie = companionBinding.animSpeak
            val avatar = companionBinding.viewPulseFront
            lottie.addAnimatorListener(AnimationStartListener(lottie, companionView, 2))
            lottie.cancelAnimation()
            companionView.animatorSet?.cancel()
            // Each axis runs from the avatar's current scale, so an interrupted pulse eases back
            // to 1.0 from wherever it stopped.
            val scaleX = ObjectAnimator.ofFloat(avatar, View.SCALE_X, avatar.scaleX, 1.0f)
            val scaleY = ObjectAnimator.ofFloat(avatar, View.SCALE_Y, avatar.scaleY, 1.0f)
            val set = AnimatorSet()
            set.playTogether(scaleY, scaleX)
            set.doOnEnd(CompanionEndAction(companionView, 1))
            companionView.animatorSet = set
            set.start()
        }
        val adapter = messagesAdapter.value
        // Reading this lateinit field throws if it was never set, even for a state with no user
        // messages.
        val textDecorator = textDecorator
        // The rows are added in display order: the messages, then the outcome row, the
        // receive-error row, the typing row, the tip row, and finally the summary.
        val items = ArrayList<ListeningModel>()
        val messages = state.messages
        val outcome = state.outcomeMessage
        for (message in messages) {
            // Messages are split by source. "ai" becomes an AI row, "user" becomes a styled user
            // row, and null messages or any other source are dropped.
            val item: ListeningModel? = if (message != null && message.source == "ai") {
                val id = message.id
                val isExpanded = message.isExpanded
                val translationState = if (isExpanded) MessageButtonState.HideTranslation else MessageButtonState.ShowTranslation
                // Loading is checked before the retry state, so a message id that matches both
                // fields shows Loading.
                val speakState = if (state.speakingLoadingMessageId == id) {
                    MessageButtonState.Loading
                } else if (state.speakingLoadingErrorMessageId == message.id) {
                    MessageButtonState.RetrySpeakLoading
                } else {
                    MessageButtonState.Speak
                }
                AiDialogMessageAiItem(id, message.topText, message.bottomText, isExpanded, translationState, speakState)
            } else if (message != null && message.source == "user") {
                val text = message.topText
                val builder = StringBuilder()
                val spans = ArrayList<TextStyle>()
                // The list order is the priority when several patterns start at the same position:
                // ~<…>~ (strike plus danger colour), then +<…>+ (success colour), then *…*
                // (invalid style). The groups are lazy, so each match ends at the first closing
                // marker; "~<a>~ ~<b>~" gives two fragments, not one.
                val patterns = listOf<Pair<Regex, TextStyle>>(
                    Pair(
                        Regex("~<(.*?)>~"),
                        ListHolder(listOf<TextStyle>(StrikeStyle, IntValueHolder2(R.color.text_danger)))
                    ),
                    Pair(Regex("\\+<(.*?)>\\+"), IntValueHolder2(R.color.text_success)),
                    Pair(Regex("\\*(.*?)\\*"), InvalidStyle())
                )
                // Each marked fragment is wrapped in <m></m> and its span is queued in the same order.
                var index = 0
                // Scans the user text once, left to right. At each position the first
                // pattern whose match begins exactly there wins; otherwise one character
                // is copied as is. Example: "I *am* ~<go>~" becomes "I <m>am</m>
                // <m>go</m>" with spans [invalid, strikethrough+danger]. The decorator
                // relies on the span list being in the same order as the <m> blocks.
                while (index < text.length) {
                    var matched = false
                    for ((regex, span) in patterns) {
                        // find searches forward from index, so a match found further along is
                        // rejected by the range check; only a match that starts exactly at index
                        // is used.
                        val match = regex.find(text, index)
                        if (match == null || match.range.first != index) {
                            continue
                        }
                        builder.append("<m>")
                        // Only group 1, the text between the markers, is kept, and the markers
                        // themselves are dropped.
                        builder.append(match.groupValues[1])
                        builder.append("</m>")
                        spans.add(span)
                        // Jumps past the closing marker. An empty fragment such as "**" still
                        // advances by two characters, so the loop always makes progress.
                        index = match.range.last + 1
                        matched = true
                        break
                    }
                    if (!matched) {
                        builder.append(text[index])
                        index++
                    }
                }
                val marked = builder.toString()
                val id = message.id
                // The decorator receives the marked string and the spans in match order; for
                // example, "I +<went>+" gives "I <m>went</m>" with the single span success colour.
                val decorated = textDecorator.applySpans(marked, *spans.toTypedArray())
                val bottomText = message.bottomText
                // shouldHighlightTopText gives the row the Info action; otherwise it gets no
                // action.
                val action = if (message.shouldHighlightTopText) MessageAction.Info else MessageAction.None
                UserMessageModel(id, decorated, bottomText, action)
            } else {
                null
            }
            if (item != null) {
                items.add(item)
            }
        }
        val sendFailed = state.isSendTextMessageError
        val outcomeFailed = state.isSendVoiceMessageError
        // The outcome row appears when there is an outcome message or the voice send failed. Its
        // text is the failure string if the voice send failed, else the outcome's top text. A
        // failed text send only adds the failure string below and the Retry action. Example:
        // outcome "Hello" with only the text send failed gives "Hello", the failure line, and
        // Retry. Without an outcome the row id is "outcome".
        val outcomeItem = if (outcome == null && !outcomeFailed) {
            null
        } else {
            val id = outcome?.id ?: "outcome"
            val text = if (outcomeFailed) {
                context.getString(R.string.failed_to_send_message)
            } else if (outcome != null) {
                outcome.topText
            } else {
                context.getString(R.string.failed_to_send_message)
            }
            val bottomText = if (sendFailed) context.getString(R.string.failed_to_send_message) else null
            val action = if (outcomeFailed) MessageAction.Retry else if (sendFailed) MessageAction.Retry else MessageAction.None
            UserMessageModel(id, text, bottomText, action)
        }
        if (outcomeItem != null) {
            items.add(outcomeItem)
        }
        val failedMessageId = state.loadingErrorMessageId
        // A failed receive adds an AI row under the failing id, with the receive-error text, a
        // Retry button in the translation slot and no speak button.
        val failedItem = if (failedMessageId == null) {
            null
        } else {
            val text = context.getString(R.string.failed_to_receive_message)
            AiDialogMessageAiItem(failedMessageId, text, null, false, MessageButtonState.Retry, MessageButtonState.None)
        }
        if (failedItem != null) {
            items.add(failedItem)
        }
        // The typing row shows only while waiting for the AI and before the conversation is over.
        if (state.isWaitingForAiMessage && !isFinished) {
            items.add(TypingItem())
        }
        // While the conversation runs, each known tip state gets a row; once it's over, or for any
        // other tip value, no tip row is added.
        val hintItem = if (!isFinished) {
            val hint = state.tipState
            if (hint == TipAvailable) {
                AiDialogMessageTipModel(TipAvailable)
            } else if (hint is TipLoading) {
                AiDialogMessageTipModel(TipLoading)
            } else if (hint == NoTip) {
                AiDialogMessageTipModel(NoTip)
            } else if (hint is Tip) {
                AiDialogMessageTipModel(hint)
            } else {
                null
            }
        } else {
            null
        }
        if (hintItem != null) {
            items.add(hintItem)
        }
        if (isFinished) {
            val builder = StringBuilder()
            // Float division picks the heading. 5 of 5 gives 1.0, above 0.99, so "perfect". 3 of 5
            // gives 0.6, so "good job". 2 of 4 gives 0.5, which is not above 0.5, so only the
            // count line appears. With total 0, 0/0 is NaN and gives no heading, while a positive
            // done gives Infinity and "perfect".
            val ratio = done.toFloat() / total
            if (ratio > 0.99f) {
                builder.append(context.getString(R.string.perfect))
                builder.append("\n")
            } else if (ratio > 0.5f) {
                builder.append(context.getString(R.string.good_job))
                builder.append("\n")
            }
            // done selects the plural form and is also the first format argument, with total as
            // the second.
            val summary = builder.append(
                context.resources.getQuantityString(R.plurals.completed_x_tasks_out_of_y, done, done, total)
            ).toString()
            items.add(StringBooleanPair(summary, state.isLikeRated))
        }
        adapter.submitList(items)
        // On finish, the keyboard is hidden and send is disabled before the input bar is removed,
        // and the finish layout replaces the input layout.
        if (isFinished) {
            val input = binding.input
            val inputMethodManager = input.context.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(input.windowToken, 0)
            input.binding.sendButton.isEnabled = false
            input.visibility = View.GONE
            binding.finishLayout.visibility = View.VISIBLE
            binding.inputLayout.visibility = View.GONE
        }
        // canScrollVertically(1) is false when the list can't move further down, meaning it is at
        // its bottom or too short to scroll; only then is the action posted with a 300 ms delay.
        if (!binding.messagesRecycler.canScrollVertically(1)) {
            binding.messagesRecycler.postDelayed(300L) { TrainingFragmentAction(this, 2).invoke() }
        }
    }

    /**
     * Applies the enabled and record states on every update, then the mode. Keyboard mode shows
     * the keyboard group and hides the microphone group. Microphone mode first asks to hide the
     * soft keyboard and then posts the rest of the switch.
     */
    private fun updateUserInputState(inputState: AiDialogUserInputState) {
        val input = viewBinding!!.input
        input.setInputEnabled(inputState.isUserInputEnabled)
        input.setRecordState(inputState.voiceRecordState)
        if (inputState.isKeyboardInputMode) {
            val inputBinding = input.binding
            inputBinding.keyboardGroup.visibility = View.VISIBLE
            inputBinding.microphoneGroup.visibility = View.GONE
        } else {
            val inputMethodManager = input.context.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(input.windowToken, 0)
            // If the keyboard is reported visible at this point, the posted step waits 150 ms;
            // otherwise it runs with a 0 ms delay.
            val imeVisible = WindowInsetsCompat.toWindowInsetsCompat(input.rootWindowInsets)
                .isVisible(WindowInsetsCompat.Type.ime())
            input.postDelayed(if (imeVisible) 150L else 0L) { LazyInitializer(1, input).invoke() }
        }
    }

    /**
     * Maps each command to one screen action: the tasks or answer dialog, the record permission
     * dialog, an abort confirmation, an error alert, or popping the screen for Back and Close. A
     * command type outside these throws NoWhenBranchMatchedException.
     */
    private fun onNavigationEvent(action: AiDialogsScreenNavigationCommand) {
        val dialogs = DialogUtils.variantFour
        if (action is AiDialogsScreenNavigationCommand.ShowTasks) {
            NavigationUtils.navigateSafely(findNavController(), ActionAiDialogTrainingFragmentToAiDialogTasksDialog(action.conversationId))
        } else if (action == AiDialogsScreenNavigationCommand.AbortRequest) {
            val context = requireContext()
            val abort = TrainingFragmentAction(this, 3)
            // AbortRequest only asks for confirmation. The abort action is passed next to the
            // abort label, and the cancel label comes with null.
            DialogUtils.showAlertDialog(
                dialogs, context, context.getString(R.string.abort_the_conversation_question),
                context.getString(R.string.progress_will_not_be_saved),
                context.getString(R.string.abort_the_conversation), { LazyInitializer(22, abort).invoke() },
                context.getString(R.string.cancel), null, null, 1888
            )
        } else if (action == AiDialogsScreenNavigationCommand.Back) {
            findNavController().popBackStack()
        } else if (action == AiDialogsScreenNavigationCommand.Close) {
            findNavController().popBackStack()
        } else if (action is AiDialogsScreenNavigationCommand.ShowAnswerDialog) {
            NavigationUtils.navigateSafely(
                findNavController(),
                // A message without a corrected answer or explanation shows that row empty.
                ActionAiDialogTrainingFragmentToAiDialogAnswerDialog(action.correctAnswer.orEmpty(), action.correction.orEmpty())
            )
        } else if (action == AiDialogsScreenNavigationCommand.ShowRecordPermission) {
            NavigationUtils.navigate(
                R.id.action_aiDialogTrainingFragment_to_recordPermissionDialog,
                findNavController()
            )
        } else {
            // Error is the only command left after the checks above; any other type lands in the
            // throw.
            if (action !is AiDialogsScreenNavigationCommand.Error) {
                throw NoWhenBranchMatchedException()
            }
            val context = requireContext()
            val retry = TrainingRetryAction(this, 1)
            DialogUtils.showAlertDialog(
                dialogs, context, null, context.getString(R.string.general_error_message),
                context.getString(R.string.ok), null, null, null, retry, 1522
            )
        }
    }
}
