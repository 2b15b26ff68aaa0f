/*
 * Runs one of many small, unrelated callbacks behind a single no-argument function, with the
 * branch picked by the `kind` fixed at construction. The branches include button labels, leaving a
 * screen, building list adapters, navigating, reading dialog arguments, an image pulse and click
 * handling. Each branch casts `target` to the one type it needs, so a `kind` paired with the wrong
 * object fails at the cast. Kind 18 builds the training tab's adapter and hands a
 * `TaskItemDelegate` a `CapturedAction` with kind 23. Kind 11 handles a row tap by reading its
 * holder's `EventHandler` and branching again on that handler's own `kind`.
 */
package app.core

import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment
import com.daldano.presentation.w2w.dialog_activation.W2wActivationDialogArgs
import com.daldano.presentation.settings.topics.TopicsFragment
import com.daldano.presentation.settings.words_in_day.WordsInDayFragment
import com.daldano.presentation.terms.TermsFragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment
import com.daldano.presentation.new_onboarding.survey_screens.survey1.Survey1Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey2.Survey2Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey3.Survey3Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey4.Survey4Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey5.Survey5Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey6.Survey6Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey7.Survey7Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey8.Survey8Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey9.Survey9Fragment
import com.engbright.R
import com.daldano.presentation.ai_dialogs.AiDialogsFragment
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment
import android.text.SpannableString
import android.text.style.StyleSpan
import com.daldano.common.dialog.info.IconInfoBottomSheet
import com.daldano.presentation.education.TrainingFragment
import com.daldano.presentation.education.topic.TopicTrainingFragment
import com.daldano.presentation.progress.word_list.WordListType
import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateType


/**
 * A single Function0 whose behaviour is chosen by kind; target must be the object that branch
 * casts to, or invoke throws ClassCastException.
 * Kind 11 is a task row's tap (a topic's task, a day's task on the training tab) and kind 18 makes
 * the training tab's list adapter.
 */
class ActionInvoker2(val kind: Int, val target: Any?) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * The result type depends on the branch: a label String, an adapter, navigation arguments, or
     * Unit for branches run only for their side effects. Any kind without a branch also returns
     * Unit and does nothing.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            // Kinds 1 to 9 differ only in which survey fragment class the target is cast to; each
            // returns that fragment's localized "next" string.
            1 -> (target as Survey1Fragment).getString(R.string.next)
            2 -> (target as Survey2Fragment).getString(R.string.next)
            3 -> (target as Survey3Fragment).getString(R.string.next)
            4 -> (target as Survey4Fragment).getString(R.string.next)
            5 -> (target as Survey5Fragment).getString(R.string.next)
            6 -> (target as Survey6Fragment).getString(R.string.next)
            7 -> (target as Survey7Fragment).getString(R.string.next)
            8 -> (target as Survey8Fragment).getString(R.string.next)
            9 -> (target as Survey9Fragment).getString(R.string.next)
            12 -> {
                val fragment = target as TermsFragment
                // The locale is restored on the activity and then on its application context, so
                // both are reset before the back stack is popped.
                fragment.restoreLocale(fragment.requireActivity())
                fragment.restoreLocale(fragment.requireActivity().applicationContext)
                fragment.findNavController().popBackStack()
                Unit
            }
            13 -> {
                val fragment = target as TopicsFragment
                // Only the checkbox callback is bound here, to the topics presenter, so changes in
                // the list go straight to it.
                SettingsAdapter(
                    onCheckBoxChanged = fragment.presenter::onCheckBoxChanged,
                    inputFeedbackManager = fragment.inputFeedbackManager
                )
            }
            26 -> {
                val fragment = target as WordDetailsPagerDialogFragment
                // The five callbacks are passed by position, so their order has to match the
                // adapter's constructor parameters.
                WordDetailsPagerAdapter(
                    fragment::onCloseClick,
                    fragment.presenter::speechWord,
                    fragment::onChangeListClick,
                    fragment::onErrorClick,
                    fragment::onDeleteClick
                )
            }
            // This reuses the same `SettingsAdapter` type as kind 13, but binds only its
            // radio-button callback, to the words-per-day presenter.
            28 -> SettingsAdapter(onRadioButtonSelected = (target as WordsInDayFragment).presenter::onRadioButtonSelected)
            // The direction carries no arguments, only the action id from the test intro to the
            // vocabulary test.
            24 -> {
                (target as VocabularyTestIntroFragment).findNavController().navigateSafely(
                    ActionOnlyNavDirections(R.id.action_testIntroFragment_to_vocabularyTestFragment)
                )
                Unit
            }
            // The dialog arguments are read from the view model's `SavedStateHandle`, not from a
            // fragment bundle.
            25 -> W2wActivationDialogArgs.fromSavedStateHandle((target as W2wActivationViewModel).savedStateHandle)
            19 -> {
                // The presenter's view can be null once the screen is detached; in that case no
                // animation runs and the branch just returns Unit.
                val fragment = (target as TranslationPracticeIntroPresenter).view as TranslationPracticeIntroFragment?
                if (fragment != null) {
                    val binding = fragment.binding!!
                    val image = (binding as TranslationPracticeIntroBinding).image
                    // Both axes animate together from 1 to 1.2 and back to 1, so the image makes
                    // one pulse and ends at its normal size.
                    ObjectAnimator.ofPropertyValuesHolder(image, PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f)).start()
                }
                Unit
            }
            11 -> {
                // The row's tap behaviour comes from its holder's listener, whose own kind picks
                // the topic-training path (23) or the generic path.
                val holder = target as RowHolder
                val listener = holder.listener as EventHandler
                val model = holder.item as ModelHolder
                when (listener.kind) {
                    23 -> {
                        val task: ModelHolder? = model
                        if (task != null) {
                            val presenter = (listener.target as TopicTrainingFragment).presenter
                            val analytics = presenter.analytics
                            // The checks run in order: a paid flag of exactly true opens the
                            // paywall and nothing else happens. Otherwise an unavailable task
                            // shows the not-enough-words sheet, and only an available task is
                            // started.
                            if (presenter.isPaid == true) {
                                presenter.openPaywall()
                            } else if (!task.model.isAvailable()) {
                                // The topic has too few words for this training: log it and explain it to the user
                                val trainingName = when (task) {
                                    is FallbackSource -> "learn"
                                    is TaskItemA -> "repeat"
                                    is TaskItemB -> "problem"
                                    is TaskItemD -> "train"
                                    is ProxyWrapper -> "translation"
                                    is WrapperAdapter -> "sentences"
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                // The training name comes from the task's concrete class. A
                                // subclass not listed there throws `NoWhenBranchMatchedException`
                                // before anything is logged.
                                analytics.log(TaskFinishedEvent("topics", trainingName, "not_enough_words"))
                                // The analytics event is logged even when the view is gone; only
                                // the explanatory sheet is skipped.
                                val topicFragment = presenter.view
                                if (topicFragment != null) {
                                    val resources = topicFragment.resources
                                    val title = TaskMapper.mapToText(resources, task)
                                    val template = topicFragment.resources
                                        .getString(R.string.you_need_to_learn_more_new_words)
                                    // The `#value` placeholder in the template is replaced with
                                    // the task's title, so the title becomes part of the message
                                    // text.
                                    val spannable = SpannableString.valueOf(template.replace("#value", title))
                                    val span = StyleSpan(1)
                                    val start = spannable.indexOf(title)
                                    val end = spannable.indexOf(title)
                                    // The span runs from the first occurrence of the title to that
                                    // index plus the title's length. For example, the title
                                    // "Learn" found at index 10 gets a span from 10 to 15.
                                    spannable.setSpan(span, start, title.length + end, 33)
                                    val buttonText = topicFragment.resources.getString(R.string.got_it_main_screen)
                                    val button = InfoDialogButton(buttonText)
                                    val info = IconInfoArgs(spannable, button)
                                    // The dismiss callback is an empty lambda. The sheet is shown
                                    // on the topic fragment's child fragment manager under a fixed
                                    // tag.
                                    IconInfoBottomSheet(info, {})
                                        .show(topicFragment.childFragmentManager, "[IconInfoBottomSheet]")
                                }
                            } else {
                                if (task is FallbackSource) {
                                    val topicId = presenter.selectedTopicId
                                    val topic = TopicsEvent(topicId)
                                    // The start event takes the presenter's selected topic id with
                                    // 0 for the learn task; the repeat branch below logs 2.
                                    analytics.log(TrainingTaskStartEvent(topic, 0))
                                    // Starting the topic's learning opens choose words on it (a stored
                                    // session to continue waits in ActionInvoker2.screens.kt).
                                    val topicFragment = presenter.view
                                    if (topicFragment != null) {
                                        val controller = topicFragment.findNavController()
                                        // Navigation takes the topic id from the fragment's
                                        // arguments, while the analytics event above used the
                                        // presenter's id.
                                        val selectedTopicId = topicFragment.args.selectedTopicId
                                        val selectedTopic = TopicsEvent(topicFragment.args.selectedTopicId)
                                        NavigationUtils.navigate(controller, ActionTopicTrainingFragmentToChooseWordsFragment(selectedTopic, selectedTopicId))
                                    }
                                } else if (task is TaskItemA) {
                                    val topicId = presenter.selectedTopicId
                                    val topic = TopicsEvent(topicId)
                                    analytics.log(TrainingTaskStartEvent(topic, 2))
                                    val topicFragment = presenter.view
                                    if (topicFragment != null) {
                                        // The presenter's current topic id and the argument's
                                        // topic id are both passed to the repetition screen.
                                        val currentTopicId = presenter.selectedTopicId
                                        val controller = topicFragment.findNavController()
                                        val type = RepetitionIntermediateType.REPETITION_START
                                        val selectedTopicId = topicFragment.args.selectedTopicId
                                        val selectedTopic = TopicsEvent(selectedTopicId)
                                        // A topic's repetition starts on the KNOWN word list with
                                        // the `REPETITION_START` intermediate type.
                                        val listType = WordListType.KNOWN
                                        NavigationUtils.navigate(
                                            controller,
                                            TopicTrainingToRepetitionDirections(selectedTopic, type, currentTopicId, listType)
                                        )
                                    }
                                }
                                // A topic's translation and sentences tasks wait in ActionInvoker2.screens.kt.
                            }
                        }
                    }
                    else -> {
                        // For any other listener kind, the listener's target must be a
                        // `TaskDelegate`, and the task is handed to its click callback wrapped in
                        // a `TaskStartEvent`.
                        val task: ModelHolder? = model
                        if (task != null) {
                            (listener.target as TaskDelegate).onTrainingEventClick.invoke(TaskStartEvent(task))
                        }
                    }
                }
                Unit
            }
            18 -> {
                val fragment = target as TrainingFragment
                // The base adapter sends its events to the presenter's `handleEvent` and uses the
                // fragment's navigator and feedback manager.
                val adapter = ViewTypeAdapter(
                    fragment.presenter::handleEvent,
                    fragment.navigator,
                    fragment.inputFeedbackManager
                )
                // The two lambdas send `ItemEvent(false)` and `ItemEvent(true)` to the presenter.
                // The single child delegate carries a kind-23 `CapturedAction` built around this
                // fragment.
                val additionalTaskDelegate = AdditionalTaskDelegate(
                    { fragment.presenter.handleEvent(ItemEvent(false)) },
                    { fragment.presenter.handleEvent(ItemEvent(true)) },
                    listOf(TaskItemDelegate(CapturedAction(23, fragment), fragment.inputFeedbackManager, 4))
                )
                val delegatesManager = adapter.delegates
                // The additional-task delegate is appended to the adapter's delegate list before
                // the plain task delegate.
                delegatesManager.adapters.add(additionalTaskDelegate)
                val taskDelegate = TaskDelegate(
                    fragment.presenter::handleEvent,
                    fragment.inputFeedbackManager
                )
                delegatesManager.adapters.add(taskDelegate)
                adapter
            }
            23 -> {
                // The binder's `adapterHolder` must be the AI dialogs fragment, whose view model
                // handles the banner click.
                val fragment = (target as DialogItemBinder).adapterHolder as AiDialogsFragment
                val presenter = fragment.viewModel
                // The banner click is logged before the paywall opens with the `RECOMMEND` value
                // and the banner paywall context.
                presenter.analytics.log(AiDialogsAnalyticsEvent.BANNER_CLICK)
                presenter.openPaywall(null, AiDialogsViewModel.RECOMMEND, AiDialogsPaywallContext.AiDialogsBanner)
                Unit
            }
            // The other branches wait in ActionInvoker2.screens.kt (screens not built yet); the last
            // one, the word keyboard's delete key, stands in KeyboardDeleteKeyView and the keyboard's
            // deleteButtonLazy.
            else -> Unit
        }
    }
}
