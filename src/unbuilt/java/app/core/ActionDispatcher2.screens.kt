// The members of the R8-merged ActionDispatcher2 for screens and library code not built yet (Room change
// emitter, RecyclerView child removal, notifications, topics, AI dialogs, swipe dismiss, w2w
// activation; kinds 10, the main screen's AI dialogs tab badge, and 20, the translation practice's verdict, and kind 16's topic training header stand in ActionDispatcher2.kt): they go back into ActionDispatcher2 when those classes come in. Out of the build.
package app.core

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.daldano.billing.data.AppAccessState
import com.daldano.common.ui.segmented_progress_bar.TickSegmentedProgressBar
import com.daldano.data.server.AiDialogCategoryServerModel
import com.daldano.data.server.TranslationPracticeValidateResponse
import com.daldano.data.server.W2wActivateResponse
import com.daldano.domain.TranslationPracticeDirection
import com.daldano.domain.analytics.AppEvent.EveryDay.TranslationPracticeInvalidAttemptReason
import com.daldano.domain.model.vocabulary_task.VocabularyTestDataModel
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.education.topic.TopicTrainingFragment
import com.daldano.presentation.main.SingleActivity
import com.daldano.presentation.settings.topics.TopicsFragment
import com.daldano.presentation.tutorial.paywall.TutorialPaywallFragment
import com.daldano.util.notifications.LocalNotification
import com.engbright.R
import com.google.android.material.behavior.SwipeDismissBehavior
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Shared callback object; [kind] selects the behaviour and [target] holds the object it works on.
 */
class ActionDispatcher2(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ItemConsumer, ItemFunction, PairFunction, ViewCommand, EmitterSource {

    /**
     * The no-argument form uses kind 8 with an empty insertion-ordered set as its target.
     */
    constructor() : this(8, LinkedHashSet<Any>())

    /**
     * Registers a table observer for the target source and then emits the source, so each
     * subscriber gets one value at once and another after every BillingOrder change.
     */
    override fun subscribe(emitter: ChangeEmitter) {
        // The target must be an OrderQuerySource here; any other target throws ClassCastException
        // when subscribe runs.
        val source = target as OrderQuerySource
        val observer = TableObserver(emitter, source)
        when (source.kind) {
            // Registration happens before the first onNext, so a change to the BillingOrder table
            // made right after the first value is still reported through the observer.
            0 -> (source.database.observerRegistry as TableObserverRegistry).addObserver(arrayOf("BillingOrder"), observer)
            else -> (source.database.observerRegistry as TableObserverRegistry).addObserver(arrayOf("BillingOrder"), observer)
        }
        // The observer is tied to the emitter, so it is removed when the emitter is disposed.
        EmitterDisposables.attach(emitter, observer)
        // The source is emitted once right away, so subscribers get a value without waiting for
        // the first table change.
        emitter.onNext(source)
    }

    /**
     * Removes the child at index i from the RecyclerView held as target.
     */
    fun removeChildAt(i: Int) {
        val recyclerView = target as RecyclerView
        val childAt = recyclerView.getChildAt(i)
        // getChildAt returns null for an index with no child. In that case only removeViewAt runs.
        if (childAt != null) {
            // These calls run while the child is still attached at index i; once removeViewAt
            // runs, the index no longer refers to it.
            recyclerView.r(childAt)
            childAt.clearAnimation()
        }
        // Runs whether or not a child was found, so an index with no child still reaches
        // removeViewAt.
        recyclerView.removeViewAt(i)
    }

    /**
     * Each kind expects its own value type and target; the casts fail with ClassCastException when
     * they do not match.
     */
    override fun accept(value: Any?) {
        when (kind) {
            1 -> {
                // Kind 1 passes the notification to the reminder notifier with the EveryDay
                // reminder type.
                val notification = value as LocalNotification
                (target as ReminderNotifier).markShownAndNotify(notification, ReminderType.EveryDay)
            }

            2 -> {
                // Kind 2 wraps the loaded lessons in a new CurriculumState and publishes it on the
                // view model's state.
                val lessons = value as List<*>
                (target as CurriculumViewModel).state.publish(CurriculumState(lessons))
            }

            // 10 (the main screen's AI dialogs tab: lock icon or blinking badge) stands in ActionDispatcher2.kt.

            16 -> {
                // Kind 16 expects topic stats and a presenter whose view is the topic training
                // fragment; with no attached view nothing is built.
                val stats = value as TopicProgressStats
                val fragment = (target as TopicTrainingPresenter).view as TopicTrainingFragment?
                if (fragment != null) {
                    // The header (title, icon, progress text, description and bar) stands in ActionDispatcher2.kt,
                    // which then lists the topic's learn and repeat tasks: these tab rows wait, as no code
                    // computes stats.testTab, trainTab or conversationTab.
                    val tasks = ArrayList<TrainingTask>()
                    // Tabs are added in the order test, train, conversation, and a null tab is
                    // left out, so the adapter gets zero to three rows in that order.
                    val testTab = stats.testTab
                    if (testTab != null) {
                        tasks.add(TestTabTask(TaskProgress(testTab.completedCount, testTab.isCompleted, testTab.totalCount)))
                    }
                    val trainTab = stats.trainTab
                    if (trainTab != null) {
                        tasks.add(TrainTabTask(TaskProgress(trainTab.completedCount, trainTab.isCompleted, trainTab.totalCount)))
                    }
                    val conversationTab = stats.conversationTab
                    if (conversationTab != null) {
                        tasks.add(
                            ConversationTabTask(
                                TaskProgress(conversationTab.completedCount, conversationTab.isCompleted, conversationTab.totalCount)
                            )
                        )
                    }

                    // Adapter, mapper and resources are taken from the fragment, so titles are
                    // resolved with its current resources.
                    val taskAdapter = fragment.taskAdapter
                    val taskItemMapper = fragment.taskItemMapper
                    val resources = fragment.resources
                    val items = tasks.map { task ->
                        val colorRes = taskItemMapper.colorResOf(task)
                        val progress = task.progress
                        val iconRes = taskItemMapper.iconResOf(task)
                        val title = taskItemMapper.titleOf(resources, task)
                        // Tasks that are not unlocked get the lock icon. Unlocked tasks get no
                        // icon.
                        val lockIcon: Int? = if (!progress.isUnlocked()) R.drawable.ic_training_task_lock else null
                        // A task is dimmed when it has no progress yet or is already completed.
                        val dimmed = !progress.hasProgress() || progress.isCompleted
                        // The second field is always null and the seventh always false here; only
                        // title, icons, color, task and the dimmed flag vary per task.
                        TrainingTaskItem(TrainingTaskItemState(title, null, iconRes, lockIcon, colorRes, task, false, dimmed))
                    }
                    // A fresh ArrayList copy of the mapped rows is submitted, so later changes to
                    // the mapped list cannot reach the adapter.
                    taskAdapter.submit(ArrayList(items), ListCommitCallback(6))
                }
            }

            // Case 17 (the topics screen's loaded topics) stands in TopicsPresenter.onTopicsLoaded.
            18 -> {
                // Kind 18 stores a new training view state, loads sessions when it has started,
                // logs daily activities once a day, renders the tasks and subscribes to task
                // changes.
                val state = value as TrainingState
                val presenter = target as TrainingPresenter
                val previousState = presenter.viewState
                val disposables = presenter.disposables
                // The incoming state's error flag is replaced by the previous one. An initial null
                // state counts as no error.
                val hasError = previousState?.hasError ?: false
                // The state is active when the forced flag is set or the session has started.
                val newState = state.copy(
                    isActive = TrainingPresenter.isForcedActive || state.isStarted(),
                    hasError = hasError,
                )
                // The stored state is the copy with the recomputed flags, not the incoming value.
                presenter.viewState = newState
                val started = newState.isStarted()
                // startedState receives the started flag of the stored copy.
                presenter.startedState.update(started)

                // viewState is read again after assignment, so the session load works on the state
                // just stored.
                val currentState = presenter.viewState
                if (currentState != null && currentState.isStarted()) {
                    val sessionRepository = presenter.sessionRepository
                    // The prepare step is built first and SingleAfter chains the session query
                    // after it, so sessions are read only once preparing is done.
                    val prepare = sessionRepository.prepare()
                    val dao = sessionRepository.dao
                    // The session query is keyed by the current date.
                    val date = Dates.currentDate()
                    val sessions = RoomRx.single(dao.database, SessionQuery(dao, date, 3))
                    val afterPrepare = SingleAfter(sessions, 2, prepare)
                    val action = TrainingAction(24, presenter)
                    // The chain runs on the io scheduler, and SingleOnScheduler below delivers its
                    // result on the main thread to SessionConsumer; errors go to
                    // ErrorHandlers.ignore.
                    val loaded = SingleMapped(afterPrepare, action, 0).subscribeOn(RxSchedulers.io)
                    val mainScheduler = MainThread.scheduler()
                    // The subscription goes into the presenter's disposables, so it is released
                    // together with the presenter.
                    disposables.add(
                        SingleOnScheduler(loaded, mainScheduler, 0).subscribe(SessionConsumer(26, presenter), ErrorHandlers.ignore)
                    )
                }

                // Daily activities are logged at most once per day.
                val preferences = presenter.dailyActivityPreferences
                // This compares against today's day string, so the block runs at most once per
                // calendar day. It is written back even when viewState is null, so a day with no
                // state is not retried later.
                if (preferences.lastLoggedDay != Dates.dayFromToday(0).toString()) {
                    val loggedState = presenter.viewState
                    if (loggedState != null) {
                        // With a repeat and a sentences task but no train task, the list is learn,
                        // repeat, sentences, always in that fixed order.
                        val activities = ArrayList<String>()
                        // "learn" is always reported. The other activities are added only when
                        // their task is present.
                        activities.add("learn")
                        if (loggedState.repeatTask != null) {
                            activities.add("repeat")
                        }
                        if (loggedState.trainTask != null) {
                            activities.add("train")
                        }
                        if (loggedState.sentencesTask != null) {
                            activities.add("sentences")
                        }
                        val analytics = presenter.analytics
                        // The A/B group and the access flag are read each time the event is
                        // logged.
                        val group = presenter.abTestProvider.group()
                        val hasAccess = presenter.accessChecker.hasAccess()
                        var accessLabel: String
                        // Group A always reports "none". Other groups report the access flag with
                        // its first letter capitalised, for example "True" or "False".
                        if (group == AbGroup.GroupA) {
                            accessLabel = "none"
                        } else {
                            accessLabel = hasAccess.toString()
                            // The length check leaves an empty string as it is; "true" becomes
                            // "True".
                            if (accessLabel.length > 0) {
                                accessLabel = TextCase.titlecase(accessLabel[0]) + accessLabel.substring(1)
                            }
                        }

                        // Rounds the current time to the nearest quarter of an hour.
                        val date = Date()
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        val minute = calendar.get(Calendar.MINUTE)
                        // Minutes 53 to 59 round up to the next full hour, so 10:52 is logged as
                        // "10:45" and 10:53 as "11:00". Calendar.add carries the hour into the
                        // next day when needed, so 23:55 becomes "00:00".
                        if (minute >= 0 && minute < 8) {
                            // Minutes 0 to 7 round down, so 10:07 is logged as "10:00".
                            calendar.set(Calendar.MINUTE, 0)
                        } else if (8 <= minute && minute < 23) {
                            // 10:08 to 10:22 become "10:15"; each band spans seven minutes either
                            // side of its quarter.
                            calendar.set(Calendar.MINUTE, 15)
                        } else if (23 <= minute && minute < 38) {
                            calendar.set(Calendar.MINUTE, 30)
                        } else if (38 <= minute && minute < 53) {
                            calendar.set(Calendar.MINUTE, 45)
                        } else if (53 <= minute && minute < 60) {
                            calendar.set(Calendar.MINUTE, 0)
                            calendar.add(Calendar.HOUR, 1)
                        }
                        // Locale.US keeps the digits in ASCII form whatever the device locale is.
                        val time = SimpleDateFormat("HH:mm", Locale.US).format(calendar.time)
                        // One event carries the activity list, the access label and the rounded
                        // time.
                        analytics.log(DailyActivitiesEvent(activities, accessLabel, time))
                    }
                    // The day is stored after logging. If the log call throws, the day is not
                    // recorded and the next call tries again.
                    preferences.lastLoggedDay = Dates.dayFromToday(0).toString()
                }

                // renderTasks runs on every call of this kind, whether or not the daily log ran.
                presenter.renderTasks()
                // Task changes are read on the io scheduler and handled on the main thread by
                // TasksConsumer; failures go to ErrorConsumer instead of being thrown.
                val taskChanges = presenter.taskRepository.taskChanges
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(MainThread.scheduler())
                val observer = ConsumerObserver(TasksConsumer(18, presenter), ErrorConsumer(28, presenter))
                taskChanges.subscribe(observer)
                // The observer is added after subscribing. Disposing the presenter's set then also
                // stops the task stream.
                disposables.add(observer)
            }

            19 -> {
                val places = value as List<*>
                // Kind 19 logs how many places were passed in, under the Training place; an empty
                // list logs a count of 0.
                val analytics = (target as TrainingProgressPresenter).analytics
                val place = EventPlace.Training
                val count = places.size
                analytics.log(PlacesEvent(place, count))
            }

            // 20 (the translation practice's verdict) stands in ActionDispatcher2.kt.

            // 21 is TutorialPaywallPresenter.onPurchaseCancelled.

            else -> {
                // Any kind with no branch above lands here and must pass a list of activities with
                // an ActivityStatsTracker target.
                val activities = value as List<*>
                val tracker = target as ActivityStatsTracker
                val weeklyProperties = tracker.userProperties
                // The weekly count comes from the tracker instance and the total from
                // ActivityStatsTracker's own function; both read the same list.
                val weeklyCount = tracker.weeklyFinishedCount(activities)
                // The weekly and total counts are set as separate property updates from the same
                // activity list.
                weeklyProperties.set(PropertyMaps.of(Pair("weekly_activities_finished", weeklyCount)))
                val totalProperties = tracker.userProperties
                val totalCount = ActivityStatsTracker.totalFinishedCount(activities)
                totalProperties.set(PropertyMaps.of(Pair("total_activities_finished", totalCount)))
            }
        }
    }

    /**
     * Maps one value to a result according to kind; as in accept, the kind fixes the types of
     * target and value.
     */
    override fun apply(value: Any?): Any {
        return when (kind) {
            0 -> {
                // Kind 0 builds a task list state from the target's previous list, a copy of the
                // new tasks and an empty third list.
                val tasks = value as List<*>
                val previous = target as List<*>
                // The previous list is kept as given, while the new tasks are copied. Later
                // changes to the source list do not alter this state.
                TaskListState(previous, ArrayList(tasks), ArrayList<Any?>())
            }

            3 -> {
                // Kind 3 builds the statistics screen state, passing the incoming selected count
                // through unchanged.
                val selectedCount = value as Int
                val presenter = target as StatsPresenter
                val repository = presenter.statsRepository
                // blockingGet waits on the calling thread. Each of these counts is fetched one
                // after another before the state is built.
                val learnedCount = (repository.wordsRepository.learnedCount().blockingGet() as Number).toInt()
                val knownCount = (repository.wordsRepository.knownCount().blockingGet() as Number).toInt()
                val progressRepository = repository.progressRepository
                val streakCount = (progressRepository.streakCount().blockingGet() as Number).toInt()
                val dao = progressRepository.dao
                val bestCount = (RoomRx.single(dao.database, ProgressQuery(dao, 3))
                    .map(CountMapper(repository))
                    .blockingGet() as Number).toInt()
                // The language code from the current settings picks the locale used for the day
                // stats.
                val languageCode = (repository.languageProvider.get() as LanguageSettings).languageCode()
                val locale = Locale(languageCode)
                // todayStart anchors all 28 dates, so every entry is a whole number of days away
                // from it.
                val today = Dates.todayStart()
                // The last 28 days, oldest first.
                val days = ArrayList<Date>()
                // The loop counts from 27 down to 1, and today is appended afterwards. That gives
                // exactly 28 dates, oldest first, matching the 28 passed to DayStatsMapper.
                var offset = 27L
                while (0L < offset) {
                    days.add(Dates.addDays(today, -1L * offset))
                    // Example: offset 27 adds today minus 27 days first and offset 1 adds
                    // yesterday last, before today is appended.
                    offset += -1L
                }
                days.add(today)
                // The range query spans from the first to the last entry, so the list must stay
                // sorted oldest first.
                val firstDay = days.first()
                val lastDay = days.last()
                val rangeDao = progressRepository.dao
                // The range query runs for the first and last dates, and DayStatsMapper turns its
                // rows into per-day stats using the locale and the 28 dates.
                val dayStats = RoomRx.single(rangeDao.database, RangeQuery(rangeDao, firstDay, lastDay, 11))
                    .map(DayStatsMapper(locale, days, repository, 28))
                    .blockingGet() as List<*>
                val dailyGoal = presenter.goalSettings.dailyGoal()
                // Argument order matters: learned, selected, known, streak and best counts, then
                // the day stats and the daily goal.
                StatsState(learnedCount, selectedCount, knownCount, streakCount, bestCount, dayStats, dailyGoal)
            }

            12 -> {
                val text = value as String
                val context = (target as ContextHolder).context
                // Kind 12 wraps the target's context and the incoming text in a ContextTask and
                // returns it inside a SingleTask.
                SingleTask(3, ContextTask(context, 8, text))
            }

            23 -> {
                val file = value as File
                val storage = target as FileStorage
                // An empty name resolves to the storage's own directory, which becomes the target
                // for the file.
                val directory = storage.resolve("")
                // The file, the resolved directory and the storage are all handed to the FileTask,
                // which is returned wrapped in a CompletableTask.
                CompletableTask(2, FileTask(file, directory, storage, 7))
            }

            24 -> {
                val country = value as String
                val repository = target as CountryRepository
                // Setting countryByIp stores the incoming country on the repository before the
                // user property is written; this kind always returns true.
                repository.countryByIp = country
                val properties = repository.userProperties
                val storedCountry = repository.countryByIp
                properties.set(PropertyMaps.of(Pair("country_by_ip", storedCountry)))
                // The country is stored first and then read back, so the user property matches the
                // stored value.
                true
            }

            26 -> {
                // The error itself is not used. Progress is cleared up to the current date and
                // then reloaded.
                value as Throwable
                // Kind 26 builds a clear step for the current date and a progress load to run
                // after it, whatever the error was.
                val repository = target as ProgressRepository
                val clear = repository.clearBefore(Dates.currentDate())
                val progress = repository.loadProgress()
                // The reload is chained after the clear, so it only starts once clearing finishes.
                SingleAfter(progress, 2, clear)
            }

            else -> {
                // The remaining kinds take a Pair of two vocabulary tests and query each test's
                // words by its id.
                val pair = value as Pair<*, *>
                val presenter = target as VocabularyTestPresenter
                val firstTest = pair.first as VocabularyTestDataModel
                val secondTest = pair.second as VocabularyTestDataModel
                val repository = presenter.vocabularyRepository
                val firstId = firstTest.id
                // Both queries use the same words store database and a WordQuery built with 16 and
                // the test id.
                val firstWords = RoomRx.single(repository.wordsStore.dao.database, WordQuery(16, firstId))
                val secondId = secondTest.id
                // Both word queries run separately and are combined only when both succeed. A
                // failure in either fails the result.
                RxSingle.zip(
                    firstWords,
                    RoomRx.single(repository.wordsStore.dao.database, WordQuery(16, secondId)),
                    ResultCombiner(8, presenter)
                )
            }
        }
    }

    /**
     * Returns true after moving the view fully aside, fading it and calling the dismiss callback;
     * when v rejects the view it is left untouched and false is returned.
     */
    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.v(view)) {
            // In RTL layouts the meaning of the two direction values is mirrored. The view is
            // shifted a full width toward the side it was swiped to and made transparent before
            // the dismiss callback runs.
            val rtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val swipeDirection = behavior.u
            // Example: LTR with u equal to 1, or RTL with u equal to 0, counts as swiping left and
            // shifts by minus the width; any other combination shifts right by the width.
            val swipingLeft = (swipeDirection == 0 && rtl) || (swipeDirection == 1 && !rtl)
            val offsetToChange = if (swipingLeft) -view.width else view.width
            view.offsetLeftAndRight(offsetToChange)
            view.alpha = 0f
            // With a null callback the view is still shifted and hidden, and true is still
            // returned.
            behavior.e?.onDismiss(view)
            // Returning true reports that the dismiss was handled. False is returned when the view
            // is rejected.
            return true
        }
        return false
    }

    /**
     * Combines two values into one result according to kind.
     */
    override fun apply(t1: Any?, t2: Any?): Any {
        return when (kind) {
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val categories = t1 as List<AiDialogCategoryServerModel>
                @Suppress("UNCHECKED_CAST")
                val savedDialogs = t2 as List<AiDialogItem>
                val mapper = target as AiDialogsMapper
                // Category items keep the server order and carry only id and sort.
                val categoryItems = categories.map { category -> AiDialogCategory(category.id, category.sort) }
                val dialogItems = ArrayList<AiDialogItem>()
                for (category in categories) {
                    // The first saved dialog with a matching id supplies the completed flag; a
                    // dialog with no saved entry counts as not completed.
                    val items = category.dialogs.map { dialog ->
                        val saved = savedDialogs.firstOrNull { it.id == dialog.id }
                        val completed = saved?.isCompleted ?: false
                        // Every dialog is locked unless its id is in the free list.
                        val locked = !mapper.freeDialogIds.contains(dialog.id)
                        AiDialogItem(dialog.id, category.id, dialog.difficulty, dialog.sort, completed, locked)
                    }
                    dialogItems.addAll(items)
                }
                val savedIds = savedDialogs.map { it.id }
                // Example: saved ids 1 and 2 against server ids 1, 2 and 3 differ, and so do saved
                // 1 and 2 against server 1 alone; both cases set hasNewDialogs.
                val serverIds = categories.flatMap { it.dialogs }.map { it.id }
                // Comparing sets ignores order and duplicates. Any dialog id present on one side
                // but not the other marks new dialogs and pushes the refreshed settings state.
                if (serverIds.toSet() != savedIds.toSet()) {
                    val settings = mapper.settings
                    settings.preferences.hasNewDialogs = true
                    // The settings state is pushed right after the flag is written, so observers
                    // are notified in the same call.
                    settings.stateSubject.onNext(settings.currentState())
                }
                // The first list holds the categories, the second every dialog of every category,
                // both in server order.
                Pair(categoryItems, dialogItems)
            }

            else -> {
                // The remaining kinds combine a w2w activation response with an access state into
                // an AccessResult.
                val response = t1 as W2wActivateResponse
                val state = t2 as AppAccessState
                val storage = (target as W2wActivationInteractor).accessStorage as StorageProvider
                // get is called on every apply, so the access storage is fetched again for each
                // response.
                val accessStorage = storage.get() as AccessStorage
                // The stored state is parsed fresh from storage, so it can differ from the state
                // passed in alongside the response.
                val storedState = AccessStateParser.parse(accessStorage.rawAccessState())
                val code = response.code
                // The result keeps both the passed state and the one parsed from storage, next to
                // the response code.
                AccessResult(state, storedState, code)
            }
        }
    }
}
