// The functions of the R8-merged ScreenFunctionReference whose screens are not in the build yet (or whose
// parts stand written in their classes); they go back into ScreenFunctionReference.invoke when those
// classes come in (case 14, the debug screen's buttons, stands in ScreenFunctionReference.kt; cases 0
// and 3-9, the AI dialogs', are the members their screens observe with: AiDialogAnswerDialog's and
// AiDialogTasksDialog's updateState, AiDialogTrainingFragment's updateState, updateUserInputState and
// onNavigationEvent, AiDialogsFragment's updateState and onNavigationEvent, AiDialogsLoadingFragment's
// onNavigationEvent). Out of the build.
package app

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.daldano.data.deprecated.LanguageLevel
import com.daldano.data.server.toJson
import com.daldano.domain.analytics.AppEvent.LevelAndTopicsChangeSourceScreen
import com.daldano.domain.model.Answer
import com.daldano.domain.model.SelectedTopicWordsModel
import com.daldano.presentation.ai_dialogs.AiDialogsFragment
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.choose_words.ChooseWordsFragment
import com.daldano.presentation.level_topics.LevelTopicsPagerAdapter.LevelTopicsItem
import com.daldano.presentation.new_onboarding.NewOnboardingFragment
import com.daldano.presentation.new_onboarding.select_level.OnboardingSelectLevelFragment
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.daldano.presentation.progress.word_list.dialog_word_error.WordErrorDialog
import com.daldano.presentation.settings.debug.DebugFragment
import com.daldano.presentation.settings.debug.progress.DebugProgressDialog
import com.daldano.presentation.trainings.ai_dialogs.info.AiDialogInfoFragment
import com.daldano.presentation.trainings.ai_dialogs.loading.AiDialogsLoadingFragment
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer.AiDialogAnswerDialog
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialog
import com.engbright.R
import com.google.android.material.snackbar.Snackbar
import kotlin.concurrent.withLock
import kotlin.jvm.internal.FunctionReferenceImpl
import app.core.BooleanPref
import app.core.CurrentEnvironment
import app.core.DebugPresenter
import app.core.DebugProgressHost
import app.core.ServerEnvironment
import app.core.do0
import app.core.dz6
import app.core.sd2
import app.core.si3
import app.core.tg4
import app.core.wh
import app.core.xq4

/**
 * Bound function reference shared by several screens; [functionId] selects the bound method.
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

    /**
     * Runs for function id 13; the receiver must be a ChooseWordsPresenter, and each event type
     * has its own branch before Unit is returned.
     */
    private fun handleChooseWordsEvent(o: Any?): Any? {
        // Handles every choose-words event in one chain; an event type that is not listed reaches
        // the final branch and throws.
        val event = o as ChooseWordsEvent
        val presenter = receiver as ChooseWordsPresenter
        val disposables = presenter.disposables
        val selection = presenter.selection
        val wordsDao = selection.wordsDao
        // selectedIds is the same collection that SelectWord later changes and measures, so
        // additions made there count toward the four-word limit.
        val selectedIds = selection.selectedIds
        val analytics = presenter.analytics
        if (event is ChooseWordsEvent.ToggleWordsVisibility) {
            presenter.isVisible = event.value
            val value = presenter.isVisible
            // Each topic page is told the new visibility first, so data and animation agree.
            presenter.pageTopics.forEach(TopicPageVisitor(TopicPageAction(0, presenter), 0))
            val view = presenter.view as ChooseWordsView?
            if (view != null) {
                val visible = presenter.isVisible
                val fragment = view as ChooseWordsFragment
                // The !! requires the fragment's binding to exist while the fragment is attached
                // as the presenter's view.
                val binding = fragment.viewBinding!! as FragmentChooseWordsBinding
                val topicsText = binding.topicsTextView
                val animators = ArrayList<Animator>()
                // The current page and both neighbours are animated, because the pager keeps the
                // pages next to the current one alive. An adjacent page that is missing or not a
                // KnowWordsPanel is skipped.
                val current = fragment.pageAt(binding.viewPager.currentItem) as? KnowWordsPanel
                // All three panels get the same pending page, visibility and scroll position, so
                // they animate toward one state.
                if (current != null) {
                    animators.add(current.createCountAnimator(fragment.pendingPage, visible, fragment.pendingScrollPosition))
                }
                val previous = fragment.pageAt(binding.viewPager.currentItem - 1) as? KnowWordsPanel
                if (previous != null) {
                    animators.add(previous.createCountAnimator(fragment.pendingPage, visible, fragment.pendingScrollPosition))
                }
                val next = fragment.pageAt(binding.viewPager.currentItem + 1) as? KnowWordsPanel
                if (next != null) {
                    animators.add(next.createCountAnimator(fragment.pendingPage, visible, fragment.pendingScrollPosition))
                }
                // Showing collapses the top padding to 0. Hiding grows it from 0 to the content
                // height. Both run for 500 ms together with the count animators.
                val heightAnimator = if (visible) {
                    // Starts from the pager's current top padding rather than a fixed value; for
                    // example, a padding of 240 animates from 240 to 0.
                    ValueAnimator.ofInt(binding.viewPager.paddingTop, 0)
                } else {
                    // Always starts at 0, whatever the current padding is, and ends at
                    // contentHeight().
                    ValueAnimator.ofInt(0, fragment.contentHeight())
                }
                heightAnimator.duration = 500L
                heightAnimator.addUpdateListener(BindingUpdateListener(3, binding))
                val set = AnimatorSet()
                // AnimatorSet.setDuration overrides each child's duration, so the count animators
                // also last 500 ms.
                set.duration = 500L
                // The panels' animators come first and the padding animator last; playTogether
                // starts them all at once.
                set.playTogether(*animators.toTypedArray(), heightAnimator)
                set.start()
                val topicsRecyclerView = binding.topicsRecyclerView
                // The topics list and its title fade opposite to the words: out when words become
                // visible, in when they are hidden.
                if (visible) {
                    ViewAnimations.fadeOut(topicsRecyclerView, 0L, null, 5)
                    ViewAnimations.fadeOut(topicsText, 0L, null, 5)
                } else {
                    ViewAnimations.fadeIn(topicsRecyclerView, 0L, null, 5)
                    ViewAnimations.fadeIn(topicsText, 0L, null, 5)
                }
            }
            // Runs 550 ms later, just after the 500 ms animation set ends, so the follow-up work
            // does not interrupt it.
            DelayedActions.onPresenter(presenter, 550L, PresenterAction(presenter, 1))
            // Uses the value captured right after the toggle, which is the new visibility state.
            analytics.track(WordsHiddenEvent(0, value))
        } else if (event is ChooseWordsEvent.MarkKnown) {
            val id = event.id
            val known = event.known
            // Marking known and unmarking use different DAO paths. Both are subscribed on tg4.c
            // and observed through wh.a(), with errors only logged.
            val completable = if (known) {
                val dao = wordsDao as WordsDaoImpl
                do0(dao.loadWord(id), 3, WordDaoCall(dao, id, 2))
            } else {
                dz6.c((wordsDao as WordsDaoImpl).databaseHolder.database, WordDaoAction(7, id))
            }
            disposables.a(
                completable.g(tg4.c).c(wh.a()).d(MarkKnownAction(known, presenter, id), CompletableErrors.logError)
            )
        } else if (event is ChooseWordsEvent.SelectWord) {
            val id = event.id
            val selected = event.selected
            // Selecting a word also runs the same DAO action as unmarking it, then loads tasks for
            // the word at the current position. The !! needs an item at that position.
            if (selected) {
                disposables.a(
                    dz6.c((wordsDao as WordsDaoImpl).databaseHolder.database, WordDaoAction(7, id))
                        .g(tg4.c).c(wh.a()).d({}, CompletableErrors.logError)
                )
                // The id is added before the count check below, so the fourth selection completes
                // the selection at once.
                selectedIds.add(id)
                // wordItems is indexed by the pager's current position, so the tasks loaded belong
                // to the word on screen, which is not necessarily the word with this id.
                val wordItem = presenter.wordItems[presenter.currentPosition()]!!
                val tasks = presenter.wordsRepository.loadTasks(wordItem.id).i(tg4.c)
                val mainThread = wh.a()
                disposables.a(xq4(tasks, mainThread, 0).f(WordLoadedConsumer(presenter, 5, wordItem), RxErrorHandlers.logOnly))
            } else {
                selectedIds.remove(id)
            }
            // Reaching exactly four selected ids completes the selection. The ids are saved as
            // JSON with the topic id, and the screen moves on instead of updating counts.
            if (selectedIds.size == 4) {
                // The JSON pairs the selection's topicId with the selected ids and is kept on the
                // selection as selectedWordsJson.
                val json = SelectedTopicWordsModel(selection.topicId, selectedIds).toJson()
                selection.selectedWordsJson = json
                val size = presenter.chosenWords.size
                // The event reports the size of presenter.chosenWords, not the size of
                // selectedIds.
                analytics.track(WordsChosenEvent(size, 0))
                val view = presenter.view as ChooseWordsView?
                if (view != null) {
                    val fromTraining = presenter.openedFromTraining
                    // The page-change callback is unregistered before navigating, so page changes
                    // during the exit no longer reach this fragment.
                    val fragment = view as ChooseWordsFragment
                    (fragment.viewBinding!! as FragmentChooseWordsBinding).viewPager
                        .unregisterOnPageChangeCallback(fragment.pageChangeCallback.value)
                    // A screen opened from training returns to training; otherwise it goes to the
                    // topic screen with the selected topic id.
                    if (fromTraining) {
                        val controller = fragment.findNavController()
                        val placeStartedFrom = fragment.args.placeStartedFrom
                        NavigationExtensions.navigateSafely(controller, ChooseWordsToTrainingDirections(placeStartedFrom))
                    } else {
                        val controller = fragment.findNavController()
                        val placeStartedFrom = fragment.args.placeStartedFrom
                        val selectedTopicId = fragment.args.selectedTopicId
                        NavigationExtensions.navigateSafely(
                            controller,
                            ChooseWordsToTopicDirections(placeStartedFrom, selectedTopicId)
                        )
                    }
                }
            } else {
                // Fewer than four selected. A new selection refreshes after 500 ms and a
                // deselection refreshes at once; either way the chosen count on screen is updated.
                presenter.updateSelection(id, false, selected)
                if (selected) {
                    DelayedActions.onPresenter(presenter, 500L, PresenterAction(presenter, 2))
                } else {
                    presenter.refreshTopics()
                }
                val view = presenter.view as ChooseWordsView?
                if (view != null) {
                    // The count shown is the size of selectedIds after the add or remove; for
                    // example, 2 after selecting a second word.
                    val size = selectedIds.size
                    (view as ChooseWordsFragment).setChosenCount(size)
                }
            }
        } else if (event is ChooseWordsEvent.PlayWord) {
            val id = event.id
            val source = event.source
            // Playback goes straight to the audio player, together with the presenter and the
            // event's source.
            presenter.audioPlayer.play(id, presenter, source)
        } else if (event is ChooseWordsEvent.Delete) {
            val view = presenter.view as ChooseWordsView?
            if (view != null) {
                val id = event.id
                val fragment = view as ChooseWordsFragment
                val dialogs = AlertDialogs.instance
                val context = fragment.requireContext()
                // The trailing flag value chooses which optional dialog arguments apply; 1888 here
                // matches the abort dialog used elsewhere.
                AlertDialogs.show(
                    dialogs, context, fragment.getString(R.string.delete_word),
                    fragment.getString(R.string.we_will_never_offer_it_again),
                    fragment.getString(R.string.delete), DeleteWordListener(fragment, id, 1),
                    fragment.getString(R.string.cancel), null, null, 1888
                )
            }
        } else if (event is ChooseWordsEvent.Error) {
            val view = presenter.view as ChooseWordsView?
            if (view != null) {
                val id = event.id
                val fragment = view as ChooseWordsFragment
                // The report callback carries the fragment and the word id, so a report made in
                // the dialog applies to that word.
                val callback = WordErrorCallback(fragment, id, 1)
                val dialog = WordErrorDialog()
                dialog.onReport = callback
                // The dialog is shown in the child fragment manager under the tag
                // [WordErrorDialog].
                dialog.show(fragment.childFragmentManager, "[WordErrorDialog]")
            }
        } else if (event == ChooseWordsEvent.ChangeLevel) {
            val view = presenter.view as ChooseWordsView?
            if (view != null) {
                val controller = (view as ChooseWordsFragment).findNavController()
                // Both change events open the same level-and-topics screen with the CHOOSE_WORDS
                // source; only the tab differs, LEVEL here and TOPICS below.
                NavigationExtensions.navigateSafely(
                    controller,
                    ChooseWordsToLevelTopicsDirections(LevelAndTopicsChangeSourceScreen.CHOOSE_WORDS, LevelTopicsItem.LEVEL)
                )
            }
        } else {
            // ChangeTopics is the only value that is still allowed here; any other event throws.
            if (event != ChooseWordsEvent.ChangeTopics) {
                throw NoWhenBranchMatchedException()
            }
            val view = presenter.view as ChooseWordsView?
            if (view != null) {
                val controller = (view as ChooseWordsFragment).findNavController()
                NavigationExtensions.navigateSafely(
                    controller,
                    ChooseWordsToLevelTopicsDirections(LevelAndTopicsChangeSourceScreen.CHOOSE_WORDS, LevelTopicsItem.TOPICS)
                )
            }
        }
        // Every branch that completes returns Unit, because invoke's (Any?) -> Any? type requires
        // a value.
        return Unit
    }

    /**
     * Runs for id 15; only UrlChanged is acted on, and any other DebugEvent returns Unit with no
     * effect.
     */
    private fun handleDebugEvent(o: Any?): Any? {
        val event = o as DebugEvent
        val presenter = receiver as DebugPresenter
        if (event is DebugEvent.UrlChanged) {
            val repository = presenter.repository
            // The URL is taken from the server entry that the event carries.
            val url = event.server.url
            // The new base URL is stored before refresh() so the refreshed screen shows it.
            repository.baseUrl = url
            presenter.refresh()
            // The snackbar needs a DebugFragment as the view; when the presenter has none, only
            // the URL change and the refresh take effect.
            val fragment = presenter.view as DebugFragment?
            if (fragment != null) {
                val text = fragment.getString(R.string.debug_chaange_url_snackbar)
                val actionText = fragment.getString(R.string.debug_chaange_url_snackbar_button)
                val root = (fragment.viewBinding!! as FragmentDebugBinding).root
                // Indefinite length keeps the notice up until the user acts on it or it is
                // replaced.
                Snackbar.make(root, text, Snackbar.LENGTH_INDEFINITE)
                    .setAction(actionText, DebugSnackbarClick(2, fragment))
                    .show()
            }
        }
        return Unit
    }

    /**
     * Runs for id 18 with the set of invalidated table ids; each wrapper's ids are matched against
     * that set.
     */
    private fun notifyInvalidatedTables(o: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val tableIds = o as Set<Int>
        val tracker = receiver as sd2
        // The wrapper list is copied under the lock and the callbacks run after it is released, so
        // a callback that adds or removes an observer does not run while the lock is held.
        val wrappers = tracker.d.withLock { tracker.c.values.toList() }
        @Suppress("UNCHECKED_CAST")
        for (wrapper in wrappers as List<si3>) {
            val ids = wrapper.b
            // Builds the subset this wrapper cares about. With no ids nothing fires. With one id
            // the whole d set is passed. With several, the entry of c at the same index is
            // collected for each matching id. Example: b = [3, 7], invalidated {7} gives {c[1]}.
            val invalidated = when (ids.size) {
                0 -> emptySet()
                1 -> if (tableIds.contains(ids[0])) wrapper.d else emptySet()
                else -> buildSet {
                    ids.forEachIndexed { index, id ->
                        if (tableIds.contains(id)) {
                            add(wrapper.c[index])
                        }
                    }
                }
            }
            // Observers are called only when at least one of their tables changed; an empty result
            // is never delivered.
            if (invalidated.isNotEmpty()) {
                wrapper.a.a(invalidated)
            }
        }
        return Unit
    }

    /**
     * Forwards straight to the host; the return value is passed through unchanged.
     */
    private fun handlePrimary(o: Any?): Any? {
        val state = o as NodeState
        return (receiver as ViewModelHost).onPrimary(state)
    }

    /**
     * Works like handlePrimary but calls onSecondary; the host's result is returned as is.
     */
    private fun handleSecondary(o: Any?): Any? {
        val state = o as NodeState
        return (receiver as ViewModelHost).onSecondary(state)
    }

    /**
     * Runs for id 23 with the onboarding state. It always updates the buttons, dots and icons,
     * then either just moves the pager or rebuilds it, depending on isInitialized and on whether
     * the screen list changed.
     */
    private fun renderOnboarding(o: Any?): Any? {
        val state = o as ScreensState
        val fragment = receiver as NewOnboardingFragment
        val binding = fragment.viewBinding!! as FragmentNewOnboardingBinding
        val enabled = state.enabled
        val page = state.page
        val screens = state.screens
        // nextButton follows state.enabled on every render, while skipButton is hidden every time
        // regardless of the state.
        binding.nextButton.isEnabled = enabled
        binding.skipButton.visibility = View.GONE
        val dotsIndicator = binding.dotsIndicator
        val adapter = fragment.pagerAdapter
        // Only pages with SHOW_AND_MOVE count as dots. With no adapter the count is 0.
        val dotsCount = adapter?.items?.count { it.mode() == TransitionMode.SHOW_AND_MOVE } ?: 0
        dotsIndicator.setDotsCount(dotsCount)
        val iconsAdapter = fragment.pagerAdapter
        // Icons are keyed by adapter position, not list index, so they line up with the dots even
        // when the two differ.
        val icons: Map<Int, Int> = if (iconsAdapter != null) {
            val map = LinkedHashMap<Int, Int>()
            // An item whose iconRes() is null gets no entry in the map.
            iconsAdapter.items.forEachIndexed { index, item ->
                val icon = iconsAdapter.items[index].iconRes()
                if (icon != null) {
                    // The key is positionOf(item), not index; for example, an item at index 2
                    // whose position is 1 stores its icon under 1.
                    map[iconsAdapter.positionOf(item)] = icon.toInt()
                }
            }
            map
        } else {
            emptyMap()
        }
        binding.dotsIndicator.setCustomIcons(icons)
        // Once set up, the same screen list only moves the pager, and only when the page differs.
        // A null adapter also takes this path after setup.
        if (fragment.isInitialized) {
            val current = fragment.pagerAdapter
            // Lists compare with ==, which means equal elements in the same order, not the same
            // object.
            if (current == null || current.screens == screens) {
                if (fragment.currentPage != page) {
                    fragment.currentPage = page
                    fragment.setCurrentPage(page, true)
                }
                return Unit
            }
        }
        // The pager is rebuilt from scratch when the screen list changes.
        val viewPager = binding.viewPager
        val pageCallback = fragment.pageCallback
        // The callback is removed and the adapter is cleared before the child fragments are
        // removed, so the old pager cannot report events for pages that are being torn down.
        viewPager.unregisterOnPageChangeCallback(pageCallback)
        binding.viewPager.adapter = null
        // These are set while the adapter is null; -1 is ViewPager2's default offscreen page
        // limit.
        binding.viewPager.currentItem = -1
        binding.viewPager.offscreenPageLimit = -1
        val children = fragment.childFragmentManager.fragments
        for (child in children) {
            // commitNow removes each old page fragment synchronously, so the new adapter cannot
            // pick up fragments left from the previous screen list.
            fragment.childFragmentManager.beginTransaction().remove(child).commitNow()
        }
        // A new FragmentAdapter is created on every rebuild and stored on the fragment before the
        // pager gets it.
        val newAdapter = FragmentAdapter(fragment)
        fragment.pagerAdapter = newAdapter
        viewPager.adapter = newAdapter
        val pagerAdapter = fragment.pagerAdapter
        if (pagerAdapter != null) {
            val adapterScreens = pagerAdapter.screens
            // The screens are copied into the adapter's own list and the page items are rebuilt
            // from them; both must change together.
            if (adapterScreens != screens) {
                adapterScreens.clear()
                adapterScreens.addAll(screens)
                // Each screen becomes one page item through OnboardingPages.create, so items and
                // screens keep the same order and length.
                pagerAdapter.items = screens.map { OnboardingPages.create(it) }
                pagerAdapter.notifyDataSetChanged()
            }
        }
        // currentPage is set before the callback is registered, so the stored page already matches
        // when page events start to arrive.
        fragment.currentPage = page
        viewPager.registerOnPageChangeCallback(pageCallback)
        // The target page is selected 300 ms later so the new adapter has time to lay out first.
        DelayedActions.onView(viewPager, 300L, OnboardingPageSelector(fragment, state, viewPager, 8))
        // Set last; until this runs, any state update rebuilds the pager again.
        fragment.isInitialized = true
        return Unit
    }

    /**
     * Runs for id 24; each of the four OnboardingNavigation values opens one destination through
     * OnboardingUi.navigate.
     */
    private fun handleOnboardingNavigation(o: Any?): Any? {
        val navigation = o as OnboardingNavigation
        val fragment = receiver as NewOnboardingFragment
        // Each navigation value maps to one destination; a value that is not handled throws.
        when (navigation) {
            OnboardingNavigation.PaywallTrial -> OnboardingUi.navigate(
                fragment,
                OnboardingToTrialPaywallDirections(AiDialogsPaywallContext.OnboardingTrialInfo, PaywallContext.ONBOADRING)
            )

            OnboardingNavigation.Vocabulary -> OnboardingUi.navigate(
                fragment,
                ActionOnlyNavDirections(R.id.action_newOnboardingFragment_to_vocabularyTestIntroFragment)
            )

            OnboardingNavigation.Training -> OnboardingUi.navigate(
                fragment,
                ActionOnlyNavDirections(R.id.action_newOnboardingFragment_to_trainingFragmentAnim)
            )

            // PaywallOther uses the same two paywall contexts as PaywallTrial but a different
            // directions class.
            OnboardingNavigation.PaywallOther -> OnboardingUi.navigate(
                fragment,
                OnboardingToPaywallDirections(AiDialogsPaywallContext.OnboardingTrialInfo, PaywallContext.ONBOADRING)
            )

            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    /**
     * Runs for id 25; every state change submits the whole four-item list again, the title header
     * and then the beginner, intermediate and advanced items.
     */
    private fun renderSelectLevel(o: Any?): Any? {
        val state = o as LanguageLevelState
        val fragment = receiver as OnboardingSelectLevelFragment
        val adapter = fragment.levelViewModel.value
        val context = fragment.requireContext()
        // The title's text and colour come from resources and are wrapped in a TextViewModel with
        // the Medium_Title_4 style.
        val string = context.getString(R.string.choose_your_language_level_en)
        val color = context.getColor(R.color.text_onboarding_1)
        val title = TextViewModel(string, R.style.Medium_Title_4, color, 0, 0, 4082)
        val header = ChooseLevelItem("choose_level_item", title)
        // state.level is passed to every level item, so each item is built against the level
        // currently chosen.
        val level = state.level
        // A header and three fixed levels; each level item is built with the currently chosen
        // level.
        ListAdapterBase.submitAll(
            adapter,
            listOf<ListItem>(
                header,
                OnboardingUi.levelItem(context, "beginner", LanguageLevel.Beginner, level),
                OnboardingUi.levelItem(context, "intermediate", LanguageLevel.Intermediate, level),
                OnboardingUi.levelItem(context, "advanced", LanguageLevel.Advanced, level)
            )
        )
        return Unit
    }

    /**
     * Dispatches on functionId. Every id from 29 upward falls through to the last branch, so a new
     * handler must take an unused number below 29 or that branch's casts will fail.
     */
    override fun invoke(o: Any?): Any? {
        // Ids without a branch here (0, 3, 5, 6, 8, 9, 14, every id from 26 upward and negative
        // ones) reach else and return Unit without reading o or the receiver.
        when (functionId) {
            // 0 (the AI dialog answer dialog's rows) is AiDialogAnswerDialog.updateState.

            1 -> {
                // Id 1 renders the info screen: a header built from the formatted text, its width
                // and the count, followed by one TasksHeader that holds all task rows.
                val info = o as InfoState
                val fragment = receiver as AiDialogInfoFragment
                val adapter = fragment.adapter.value
                val context = fragment.requireContext()
                // Read here without using the value.
                fragment.textDecorator
                val text = info.text
                val items = ArrayList<ListItem>()
                val tasks = info.tasks
                // The width is computed from the raw text, not from the formatted result.
                val formatted = TextFormatter.format(context, text)
                val width = TextFormatter.width(text)
                items.add(InfoHeader(InfoText(formatted, width, info.count)))
                val taskRows = ArrayList<ListItem>()
                val mainTask = info.mainTask
                // The main-task header appears only when there is a main task. The additional
                // header appears only when that list is not empty. Both sets of rows share a
                // single TasksHeader.
                if (mainTask != null) {
                    val string = context.resources.getString(R.string.main_task)
                    val color = context.getColor(R.color.text_primary)
                    taskRows.add(
                        ChooseLevelItem("main_task_id", TextViewModel(string, R.style.Bold_Title_5, color, 0, 0, 4080))
                    )
                    // Task rows use the task id as their list id, while the two section titles use
                    // the fixed ids main_task_id and additional_tasks.
                    taskRows.add(ChooseLevelItem(mainTask.id.toString(), TaskFormatter.format(context, mainTask)))
                }
                if (tasks.isNotEmpty()) {
                    val string = context.resources.getString(R.string.additional_tasks)
                    val color = context.getColor(R.color.text_primary)
                    taskRows.add(
                        ChooseLevelItem("additional_tasks", TextViewModel(string, R.style.Bold_Title_5, color, 0, 0, 4080))
                    )
                    taskRows.addAll(tasks.map { ChooseLevelItem(it.id.toString(), TaskFormatter.format(context, it)) })
                }
                // The TasksHeader is added even when there is neither a main task nor any
                // additional task, and then holds an empty list. Example: no main task and two
                // additional tasks give three rows, the title and the two tasks.
                items.add(TasksHeader(taskRows))
                adapter.submit(items, SimpleCallback(6))
                return Unit
            }

            2 -> {
                // Id 2 handles the info screen's actions: Open goes to the training with the
                // action's id, Back pops the back stack, and any other value throws.
                val action = o as InfoAction
                val fragment = receiver as AiDialogInfoFragment
                when (action) {
                    is InfoAction.Open -> NavigationExtensions.navigateSafely(
                        fragment.findNavController(),
                        InfoToTrainingDirections(action.id)
                    )

                    InfoAction.Back -> fragment.findNavController().popBackStack()
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            // 3 (the AI dialog tasks dialog's rows) is AiDialogTasksDialog.updateState.

            // 4 (the AI dialog: its tutor, tasks counter and messages) is
            // AiDialogTrainingFragment.updateState; two of its parts wait here: the received hint's
            // row with its bold title (the built tip row shows the tip and its translation,
            // DialogItemBinder) and the bottom panel's fade (no view or state field for it in the
            // build).
            4 -> {
                // Id 4 builds a hint item when a hint is shown and fades the bottom panel in or
                // out over 300 ms.
                val state = o as TrainingState
                val fragment = receiver as AiDialogTrainingFragment
                val binding = fragment.viewBinding!! as FragmentAiDialogTrainingBinding
                val context1 = fragment.requireContext()
                val textDecorator = fragment.textDecorator
                val hint = state.hint
                val hintItem = if (hint is HintState.Shown) {
                    val title = context1.getString(R.string.hint)
                    // The hint title is wrapped in <m> so the single FontSpan applies to the
                    // title only.
                    val builder = StringBuilder("<m>" + title + "</m>").append("\n")
                    // Example: hint title T and hint text X give <m>T</m>, a line break, then X,
                    // before decoration.
                    val decorated = textDecorator.apply(builder.append(hint.text).toString(), FontSpan(1))
                    HintItem(HintContent.Text(decorated, hint.id))
                } else {
                    null
                }
                if (state.showBottomPanel) {
                    ViewAnimations.fadeIn(binding.bottomPanel, 300L, null, 4)
                } else {
                    ViewAnimations.fadeOut(binding.bottomPanel, 300L, null, 4)
                }
                return Unit
            }

            // 5 (the AI dialog's input) is AiDialogTrainingFragment.updateUserInputState.

            // 6 (what the AI dialog opens or shows next) is AiDialogTrainingFragment.onNavigationEvent.

            // 7 (the AI dialogs tab: its categories, the upsale banner and the sorted dialogs) is
            // AiDialogsFragment.updateState, its list always shown (the build's state has no
            // showUpsale, which held it: `if (state.showUpsale) {`); its part for the language-level
            // overlay's card waits here with AiDialogsViewAction, which sets and answers that overlay.
            7 -> {
                // Id 7 shows or hides the secondary card; when shown, the card is built from the
                // first item's key and count, and a click on it runs DialogsFragmentAction.
                val state = o as DialogsState
                val fragment = receiver as AiDialogsFragment
                val items = state.items
                // Requires a non-empty item list, because first() throws on an empty one.
                if (state.showSecond) {
                    val context1 = fragment.requireContext()
                    val text = TextFormatter.format(context1, items.first().key)
                    val width = TextFormatter.width(items.first().key)
                    val count = items.first().count
                    val model = LevelModel(count, width, text, false, false)
                    val binding = fragment.viewBinding!! as FragmentAiDialogsBinding
                    // The root is made visible before the card gets its model; the else branch
                    // uses GONE, so the hidden card takes no space.
                    binding.secondary.root.visibility = View.VISIBLE
                    binding.secondary.card.setView(model)
                    ClickListeners.setSafeClick(binding.secondary.card, DialogsFragmentAction(fragment, 1))
                } else {
                    val binding = fragment.viewBinding!! as FragmentAiDialogsBinding
                    binding.secondary.root.visibility = View.GONE
                }
                return Unit
            }

            // 8 (where a dialog of the AI dialogs tab leads) is AiDialogsFragment.onNavigationEvent.
            // 9 (the AI dialog loading screen's actions) is AiDialogsLoadingFragment.onNavigationEvent.

            10 -> {
                val text = o as String
                // The receiver is only cast; parsing uses the static function.
                receiver as StringParser
                return StringParser.parse(text)
            }

            11 -> {
                val text = o as String
                val state = receiver as TextState
                // The text is stored first, then update, refresh and apply run in that order, so
                // each step sees the new text.
                state.text = text
                state.update()
                state.refresh()
                state.apply()
                return Unit
            }

            12 -> {
                // Accepts any Number and narrows it to Long.
                val topicId = (o as Number).toLong()
                val presenter = receiver as ChooseWordsPresenter
                // topicId is stored before the view work, so the adapter update below reads the
                // new id from the presenter.
                presenter.topicId = topicId
                val view = presenter.view as ChooseWordsView?
                if (view != null) {
                    val binding = (view as ChooseWordsFragment).viewBinding!! as FragmentChooseWordsBinding
                    // The words fade out over 350 ms. One presenter action runs at 350 ms, when
                    // the fade ends, and the other at 450 ms.
                    ViewAnimations.fadeOut(binding.viewPager, 350L, null, 6)
                }
                val view1 = presenter.view as ChooseWordsView?
                if (view1 != null) {
                    val topics = presenter.topics
                    val selectedTopicId = presenter.topicId
                    val fragment = view1 as ChooseWordsFragment
                    // The words adapter gets the presenter's topics and the new topic id in a
                    // TopicWordsUpdate posted through AdapterUpdates.
                    AdapterUpdates.post(fragment.wordsAdapter.value, TopicWordsUpdate(fragment, topics, selectedTopicId, 0))
                }
                // Both actions are scheduled even when there is no view; PresenterAction code 5
                // runs at 350 ms and code 0 at 450 ms.
                DelayedActions.onPresenter(presenter, 350L, PresenterAction(presenter, 5))
                DelayedActions.onPresenter(presenter, 450L, PresenterAction(presenter, 0))
                return Unit
            }

            // Ids 13, 15, 18 and 21 to 25 delegate to the private handlers above and return their
            // results, which are Unit except for 21 and 22.
            13 -> return handleChooseWordsEvent(o)
            15 -> return handleDebugEvent(o)
            16 -> {
                val state = o as NodeState
                // Id 16 returns whatever Repository.onEvent returns for the state.
                return (receiver as Repository).onEvent(state)
            }

            17 -> {
                val key = o as ObserverKey
                // Id 17 returns a new RepositoryObserver for each key instead of Unit.
                return RepositoryObserver(receiver as Repository, key)
            }

            18 -> return notifyInvalidatedTables(o)
            19 -> {
                // The cast accepts null, so a null error is passed on to handle unchanged.
                val error = o as Throwable?
                (receiver as ErrorHandler).handle(error)
                return Unit
            }

            20 -> {
                val input = o as TransformInput
                // Id 20 returns the transformer's result for the input.
                return (receiver as ItemTransformer).transform(input)
            }

            21 -> return handlePrimary(o)
            22 -> return handleSecondary(o)
            23 -> return renderOnboarding(o)
            24 -> return handleOnboardingNavigation(o)
            25 -> return renderSelectLevel(o)
            // 26, 27, 28: the split pages' state renderers are OnboardingSplit1/2/3Fragment.updateState.
            // Every other id is the fourth split page's state renderer, OnboardingSplit4Fragment.updateState.
            else -> return Unit
        }
    }

    // Case 14's branches for ordinals 11 and 12 (products granted by the debug screen; no such grant
    // is built) and 13 (the debug progress dialog); the rest of case 14 stands in
    // ScreenFunctionReference.kt.
    private fun waitingDebugButtons(button: ScreenButton, presenter: DebugPresenter, disposables: Disposables, repository: DebugProgressHost) {
        // Chooses by ordinal: 11 grants FOREVER, 12 grants AI_DIALOGS_UPSALE, 13 opens the
        // progress dialog, and any other ordinal does nothing.
        when (button.ordinal) {
            11 -> disposables.a(
                RxSubscriptions.subscribe(
                    repository.grantProduct(PurchaseProduct.FOREVER).g(tg4.c), SimpleCallback(13), ErrorCallback(11)
                )
            )

            12 -> disposables.a(
                RxSubscriptions.subscribe(
                    repository.grantProduct(PurchaseProduct.AI_DIALOGS_UPSALE).g(tg4.c), SimpleCallback(14), ErrorCallback(12)
                )
            )

            13 -> {
                // The dialog opens only while the presenter has a DebugFragment and no fragment
                // with the tag [DebugProgressDialog] is present, so repeated taps do not stack
                // copies.
                val fragment = presenter.view as DebugFragment?
                if (fragment != null && fragment.childFragmentManager.findFragmentByTag("[DebugProgressDialog]") == null) {
                    DebugProgressDialog().show(fragment.childFragmentManager, "[DebugProgressDialog]")
                }
            }
        }
    }
}
