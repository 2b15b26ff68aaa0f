package app

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.animation.doOnEnd
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.postDelayed
import androidx.navigation.fragment.findNavController
import app.core.ActionAiDialogsFragmentToAiDialogsLoadingFragment
import app.core.ActionAiDialogsFragmentToTrialInfoFragment
import app.core.ActionAiDialogsToNewPaywall
import app.core.ActionAiDialogTrainingFragmentToAiDialogAnswerDialog
import app.core.ActionAiDialogTrainingFragmentToAiDialogTasksDialog
import app.core.AiDialogItem
import app.core.AiDialogMessageAiItem
import app.core.AiDialogMessageTipModel
import app.core.AiDialogTrainingState
import app.core.AiDialogUserInputState
import app.core.AiDialogsState
import app.core.AiDialogsScreenNavigationCommand
import app.core.AiDialogsToPaywallAction
import app.core.AnimationStartListener
import app.core.AnimatorFactory
import app.core.AnswerText
import app.core.BooleanPref
import app.core.CompanionColorListener
import app.core.CompanionEndAction
import app.core.CompanionTextAction
import app.core.ChipItem
import app.core.ChipModel
import app.core.CompanionType
import app.core.CurrentEnvironment
import app.core.DialogItemSelector
import app.core.DebugPresenter
import app.core.DebugProgressHost
import app.core.DialogUtils
import app.core.ErrorReporter
import app.core.ImageTextModel
import app.core.IntValueHolder2
import app.core.InvalidStyle
import app.core.LazyInitializer
import app.core.LevelModel
import app.core.ListHolder
import app.core.ListeningModel
import app.core.LoadingAction
import app.core.LoadingFragmentAction
import app.core.LoadingToTrainingDirections
import app.core.MessageAction
import app.core.MessageButtonState
import app.core.NavigationUtils
import app.core.NoTip
import app.core.PaywallAction
import app.core.RecommendedComparator
import app.core.ScaleRange
import app.core.ScaleUpdater
import app.core.ServerEnvironment
import app.core.StrikeStyle
import app.core.StringBooleanPair
import app.core.TaskDecorator
import app.core.TasksState
import app.core.TextFormatter
import app.core.TextStyle
import app.core.TextViewModel
import app.core.TextViews
import app.core.Tip
import app.core.TipAvailable
import app.core.TipLoading
import app.core.TitleItem
import app.core.TrainingFragmentAction
import app.core.TrainingRetryAction
import app.core.TypingItem
import app.core.UpsaleBannerUiModel
import app.core.UserMessageModel
import com.daldano.presentation.ai_dialogs.AiDialogsFragment
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.daldano.presentation.settings.adapter.SettingsItems
import com.daldano.presentation.trainings.ai_dialogs.loading.AiDialogsLoadingFragment
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer.AiDialogAnswerDialog
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialog
import com.engbright.R
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference shared by several screens; [functionId] selects the bound method: the
 * AI dialogs' renders and actions (0 the answer dialog's rows, 3 the tasks dialog's rows, 4 the
 * dialog with its tutor, tasks counter and messages, 5 its input, 6 what it opens or shows next, 7
 * the tab's categories and dialogs, 8 where a dialog of the tab leads, 9 the loading screen's
 * actions) and 14 the debug screen's buttons.
 */
class ScreenFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val functionId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    private fun handleDebugButton(o: Any?): Any? {
        val button = o as SettingsItems.ButtonType
        val presenter = receiver as DebugPresenter
        val disposables = presenter.disposables
        val repository = presenter.repository
        // Branches on the button's enum ordinal, so reordering ScreenButton changes which action
        // runs. An unsupported ordinal reports the error and returns null instead of Unit.
        when (button.ordinal) {
            9 -> {
                val preferences = repository.preferences
                val onboardingCompleted = BooleanPref(preferences.preferences, "isOnboardingCompleted", false)
                val prefs = preferences.preferences
                val surveyCompleted = BooleanPref(prefs, "isSurveyCompleted", false)
                val surveyEnabled = BooleanPref(prefs, "isSurveyEnabled", true)
                val surveyShown = BooleanPref(prefs, "isSurveyShown", false)
                val properties = DebugProgressHost.delegatedProperties
                // Resets the onboarding and survey flags so those flows can run again.
                // surveyEnabled is set to false even though its default is true.
                onboardingCompleted.setValue(false, properties[4])
                surveyCompleted.setValue(false, properties[5])
                surveyEnabled.setValue(false, properties[6])
                surveyShown.setValue(false, properties[7])
            }

            10 -> {
                // Switches to the next server environment.
                val environments = ServerEnvironment.values()
                val environment = repository.environment
                // Cycles through the environments and wraps from the last back to the first. If
                // the stored value is not in the list, indexOf is -1, so the first environment is
                // chosen.
                if (environments.indexOf(environment.get()) == environments.size - 1) {
                    environment.set(environments.first())
                } else {
                    environment.set(environments[environments.indexOf(environment.get()) + 1])
                }
                // Keeps the global environment in step with the stored preference before refresh()
                // re-reads it; the !! requires that a value was just stored.
                CurrentEnvironment.value = environment.get()!!
                presenter.refresh()
            }

            14 -> {}
            else -> {
                // 11 and 12 (granting products) and 13 (the progress dialog) wait in
                // ScreenFunctionReference.screens.kt.
                ErrorReporter.unsupported("No support for $button button type")
                return null
            }
        }
        return Unit
    }

    override fun invoke(o: Any?): Any? {
        when (functionId) {
            0 -> {
                val answer = o as AnswerText
                val dialog = receiver as AiDialogAnswerDialog
                val adapter = dialog.adapter.value
                val context = dialog.requireContext()
                val label = context.getString(R.string.it_would_be_more_correct_to_say)
                val labelColor = context.getColor(R.color.text_primary)
                val labelItem = TitleItem(
                    "correct_answer_label_id",
                    TextViewModel(label, 0, R.style.Medium_Title_6, labelColor)
                )
                val correct = answer.correct
                val correctColor = context.getColor(R.color.text_primary)
                val correctItem = TitleItem(
                    "correct_answer_text_id",
                    TextViewModel(correct, 0, R.style.Regular_Body_1, correctColor, backgroundRes = R.color.background_success)
                )
                val explanation = context.getString(R.string.explanation)
                val explanationColor = context.getColor(R.color.text_primary)
                val explanationItem = TitleItem(
                    "correction_label_id",
                    TextViewModel(explanation, 0, R.style.Medium_Title_6, explanationColor)
                )
                val correction = answer.correction
                val correctionColor = context.getColor(R.color.text_primary)
                val correctionItem = TitleItem(
                    "correction_answer_text_id",
                    TextViewModel(correction, 0, R.style.Regular_Body_1, correctionColor, backgroundRes = R.color.modal_lesson_answer_bg)
                )
                // Four rows in fixed order: label, corrected answer, explanation label,
                // correction.
                adapter.submitList(listOf(labelItem, correctItem, explanationItem, correctionItem))
                return Unit
            }

            3 -> {
                val tasksState = o as TasksState
                val dialog = receiver as AiDialogTasksDialog
                val adapter = dialog.adapter.value
                val context = dialog.requireContext()
                val decorator = dialog.textDecorator
                val items = ArrayList<ListeningModel>()
                val main = tasksState.main
                val additional = tasksState.additional
                val string = context.resources.getString(R.string.main_task)
                val color = context.getColor(R.color.text_primary)
                items.add(TitleItem("main_task_id", TextViewModel(string, 0, R.style.Medium_Title_6, color)))
                // The main task is required in this state; only the additional block is optional.
                items.add(TitleItem(main.id.toString(), TaskDecorator.decorate(context, decorator, main)))
                if (additional.isNotEmpty()) {
                    val string1 = context.resources.getString(R.string.additional_tasks)
                    val color1 = context.getColor(R.color.text_primary)
                    items.add(
                        TitleItem("additional_tasks", TextViewModel(string1, 0, R.style.Medium_Title_6, color1))
                    )
                    items.addAll(additional.map { TitleItem(it.id.toString(), TaskDecorator.decorate(context, decorator, it)) })
                }
                adapter.submitList(items)
                return Unit
            }

            4 -> {
                val state = o as AiDialogTrainingState
                val fragment = receiver as AiDialogTrainingFragment
                val binding = fragment.viewBinding!!
                val titleView = binding.title
                val context = fragment.requireContext()
                val isFinished = state.isConversationOver
                val total = state.tasksTotalCount
                val done = state.tasksCompletedCount
                titleView.text = TextFormatter.format(context, state.scenario)
                val companionView = binding.companion
                val companionKey = state.companionAvatar
                // An unknown companion key falls back to GirlInRed.
                val companionType = CompanionType.entries.firstOrNull { it.key == companionKey }
                companionView.setCompanion(companionType ?: CompanionType.GirlInRed)
                val companionBinding = companionView.binding
                companionView.setName(state.companionName)
                companionView.setRole(state.companionRole)
                // Runs only when the done or total count changed. At 0 done the counter is shown
                // plainly. Later counts animate only if they have not done so before.
                if (companionView.doneTasks != done || total != companionView.totalTasks) {
                    companionView.doneTasks = done
                    companionView.totalTasks = total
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
                        // Timeline: background and text move to the success colours over 0–300 ms
                        // and return over 2001–2301 ms. The scale goes from 1.0 to 1.25 and back.
                        // The end action runs after the whole set.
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
                        // The counter text is replaced only when the colour change ends, so the
                        // new number appears in the success colour.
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
                        val set = AnimatorSet()
                        set.playTogether(background, backgroundBack, textColor, textColorBack, scaleUp, scaleDown)
                        set.doOnEnd(CompanionEndAction(companionView, 0))
                        set.start()
                        companionView.tasksAnimated = true
                    }
                }
                if (state.speakingMessageId != null) {
                    companionView.playSpeakAnimation()
                    val pulse = companionView.animatorSet
                    // An existing pulse is not restarted while it is still running.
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
                    val scaleX = ObjectAnimator.ofFloat(avatar, View.SCALE_X, avatar.scaleX, 1.0f)
                    val scaleY = ObjectAnimator.ofFloat(avatar, View.SCALE_Y, avatar.scaleY, 1.0f)
                    val set = AnimatorSet()
                    set.playTogether(scaleY, scaleX)
                    set.doOnEnd(CompanionEndAction(companionView, 1))
                    companionView.animatorSet = set
                    set.start()
                }
                val adapter = fragment.messagesAdapter.value
                val context1 = fragment.requireContext()
                val textDecorator = fragment.textDecorator
                val items = ArrayList<ListeningModel>()
                val messages = state.messages
                val outcome = state.outcomeMessage
                for (message in messages) {
                    // Only "ai" and "user" messages are shown; null messages and other sources are
                    // dropped.
                    val item: ListeningModel? = if (message != null && message.source == "ai") {
                        val id = message.id
                        val isExpanded = message.isExpanded
                        val translationState = if (isExpanded) MessageButtonState.HideTranslation else MessageButtonState.ShowTranslation
                        // Loading is checked before retrying, so a message that has both ids shows
                        // Loading.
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
                            // Order matters: "~<" and "+<" are tried before "*", so a fragment is
                            // claimed by the first pattern that fits at this position.
                            for ((regex, span) in patterns) {
                                // find() searches forward from index, so a match that starts later
                                // is skipped here and picked up once the scan reaches its start.
                                // An unclosed marker such as a lone "*" never matches and is
                                // copied literally.
                                val match = regex.find(text, index)
                                if (match == null || match.range.first != index) {
                                    continue
                                }
                                builder.append("<m>")
                                builder.append(match.groupValues[1])
                                builder.append("</m>")
                                spans.add(span)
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
                        val decorated = textDecorator.applySpans(marked, *spans.toTypedArray())
                        val bottomText = message.bottomText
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
                // The outcome row appears when there is an outcome or a failed outcome. A failure,
                // or an outcome without text, shows the send-failure message.
                val outcomeItem = if (outcome == null && !outcomeFailed) {
                    null
                } else {
                    val id = outcome?.id ?: "outcome"
                    val text = if (outcomeFailed) {
                        context1.getString(R.string.failed_to_send_message)
                    } else if (outcome != null) {
                        outcome.topText
                    } else {
                        context1.getString(R.string.failed_to_send_message)
                    }
                    val bottomText = if (sendFailed) context1.getString(R.string.failed_to_send_message) else null
                    // Either failure flag makes the row offer Retry.
                    val action = if (outcomeFailed) MessageAction.Retry else if (sendFailed) MessageAction.Retry else MessageAction.None
                    UserMessageModel(id, text, bottomText, action)
                }
                if (outcomeItem != null) {
                    items.add(outcomeItem)
                }
                val failedMessageId = state.loadingErrorMessageId
                val failedItem = if (failedMessageId == null) {
                    null
                } else {
                    val text = context1.getString(R.string.failed_to_receive_message)
                    AiDialogMessageAiItem(failedMessageId, text, null, false, MessageButtonState.Retry, MessageButtonState.None)
                }
                if (failedItem != null) {
                    items.add(failedItem)
                }
                // The typing indicator and the hint row appear only while the dialog is not
                // finished.
                if (state.isWaitingForAiMessage && !isFinished) {
                    items.add(TypingItem())
                }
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
                    // Float division, so total 0 does not throw. 0/0 gives NaN, which fails both
                    // tests and adds no prefix; done>0 with total 0 gives Infinity and shows
                    // "perfect". Examples: 4/4 = 1.0 gives "perfect", 3/4 = 0.75 gives "good job",
                    // 2/4 = 0.5 adds nothing because the test is strict.
                    val ratio = done.toFloat() / total
                    if (ratio > 0.99f) {
                        builder.append(context1.getString(R.string.perfect))
                        builder.append("\n")
                    } else if (ratio > 0.5f) {
                        builder.append(context1.getString(R.string.good_job))
                        builder.append("\n")
                    }
                    val summary = builder.append(
                        context1.resources.getQuantityString(R.plurals.completed_x_tasks_out_of_y, done, done, total)
                    ).toString()
                    items.add(StringBooleanPair(summary, state.isLikeRated))
                }
                adapter.submitList(items)
                // When finished, the keyboard is hidden and sending is disabled before the input
                // is hidden, so the keyboard does not stay up over the finish layout.
                if (isFinished) {
                    val input = binding.input
                    val inputMethodManager = input.context.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(input.windowToken, 0)
                    input.binding.sendButton.isEnabled = false
                    input.visibility = View.GONE
                    binding.finishLayout.visibility = View.VISIBLE
                    binding.inputLayout.visibility = View.GONE
                }
                // Scrolls to the end only if the list is already at the bottom, so a user reading
                // earlier messages is not moved.
                if (!binding.messagesRecycler.canScrollVertically(1)) {
                    binding.messagesRecycler.postDelayed(300L) { TrainingFragmentAction(fragment, 2).invoke() }
                }
                return Unit
            }


            5 -> {
                val inputState = o as AiDialogUserInputState
                val input = (receiver as AiDialogTrainingFragment).viewBinding!!.input
                input.setInputEnabled(inputState.isUserInputEnabled)
                input.setRecordState(inputState.voiceRecordState)
                if (inputState.isKeyboardInputMode) {
                    val inputBinding = input.binding
                    inputBinding.keyboardGroup.visibility = View.VISIBLE
                    inputBinding.microphoneGroup.visibility = View.GONE
                } else {
                    val inputMethodManager = input.context.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(input.windowToken, 0)
                    val imeVisible = WindowInsetsCompat.toWindowInsetsCompat(input.rootWindowInsets)
                        .isVisible(WindowInsetsCompat.Type.ime())
                    // When the keyboard is showing, the switch waits 150 ms so the keyboard can
                    // close first; otherwise it runs at once.
                    input.postDelayed(if (imeVisible) 150L else 0L) { LazyInitializer(1, input).invoke() }
                }
                return Unit
            }

            6 -> {
                val action = o as AiDialogsScreenNavigationCommand
                val fragment = receiver as AiDialogTrainingFragment
                val dialogs = DialogUtils.variantFour
                if (action is AiDialogsScreenNavigationCommand.ShowTasks) {
                    NavigationUtils.navigateSafely(fragment.findNavController(), ActionAiDialogTrainingFragmentToAiDialogTasksDialog(action.conversationId))
                } else if (action == AiDialogsScreenNavigationCommand.AbortRequest) {
                    val context = fragment.requireContext()
                    val abort = TrainingFragmentAction(fragment, 3)
                    DialogUtils.showAlertDialog(
                        dialogs, context, context.getString(R.string.abort_the_conversation_question),
                        context.getString(R.string.progress_will_not_be_saved),
                        context.getString(R.string.abort_the_conversation), { LazyInitializer(22, abort).invoke() },
                        context.getString(R.string.cancel), null, null, 1888
                    )
                } else if (action == AiDialogsScreenNavigationCommand.Back) {
                    fragment.findNavController().popBackStack()
                } else if (action == AiDialogsScreenNavigationCommand.Close) {
                    fragment.findNavController().popBackStack()
                } else if (action is AiDialogsScreenNavigationCommand.ShowAnswerDialog) {
                    NavigationUtils.navigateSafely(
                        fragment.findNavController(),
                        // A message without a corrected answer or explanation shows that row empty.
                        ActionAiDialogTrainingFragmentToAiDialogAnswerDialog(action.correctAnswer.orEmpty(), action.correction.orEmpty())
                    )
                } else if (action == AiDialogsScreenNavigationCommand.ShowRecordPermission) {
                    NavigationUtils.navigate(
                        R.id.action_aiDialogTrainingFragment_to_recordPermissionDialog,
                        fragment.findNavController()
                    )
                } else {
                    if (action !is AiDialogsScreenNavigationCommand.Error) {
                        throw NoWhenBranchMatchedException()
                    }
                    val context = fragment.requireContext()
                    val retry = TrainingRetryAction(fragment, 1)
                    DialogUtils.showAlertDialog(
                        dialogs, context, null, context.getString(R.string.general_error_message),
                        context.getString(R.string.ok), null, null, null, retry, 1522
                    )
                }
                return Unit
            }

            7 -> {
                val state = o as AiDialogsState
                val fragment = receiver as AiDialogsFragment
                val adapter = fragment.adapter.value
                val context = fragment.requireContext()
                val items = state.items
                val selectedKey = state.selectedKey
                val chips = state.categories.map { category ->
                    val key = category.id
                    val selected = key == selectedKey
                    // Unknown category keys use the Recommend label. Only language_practice gets
                    // the star icon.
                    val title = when (key) {
                        "food_and_drinks" -> R.string.food_and_drinks
                        "communication" -> R.string.communication
                        "work_and_interview" -> R.string.work_and_interview
                        "travel" -> R.string.travel
                        "language_practice" -> R.string.language_practice
                        "recommend" -> R.string.Recommend
                        "in_the_city" -> R.string.in_the_city
                        else -> R.string.Recommend
                    }
                    val text = context.getString(title)
                    val icon = if (key == "language_practice") R.drawable.ic_star_2 else 0
                    ChipItem(key, selected, ChipModel(text, icon))
                }
                adapter.submitList(chips)
                val upsaleAdapter = fragment.upsaleAdapter.value
                val context1 = fragment.requireContext()
                val list = ArrayList<ListeningModel>()
                // A locked user sees the upsale banner first and every dialog locked.
                if (state.isLocked) {
                    val string = context1.getString(R.string.ai_upsale_advertiser)
                    list.add(UpsaleBannerUiModel(ImageTextModel(string)))
                }
                val dialogItems = items.map { item ->
                    val key = item.id
                    val text = TextFormatter.format(context1, key)
                    val width = TextFormatter.width(item.id)
                    AiDialogItem(key, LevelModel(text, item.difficulty, item.isCompleted, width, state.isLocked))
                }
                list.addAll(
                    dialogItems.sortedWith(
                        if (selectedKey == "Recommend") {
                            RecommendedComparator(4)
                        } else {
                            compareBy<AiDialogItem>(
                                DialogItemSelector(26), DialogItemSelector(27), DialogItemSelector(28)
                            )
                        }
                    )
                )
                upsaleAdapter.submitList(list)
                // A new list starts at its top.
                fragment.viewBinding!!.list.scrollToPosition(0)
                return Unit
            }


            8 -> {
                val action = o as PaywallAction
                val fragment = receiver as AiDialogsFragment
                when (action) {
                    is PaywallAction.OpenTrialPaywall -> NavigationUtils.navigateSafely(
                        fragment.findNavController(),
                        ActionAiDialogsFragmentToTrialInfoFragment(action.paywallContext, PaywallContext.AI_DIALOGS, action.id)
                    )

                    is PaywallAction.OpenPaywall -> NavigationUtils.navigateSafely(
                        fragment.findNavController(),
                        ActionAiDialogsToNewPaywall(PaywallContext.AI_DIALOGS, action.paywallContext, action.id)
                    )

                    is PaywallAction.OpenDialog -> NavigationUtils.navigateSafely(
                        fragment.findNavController(),
                        ActionAiDialogsFragmentToAiDialogsLoadingFragment(action.id)
                    )

                    is PaywallAction.OpenUpsale -> NavigationUtils.navigateSafely(
                        fragment.findNavController(),
                        AiDialogsToPaywallAction(action.paywallContext, action.id)
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            9 -> {
                val action = o as LoadingAction
                val fragment = receiver as AiDialogsLoadingFragment
                val dialogs = DialogUtils.variantFour
                if (action is LoadingAction.Open) {
                    NavigationUtils.navigateSafely(fragment.findNavController(), LoadingToTrainingDirections(action.id))
                } else if (action == LoadingAction.Retry) {
                    val context = fragment.requireContext()
                    dialogs.showConnectionErrorDialog(context, LoadingFragmentAction(fragment, 1))
                } else if (action == LoadingAction.Error) {
                    val context = fragment.requireContext()
                    val close = LoadingFragmentAction(fragment, 2)
                    DialogUtils.showAlertDialog(
                        dialogs, context, null, context.getString(R.string.general_error_message),
                        context.getString(R.string.ok), null, null, null, close, 1522
                    )
                } else {
                    // Close is the only value that is still allowed here; anything else throws.
                    if (action != LoadingAction.Close) {
                        throw NoWhenBranchMatchedException()
                    }
                    fragment.findNavController().popBackStack()
                }
                return Unit
            }

            14 -> return handleDebugButton(o)
            // The other functions wait in ScreenFunctionReference.screens.kt.
            else -> return null
        }
    }
}
