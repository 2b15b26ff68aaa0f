// The branches of the R8-merged ActionInvoker2 that call classes or members the build does not
// have: pronunciation, the trainings' task views and step pages, translation practice's skip, trial
// info, word details, and a topic task's tap (kind 11). The word keyboard's delete key (else) waits
// too: no code builds an ActionInvoker2 of a kind above 28 (the keyboard's deleteButtonLazy makes
// its KeyboardDeleteKeyView), and no file declares its ViewClickListener(kind, view) (the click is
// ViewClickHandler3 case 15's). Kinds 11, 12, 18, 19, 23, 24 and 25 have a built form in
// ActionInvoker2.kt on the built classes; their lines here name what no file declares: RepeatTask,
// TopicRef, TopicTrainingEvent, NavControllerExt, RepetitionDirections and TaskClickEvent (11),
// TermsFragment.applySettings (the fragment's member is restoreLocale) (12), TrainingListAdapter,
// TrainingFragment.textDecorator (the fragment's is navigator) and the presenter's
// onTrainingEventClick, onAdditionalTaskCollapsed/Expanded and onTaskAnimationStarted (18), a
// presenter's attachedView, ViewAnimators, ViewAnimationSpec and ScaleSpec (19), AiDialogsPresenter
// and DialogsCategory (23; FragmentLambda waits in src/unbuilt), FragmentNavigationExt (24) and
// W2wActivationArgsHolder (25). They go back into ActionInvoker2's when (kind) with those classes.
// Out of the build.
package app.core

import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.daldano.common.dialog.info.IconInfoBottomSheet
import com.daldano.common.ui.task.TaskView
import com.daldano.presentation.ai_dialogs.AiDialogsFragment
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.education.TrainingFragment
import com.daldano.presentation.education.topic.TopicTrainingFragment
import com.daldano.presentation.new_onboarding.survey_screens.survey1.Survey1Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey2.Survey2Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey3.Survey3Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey4.Survey4Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey5.Survey5Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey6.Survey6Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey7.Survey7Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey8.Survey8Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey9.Survey9Fragment
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragment
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragmentArgs
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment
import com.daldano.presentation.progress.word_list.WordListType
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment
import com.daldano.presentation.settings.topics.TopicsFragment
import com.daldano.presentation.settings.words_in_day.WordsInDayFragment
import com.daldano.presentation.terms.TermsFragment
import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateType
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment
import com.daldano.presentation.trainings.words_in_sentences.training.widget.keyboard.WordsInSentencesKeyboardView
import com.daldano.presentation.w2w.dialog_activation.W2wActivationDialogArgs
import com.engbright.R

/**
 * kind picks the branch, and target is cast to whatever type that branch needs. A kind with no
 * branch here, such as 1 to 9, 13, 26 or 28, goes to else and casts target to
 * WordsInSentencesKeyboardView.
 */
class ActionInvoker2ScreenParts(val kind: Int, val target: Any?) {
    /**
     * Results differ by kind. Most branches return Unit, while 10, 18, 20, 22, 25 and else return
     * what they build: the value of ViewAnimators.create, an adapter, a skip adapter, screen
     * arguments, or the delete key layout.
     */
    fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The presenter's viewState must be a PronunciationView. The command carries that
                // view and 0, and it is posted through PronunciationView.post rather than called
                // on the view directly.
                val presenter = target as PronunciationMvpPresenter
                val view = presenter.viewState as PronunciationView
                PronunciationView.post(PronunciationViewCommand(view, 0))
                Unit
            }
            // 1-9 (the survey pages' button texts) stand in ActionInvoker2.kt.
            10 -> {
                // Unlike kind 19, the animator made here is not started; it is returned to the
                // caller.
                val view = target as TaskView
                val spec = ViewAnimationSpec(11)
                val root = view.binding.root
                ViewAnimators.create(spec, root)
            }
            // 11: a task row's tap on a topic's task (listener kind 23): a restricted user's access is
            // checked again (accessChecker), a task without enough words is explained in a sheet whose
            // button runs SheetAction(18), a learning task continues the topic's stored session
            // (sessionStore, ContinueLearningDirections) or starts a new one, a repetition task opens
            // the repetition intermediate, and a translation or sentences task loads its topic; any
            // other listener kind passes the task's TaskClickEvent to its TaskDelegate.
            11 -> {
                val holder = target as BindingViewHolder
                val listener = holder.listener as DispatchingLambda
                val model = (holder.item as TaskItem).model
                // The branch is chosen by the listener's kind, not by the task, so the same task
                // item acts differently under each listener.
                when (listener.kind) {
                    23 -> {
                        val task = model.task
                        if (task != null) {
                            // The presenter is reached through the listener's fragment, not
                            // through the view holder.
                            val presenter = (listener.target as TopicTrainingFragment).presenter as TopicTrainingPresenter
                            val analytics = presenter.analytics
                            val disposables = presenter.disposables
                            // Restricted access is checked first, so a blocked user never reaches
                            // the word-count check or any navigation.
                            if (presenter.isRestricted) {
                                // The access check is subscribed on the io scheduler and observed
                                // on the main thread. Its subscription is kept in the presenter's
                                // disposables, with CapturedAction(22) and DispatchingLambda(24),
                                // both holding the presenter, as its two callbacks.
                                val single = presenter.accessChecker.check().subscribeOn(RxSchedulers.io)
                                val scheduler = MainThread.scheduler()
                                disposables.add(
                                    ObserveOnSingle(single, scheduler, 0)
                                        .subscribe(CapturedAction(22, presenter), DispatchingLambda(24, presenter))
                                )
                            } else if (task.progress.notEnoughWords) {
                                // The topic has too few words for this training: log it and explain it to the user
                                val trainingName = when (task) {
                                    is LearnTask -> "learn"
                                    is RepeatTask -> "repeat"
                                    is ProblemTask -> "problem"
                                    is TrainTask -> "train"
                                    is TranslationTask -> "translation"
                                    is SentencesTask -> "sentences"
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                // The training name comes from the task's type, so a new task
                                // subtype without a branch above throws
                                // NoWhenBranchMatchedException instead of logging.
                                analytics.log(BlockedTrainingEvent("topics", trainingName, "not_enough_words"))
                                // The view may be detached by now; with no fragment the event is
                                // still logged but no sheet is shown.
                                val topicFragment = presenter.attachedView as TopicTrainingFragment?
                                if (topicFragment != null) {
                                    // The title comes from the fragment's formatter for this task,
                                    // so the same text is both put into the message and later
                                    // searched for to place the bold span.
                                    val formatter = topicFragment.titleFormatter
                                    val resources = topicFragment.resources
                                    val title = formatter.getTitle(resources, task)
                                    val string = topicFragment.resources
                                        .getString(R.string.you_need_to_learn_more_new_words)
                                    // The placeholder #value in the resource string is replaced by
                                    // the training title before styling, so the title's position
                                    // is only known afterwards.
                                    val spannable = SpannableString.valueOf(string.replace("#value", title))
                                    val span = StyleSpan(1)
                                    // The span covers the first occurrence of the title; if the
                                    // surrounding text already contains the title earlier, that
                                    // earlier copy is the one made bold.
                                    val start = spannable.indexOf(title)
                                    val end = spannable.indexOf(title)
                                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and StyleSpan(1) is
                                    // Typeface.BOLD; e.g. title "Learn" found at index 10 gives
                                    // the span 10..15.
                                    spannable.setSpan(span, start, title.length + end, 33)
                                    // The sheet is shown in the fragment's child fragment manager
                                    // under a fixed tag, and SheetAction(18) is given as the
                                    // sheet's action.
                                    val buttonText = topicFragment.resources.getString(R.string.got_it_main_screen)
                                    val button = InfoButton(buttonText)
                                    val info = IconInfoModel(spannable, button)
                                    val sheetAction = SheetAction(18)
                                    IconInfoBottomSheet(info, sheetAction)
                                        .show(topicFragment.childFragmentManager, "[IconInfoBottomSheet]")
                                }
                            } else {
                                // sessionStore is used only by learning tasks; the other task
                                // types ignore any stored session.
                                val sessionStore = presenter.sessionStore
                                if (task is LearnTask) {
                                    val topicId = presenter.topicId
                                    val topic = TopicRef(topicId)
                                    // The event is logged before the session check, so it is sent
                                    // whether the session is continued or restarted. A stored
                                    // session counts only when it has the presenter's topicId and
                                    // at least one word id; for example, a stored session for the
                                    // same topic with an empty wordIds list leads to a reset and a
                                    // new session.
                                    analytics.log(TopicTrainingEvent(topic, 0))
                                    // An unfinished session of this topic is continued instead of starting a new one
                                    if (sessionStore.current.topicId == presenter.topicId && sessionStore.current.wordIds.isNotEmpty()) {
                                        // With no attached fragment, neither path navigates, but
                                        // the event has already been logged and, on the
                                        // new-session path, the store has already been reset.
                                        val topicFragment = presenter.attachedView as TopicTrainingFragment?
                                        if (topicFragment != null) {
                                            val controller = topicFragment.findNavController()
                                            // Navigation takes the topic id from the fragment's
                                            // arguments, while the session check above used
                                            // presenter.topicId.
                                            val selectedTopicId = topicFragment.args.selectedTopicId
                                            val selectedTopic = TopicRef(selectedTopicId)
                                            NavControllerExt.navigateSafe(controller, ContinueLearningDirections(selectedTopic))
                                        }
                                    } else {
                                        // Starting a new session discards any stored session,
                                        // including one that belongs to another topic.
                                        sessionStore.reset()
                                        val topicFragment = presenter.attachedView as TopicTrainingFragment?
                                        if (topicFragment != null) {
                                            val controller = topicFragment.findNavController()
                                            val selectedTopicId = topicFragment.args.selectedTopicId
                                            val selectedTopicId1 = topicFragment.args.selectedTopicId
                                            val selectedTopic = TopicRef(selectedTopicId1)
                                            // StartLearningDirections receives the selected topic
                                            // id twice, once wrapped in TopicRef and once raw.
                                            NavControllerExt.navigateSafe(controller, StartLearningDirections(selectedTopic, selectedTopicId))
                                        }
                                    }
                                } else if (task is RepeatTask) {
                                    val topicId = presenter.topicId
                                    val topic = TopicRef(topicId)
                                    // For a repetition task the event is logged even when no
                                    // fragment is attached and no navigation follows.
                                    analytics.log(TopicTrainingEvent(topic, 2))
                                    val topicFragment = presenter.attachedView as TopicTrainingFragment?
                                    if (topicFragment != null) {
                                        val currentTopicId = presenter.topicId
                                        val controller = topicFragment.findNavController()
                                        val type = RepetitionIntermediateType.REPETITION_START
                                        val selectedTopicId = topicFragment.args.selectedTopicId
                                        val selectedTopic = TopicRef(selectedTopicId)
                                        val listType = WordListType.KNOWN
                                        // The repetition intermediate is opened with
                                        // REPETITION_START and the KNOWN word list, and it
                                        // receives both the argument's selectedTopicId, wrapped in
                                        // TopicRef, and the presenter's topicId.
                                        NavControllerExt.navigateSafe(
                                            controller,
                                            RepetitionDirections(selectedTopic, type, currentTopicId, listType)
                                        )
                                    }
                                } else if (task is TranslationTask) {
                                    val topicId = presenter.topicId
                                    val topic = TopicRef(topicId)
                                    analytics.log(TopicTrainingEvent(topic, 4))
                                    val interactor = presenter.translationInteractor
                                    // The topic id is read when the query is built. The result
                                    // goes to ResultConsumer(5, presenter), and errors are only
                                    // logged.
                                    val currentTopicId = presenter.topicId
                                    // The topic query runs on the io scheduler and its result is
                                    // delivered on the main thread, because the consumer drives
                                    // the view.
                                    disposables.add(
                                        RxQueries.single(interactor.repository.source.database, TopicQuery(10, currentTopicId))
                                            .subscribeOn(RxSchedulers.io)
                                            .observeOn(MainThread.scheduler())
                                            .subscribe(ResultConsumer(5, presenter), ErrorHandlers.LOG)
                                    )
                                } else if (task is SentencesTask) {
                                    // Sentences tasks log no TopicTrainingEvent, unlike learn,
                                    // repeat and translation tasks. Problem and train tasks match
                                    // no branch here, so when they have enough words the tap does
                                    // nothing.
                                    val single = presenter.sentencesInteractor.loadSentences(presenter.topicId)
                                        .subscribeOn(RxSchedulers.io)
                                    val scheduler = MainThread.scheduler()
                                    disposables.add(
                                        ObserveOnSingle(single, scheduler, 0)
                                            .subscribe(TopicTrainingConsumer(presenter, 1), ErrorConsumers.LOG)
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // Any listener kind other than 23 is expected to wrap a TaskDelegate; a
                        // task-less item produces no click event.
                        val task = model.task
                        if (task != null) {
                            (listener.target as TaskDelegate).onTrainingEventClick.invoke(TaskClickEvent(task))
                        }
                    }
                }
                // Every path of kind 11 returns Unit at once, including those that only start
                // asynchronous work.
                Unit
            }
            12 -> {
                val fragment = target as TermsFragment
                // Settings are applied to both the activity and the application context before the
                // screen is popped.
                fragment.applySettings(fragment.requireActivity())
                fragment.applySettings(fragment.requireActivity().applicationContext)
                // popBackStack runs after both applySettings calls, so the screen closes only once
                // both contexts have been given the settings.
                fragment.findNavController().popBackStack()
                Unit
            }
            // 13 (the settings topics' adapter) stands in ActionInvoker2.kt.
            14 -> {
                (target as ConstructorStepPage).stepListener.onStepFinished(true)
                Unit
            }
            // Like kind 14, kinds 15 to 17 each tell the page's step listener that the step
            // finished, passing true; only the page type differs between them.
            15 -> {
                (target as WordInLanguageStepPage).stepListener.onStepFinished(true)
                Unit
            }
            16 -> {
                (target as CardStepPage).stepListener.onStepFinished(true)
                Unit
            }
            17 -> {
                (target as ChoiceStepPage).stepListener.onStepFinished(true)
                Unit
            }
            18 -> {
                val fragment = target as TrainingFragment
                // fragment.presenter is read now by the bound reference, so clicks go to the
                // presenter the fragment had when the adapter was built, even if the fragment's
                // presenter changes later.
                val adapter = TrainingListAdapter(
                    fragment.presenter::onTrainingEventClick,
                    fragment.textDecorator,
                    fragment.inputFeedbackManager
                )
                // The additional-task delegate wraps a single TaskItemDelegate whose listener is
                // CapturedAction(23, fragment) and which shares the fragment's
                // inputFeedbackManager.
                val additionalTaskDelegate = AdditionalTaskDelegate(
                    fragment.presenter::onAdditionalTaskCollapsed,
                    fragment.presenter::onAdditionalTaskExpanded,
                    listOf(TaskItemDelegate(CapturedAction(23, fragment), fragment.inputFeedbackManager, 4))
                )
                val delegatesManager = adapter.delegatesManager
                // Delegate order matters: the additional-task delegate is registered before the
                // plain task delegate.
                delegatesManager.delegates.add(additionalTaskDelegate)
                val taskDelegate = TaskDelegate(
                    fragment.presenter::onTrainingEventClick,
                    fragment.presenter::onTaskAnimationStarted,
                    fragment.inputFeedbackManager
                )
                // The plain TaskDelegate is added last, after the additional-task delegate.
                delegatesManager.delegates.add(taskDelegate)
                // The adapter is returned without being attached to any list; that is left to the
                // caller.
                adapter
            }
            19 -> {
                // Nothing animates when the presenter has no attached view. Unlike kind 10, the
                // scale animation on the image is started here.
                val fragment = (target as TranslationPracticeIntroPresenter).attachedView as TranslationPracticeIntroFragment?
                if (fragment != null) {
                    // The binding is assumed present while the fragment is attached; a null
                    // binding throws here.
                    val binding = fragment.binding!!
                    val image = (binding as TranslationPracticeIntroBinding).image
                    ViewAnimators.create(ViewAnimationSpec(11, ScaleSpec(8, 1.2F)), image).start()
                }
                Unit
            }
            // The skip handler is a reference bound to the presenter the fragment holds at this
            // moment.
            20 -> SkipClickAdapter((target as TranslationPracticeTrainingFragment).presenter::onSkipClick)
            21 -> {
                (target as TrialInfoFragment).presenter.onContinueClick()
                Unit
            }
            // The arguments are rebuilt from the saved state handle on each call and returned,
            // with nothing cached.
            22 -> TrialInfoFragmentArgs.Companion.fromSavedStateHandle((target as TrialInfoArgsHolder).savedStateHandle)
            23 -> {
                // target must be a holder whose listener is a FragmentLambda wrapping an
                // AiDialogsFragment; any other shape throws ClassCastException.
                val fragment = ((target as BindingViewHolder).listener as FragmentLambda).target as AiDialogsFragment
                val presenter = fragment.presenter as AiDialogsPresenter
                // The banner click is logged before the paywall opens, so the event is sent even
                // if opening the paywall fails.
                presenter.analytics.tracker.log(AiDialogsAnalyticsEvent.BANNER_CLICK)
                presenter.openPaywall(null, DialogsCategory.Recommend, AiDialogsPaywallContext.AiDialogsBanner)
                Unit
            }
            24 -> {
                // Navigation uses a fixed action from the test intro screen to the vocabulary test
                // screen.
                FragmentNavigationExt.navigateSafe(
                    target as VocabularyTestIntroFragment,
                    ActionOnlyNavDirections(R.id.action_testIntroFragment_to_vocabularyTestFragment)
                )
                Unit
            }
            25 -> W2wActivationDialogArgs.Companion.fromSavedStateHandle((target as W2wActivationArgsHolder).savedStateHandle)
            // 26 (the word details pager's adapter) stands in ActionInvoker2.kt.
            27 -> {
                val presenter = target as WordDetailsPagerPresenter
                // With no attached view, the presenter's pages are not shown and the call only
                // returns Unit.
                val view = presenter.attachedView as WordDetailsPagerView?
                view?.showPages(presenter.pages)
                Unit
            }
            // 28 (the words-a-day settings adapter) stands in ActionInvoker2.kt.
            else -> {
                // Every kind above 28, not only one value, lands here and builds a new delete key.
                val view = target as WordsInSentencesKeyboardView
                val context = view.context
                val layout = DeleteKeyLayout(context)
                // The layout is inflated with attachToRoot false and then added to the
                // DeleteKeyLayout by hand, so the layout is the key that is returned and the
                // inflated view is its child.
                val inflate = LayoutInflater.from(context).inflate(R.layout.widget_words_in_sentences_delete, layout, false)
                layout.addView(inflate)
                WidgetWordsInSentencesDeleteBinding.bind(inflate)
                // A generated id gives the delete key a unique id within the keyboard layout.
                layout.setId(View.generateViewId())
                // The click listener is given kind 15 and the keyboard view, so each new delete
                // key holds a reference to that keyboard.
                layout.setOnClickListener(ViewClickListener(15, view))
                layout
            }
        }
    }
}
