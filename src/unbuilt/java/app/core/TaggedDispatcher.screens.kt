// The app screens' and libraries' parts of the R8-merged class TaggedDispatcher (training,
// tutorial, progress, topics and survey callbacks, Rx stream observers, RecyclerView adapter
// helpers, kotlin-reflect lookups): they go back into TaggedDispatcher when those screens come in.
// Its accept() speech-pack branch and tags 0 and 7 stand in TaggedDispatcher.kt. Out of the build.
package app.core

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.daldano.data.workers.UpdateSpeechWorker
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.education.topic.TopicTrainingFragment
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.daldano.presentation.progress.ProgressFragment
import com.daldano.presentation.settings.SettingsFragment
import com.daldano.presentation.trainings.intermediates.problem_result.ProblemWordsResultFragment
import com.daldano.presentation.trainings.main_trainings.learning.LearningTrainingFragment
import com.daldano.presentation.trainings.main_trainings.learning.LearningTrainingFragmentArgs
import com.daldano.presentation.trainings.progress.TrainingProgressType
import com.daldano.presentation.tutorial.tutorial.TutorialFragment
import com.daldano.presentation.tutorial.tutorial.TutorialFragmentArgs
import com.engbright.R
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale

/**
 * One class serving many callbacks; [tag] selects the behaviour and [target] holds
 * the object that behaviour works on.
 */
class TaggedDispatcher : ItemConsumer, ItemMapper, AdapterUpdateCallback, KotlinClassLocator,
    AnnotationArgumentReader, StreamObserver, TopicCheckListener, SingleResultObserver,
    AnswerClickListener {

    /**
     * Fixed at construction. Each constructor sets its own value, and every callback branches on
     * it. Adding a behaviour means picking an unused number and handling it in each callback it
     * can reach.
     */
    val tag: Int
    /**
     * Object that the tag's branches cast to their own types: a ClassLoader for findKotlinClass, a
     * RecyclerView for the adapter helpers, and an observer, presenter, repository or function for
     * the stream and screen callbacks. A target that does not match its tag fails with a
     * ClassCastException only when a callback actually runs.
     */
    var target: Any? = null

    /**
     * Used for Kotlin class lookups. [findKotlinClass] casts [target] back to a ClassLoader.
     */
    constructor(classLoader: ClassLoader) {
        // findKotlinClass never checks the tag. It relies on target holding the ClassLoader stored
        // here.
        tag = 11
        target = classLoader
    }

    /**
     * The handle is passed on unchanged and never kept here, so the downstream observer is the one
     * that can dispose it.
     */
    override fun onSubscribe(handle: StreamHandle) {
        when (tag) {
            // With tag 12 the subscription goes to a stream observer. Every other tag treats
            // [target] as a single-result observer.
            12 -> (target as StreamObserver).onSubscribe(handle)
            else -> (target as SingleResultObserver).onSubscribe(handle)
        }
    }

    /**
     * Handles one emitted value per call. The when has no else branch, so a tag without its own
     * case here does nothing.
     */
    override fun accept(value: Any?) {
        when (tag) {
            // 0 (the ended learning training's way to topics learned) stands in TaggedDispatcher.kt.
            4 -> {
                (target as AccessStatePresenter).refresh()
            }
            // 7: the problem words' result (ProblemWordsResultFragment), in TaggedDispatcher.kt.
            // 8: the progress tab's list handed to its adapter, in TaggedDispatcher.kt.
            13 -> {
                (target as (Any?) -> Any?).invoke(value)
            }
            // 15: the settings state stored and shown, in TaggedDispatcher.kt.
            22 -> {
                // The value must be an IndexResult. Any other type fails the cast before the index
                // is read.
                val result = value as IndexResult
                val index = result.index
                val presenter = target as TopicTrainingPresenter
                // An index of -1 means training goes on without a paywall. Any other index opens
                // the education paywall.
                if (index != -1) {
                    // The view can be null, for example once the screen is gone. Then neither the
                    // paywall opens nor training continues.
                    val fragment = presenter.view as TopicTrainingFragment?
                    if (fragment != null) {
                        val controller = fragment.findNavController()
                        val context = PaywallContext.EDUCATION
                        val aiContext = AiDialogsPaywallContext.None
                        // The paywall direction gets the education paywall context and the empty
                        // AI dialogs context.
                        SafeNavigation.navigate(controller, TopicTrainingPaywallDirections(aiContext, context))
                    }
                } else {
                    // Only the -1 index resumes training from this callback.
                    presenter.continueTraining()
                }
            }
            25 -> {
                val list = value as List<*>
                val reporter = target as WeeklyActivitiesReporter
                val analytics = reporter.analytics
                // The count comes from the reporter's activity counter applied to the whole
                // emitted list, not to a running total over earlier emissions.
                val finished = reporter.activityCounter.countFinished(list)
                // Only the number of finished activities is sent, under the
                // "weekly_activities_finished" property.
                analytics.setProperties(PropertyMaps.of(Pair("weekly_activities_finished", finished)))
            }
            26 -> {
                val list = value as List<*>
                val presenter = target as WordListPresenter
                val items = presenter.items
                // Each WordEntry keeps only its id and text in the new WordItem, and the mapped
                // list keeps the emitted order.
                val mapped = (list as Iterable<WordEntry>).map { WordItem(it.id, it.text) }
                // addAll appends to the presenter's existing items, so repeated emissions pile up
                // instead of replacing the list. An empty emission adds nothing but still
                // schedules the delayed action below.
                items.addAll(kotlin.collections.a.d(mapped))
                // The follow-up action runs 1000 ms after the new items are added.
                DelayedActions.run(presenter, 1000L, WordListAction(presenter, 6))
            }
            // 27 is TutorialPresenter.onNextClicked.
        }
    }

    /**
     * Maps one value to another object. Tags without their own case fall into the else branch,
     * which expects a Pair of two lists.
     */
    override fun apply(value: Any?): Any? {
        return when (tag) {
            // andThen chains the WordsTask after the save, and the task gets the same list that
            // was saved.
            3 -> {
                val list = value as List<*>
                (target as WordsRepository).saveAll(list).andThen(WordsTask(0, list))
            }
            6 -> {
                val enabled = value as Boolean
                // Example: enabled true with the stored flag false gives true. Enabled false gives
                // false without reading the preference, because the || stops at the first true
                // operand.
                val presenter = target as FlagPresenter
                // Yields true only when the value is enabled and the stored flag is still false.
                if (!enabled || presenter.flagPreference.getValue(FlagPresenter.delegatedProperties[0]) as Boolean) {
                    false
                } else {
                    true
                }
            }
            17 -> {
                // Every id string is parsed in order, so the result has one entry per id in the
                // response's order.
                val response = value as IdsResponse
                (response.ids as Iterable<String>).map { IdParser.parse(it) }
            }
            21 -> {
                // The writer's result is what this branch returns to the caller.
                val response = value as SyncResponse
                (target as ItemsWriter).write(kotlin.collections.a.c(response.items))
            }
            24 -> {
                val flag = value as Boolean
                // single is assigned on both paths, so the branch always returns a SingleValue.
                val single: SingleValue
                if (flag) {
                    // A true flag yields false without touching the store.
                    single = SingleValue.just(false)
                } else {
                    // The presenter's store is read only on the false path, so a true flag never
                    // touches it.
                    val store = (target as DailyResetPresenter).statsStore
                    val clear = store.clearAll()
                    val dao = store.dao
                    val date = Dates.now()
                    val update = DbCompletables.create(dao.database, StatsDaoTask(dao, date, 2))
                    // Stats are cleared first, then the daily update is written with the current
                    // date. Only after both does the result become true.
                    val chain = ConcatCompletable(clear, 0, update)
                    val source = SingleValue.just(true)
                    // The true source is attached after the clear-then-update chain, so the true
                    // result is tied to that chain.
                    single = SingleAfterCompletable(source, 2, chain)
                }
                single
            }
            else -> {
                // Default branch: the pair's first and second values are both cast to lists of
                // events, one list per insert.
                val pair = value as Pair<*, *>
                val saver = target as EventsSaver
                val store = saver.eventsStore
                val firstList = pair.first as List<*>
                val dao = store.dao
                // The first insert gets 0 and the second gets 1, so the two EventsDaoTask objects
                // differ in that value as well as in their lists.
                val insertFirst = DbCompletables.create(dao.database, EventsDaoTask(dao, firstList, 0))
                val store1 = saver.eventsStore
                val secondList = pair.second as List<*>
                val dao1 = store1.dao
                val insertSecond = DbCompletables.create(dao1.database, EventsDaoTask(dao1, secondList, 1))
                // The first list is inserted fully before the second one starts.
                ConcatCompletable(insertFirst, 0, insertSecond)
            }
        }
    }

    /**
     * Replays one queued adapter update onto the RecyclerView. positionStart and itemCount pass
     * through unchanged for every command that is forwarded.
     */
    fun dispatchUpdate(op: UpdateOperation) {
        val recyclerView = target as RecyclerView
        val cmd = op.cmd
        // Only commands 1, 2, 4 and 8 are forwarded to the adapter helper. Any other command is
        // ignored.
        if (cmd != 1) {
            if (cmd != 2) {
                if (cmd != 4) {
                    if (cmd != 8) {
                        return
                    }
                    recyclerView.D.b0(op.positionStart, op.itemCount)
                    return
                }
                recyclerView.D.d0(op.positionStart, op.itemCount)
                return
            }
            recyclerView.D.c0(op.positionStart, op.itemCount)
            return
        }
        recyclerView.D.Z(op.positionStart, op.itemCount)
    }

    fun findKotlinClass(className: String): ClassLookupResult? {
        // Returns null when the class cannot be loaded or is not a Kotlin class.
        val loaded = ClassLoading.tryLoad(target as ClassLoader, className)
        // Both steps must succeed. A class the factory rejects gives null, just like a name that
        // cannot be loaded.
        if (loaded != null) {
            val kotlinClass = KotlinClassFactory.create(loaded)
            if (kotlinClass != null) {
                return ClassLookupResult(28, kotlinClass)
            }
        }
        return null
    }

    // onTopicChecked (a topic row or "select all" switched) is SelectTopicsViewModel.onTopicChecked.

    fun findViewHolder(position: Int): ItemHolder? {
        // Searches only the currently attached children, so a holder that sits only in the cache
        // is never returned.
        val recyclerView = target as RecyclerView
        val count = recyclerView.v.childCount()
        var found: ItemHolder? = null
        // Holders flagged as removed are skipped, so a removed item at the same position never
        // matches.
        for (index in 0 until count) {
            val holder = RecyclerView.N(recyclerView.v.childAt(index))
            // A match whose view is not hidden is taken at once. A hidden match is only kept as a
            // fallback while the search goes on.
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                if (!(recyclerView.v.hiddenViews as ArrayList<*>).contains(holder.itemView)) {
                    found = holder
                    break
                }
                found = holder
            }
        }
        // Example: if the only match is hidden, the loop ends with it stored in found, and the
        // check below turns that into null.
        if (found == null) {
            return null
        }
        // A holder whose view is hidden does not count as found
        if ((recyclerView.v.hiddenViews as ArrayList<*>).contains(found.itemView)) {
            return null
        }
        return found
    }

    /**
     * Marks every attached and cached holder whose position lies in the half-open range as
     * changed. Holders outside the range are left as they are.
     */
    fun markViewHoldersUpdated(positionStart: Int, itemCount: Int, payload: Any?) {
        val recyclerView = target as RecyclerView
        val count = recyclerView.v.childCount()
        // The end is exclusive. A start of 3 with a count of 2 marks positions 3 and 4.
        val positionEnd = itemCount + positionStart
        for (index in 0 until count) {
            val view = recyclerView.v.childAt(index)
            val holder = RecyclerView.N(view)
            if (holder != null && !holder.shouldIgnore()) {
                val position = holder.position
                if (position >= positionStart && position < positionEnd) {
                    // Flag 2 is added to every holder in range, whether or not a payload comes
                    // with the update.
                    holder.addFlags(2)
                    // An update without a payload sets flag 1024. Once that flag (0x400) is set,
                    // payloads are no longer collected for the holder.
                    if (payload == null) {
                        holder.addFlags(1024)
                    } else if ((0x400 and holder.flags) == 0) {
                        // The payload list is created on the first payload, so holders that never
                        // get one keep null lists.
                        if (holder.payloads == null) {
                            // The unmodifiable view wraps the same list, so later additions show
                            // through it.
                            holder.payloads = ArrayList<Any>()
                            holder.unmodifiedPayloads = Collections.unmodifiableList(holder.payloads)
                        }
                        // Each call appends, so several payload updates before the next bind are
                        // kept in arrival order.
                        holder.payloads.add(payload)
                    }
                    (view.layoutParams as ItemLayoutParams).insetsDirty = true
                }
            }
        }
        val recycler = recyclerView.i
        val cached = recycler.cachedHolders
        // Iterates backwards because recycleCachedAt removes entries, which would shift the
        // indices still to be visited.
        for (index in cached.size - 1 downTo 0) {
            val holder = cached[index] as ItemHolder?
            if (holder != null) {
                val position = holder.position
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2)
                    // Cached holders in range are flagged and then taken out of the cache instead
                    // of being kept with a payload.
                    recycler.recycleCachedAt(index)
                }
            }
        }
        recyclerView.B0 = true
    }

    /**
     * Shifts positions after an insert. With positionStart 4 and itemCount 3, a holder at 4 moves
     * to 7 and a holder at 3 stays.
     */
    fun offsetPositionsForAdd(positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView
        val count = recyclerView.v.childCount()
        for (index in 0 until count) {
            val holder = RecyclerView.N(recyclerView.v.childAt(index))
            // Holders at or after the insert position move forward by the number of inserted
            // items. Ignored holders stay put.
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                if (RecyclerView.R0) {
                    holder.toString()
                }
                holder.offsetPosition(itemCount, false)
                recyclerView.x0.f = true
            }
        }
        val cached = recyclerView.i.cachedHolders
        val size = cached.size
        // Cached holders shift by the same amount. Unlike the attached children, they are not
        // checked with shouldIgnore.
        for (index in 0 until size) {
            val holder = cached[index] as ItemHolder?
            if (holder != null && holder.position >= positionStart) {
                if (RecyclerView.R0) {
                    holder.toString()
                }
                holder.offsetPosition(itemCount, false)
            }
        }
        // Layout is requested once, after all offsets are applied, not once per holder.
        recyclerView.requestLayout()
        recyclerView.A0 = true
    }

    override fun visitEnd() {}

    /**
     * Renumbers holder positions for a single-item move, so attached and cached holders agree with
     * the adapter afterwards.
     */
    fun offsetPositionsForMove(from: Int, to: Int) {
        val recyclerView = target as RecyclerView
        val count = recyclerView.v.childCount()
        var cachedOffset = -1
        val start: Int
        val end: Int
        val inBetweenOffset: Int
        // For a move from 2 to 5, the holder at 2 goes to 5 and positions 3 to 5 shift by -1. For
        // a move from 5 to 2, positions 2 to 4 shift by +1.
        if (from < to) {
            start = from
            end = to
            inBetweenOffset = -1
        } else {
            end = from
            start = to
            inBetweenOffset = 1
        }
        for (index in 0 until count) {
            val holder = RecyclerView.N(recyclerView.v.childAt(index))
            if (holder != null) {
                val position = holder.position
                // The range includes both ends, so it covers the moved item and every item it
                // passed over.
                if (position >= start && position <= end) {
                    if (RecyclerView.R0) {
                        holder.toString()
                    }
                    if (holder.position == from) {
                        // The moved holder jumps straight by to - from. A move from 2 to 5 gives
                        // +3, and a move from 5 to 2 gives -3.
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(inBetweenOffset, false)
                    }
                    recyclerView.x0.f = true
                }
            }
        }
        val cached = recyclerView.i.cachedHolders
        val cachedStart: Int
        val cachedEnd: Int
        // When from < to, cachedOffset keeps its starting -1, so cached holders shift the same way
        // as attached ones. The other direction sets it to +1.
        if (from < to) {
            cachedStart = from
            cachedEnd = to
        } else {
            cachedEnd = from
            cachedStart = to
            cachedOffset = 1
        }
        val size = cached.size
        for (index in 0 until size) {
            val holder = cached[index] as ItemHolder?
            if (holder != null) {
                val position = holder.position
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(cachedOffset, false)
                    }
                    if (RecyclerView.R0) {
                        holder.toString()
                    }
                }
            }
        }
        recyclerView.requestLayout()
        recyclerView.A0 = true
    }

    override fun visitClassLiteral(name: SymbolName, value: ClassLiteral) {}

    /**
     * Reads one annotation argument into the ClassHeaderReader held in target, choosing the header
     * field by the argument's name.
     */
    override fun visit(name: SymbolName, value: Any?) {
        val header = target as ClassHeaderReader
        val key = name.asString()
        // Keys "k", "mv", "xs" and "xi" fill the header only when the value has the expected type.
        // Other keys and mismatched values are ignored.
        if ("k" == key) {
            if (value is Int) {
                // A kind id missing from byId falls back to UNKNOWN, so the kind is never left
                // null by this key.
                val kind = HeaderKind.byId[value] as HeaderKind?
                header.kind = kind ?: HeaderKind.UNKNOWN
                return
            }
        } else if ("mv" == key) {
            if (value is IntArray) {
                // The array reference itself is stored, so later writes to the same IntArray show
                // in the header.
                header.metadataVersion = value
                return
            }
        } else if ("xs" == key) {
            if (value is String) {
                // An empty "xs" string is not stored.
                if (value.isNotEmpty()) {
                    header.extraString = value
                    return
                }
            }
        } else {
            // Any key other than xi, pn included, returns here without touching the header.
            if ("xi" != key) {
                "pn" == key
                return
            }
            // A xi value that is not an Int is ignored, and the header keeps its previous
            // extraInt.
            if (value is Int) {
                header.extraInt = value
            }
        }
    }

    /**
     * The readers get this dispatcher, not the header itself. The 0 or 1 tells them whether they
     * are reading d1 or d2.
     */
    override fun visitArray(name: SymbolName): AnnotationArrayReader? {
        val key = name.asString()
        // "d1" and "d2" get array readers that share this header. Other arrays are not read.
        if ("d1" == key) {
            return MetadataArrayReader(this, 0)
        }
        if ("d2" == key) {
            return MetadataArrayReader(this, 1)
        }
        return null
    }

    // onAnswerClicked (the survey answer tap) is OnboardingSurveyFragment.onAnswerClicked.

    override fun onComplete() {
        (target as StreamObserver).onComplete()
    }

    /**
     * Tag 12 turns an error into a normal result for its stream observer. Every other tag forwards
     * the error unchanged to a single-result observer.
     */
    override fun onError(error: Throwable?) {
        when (tag) {
            12 -> {
                val observer = target as StreamObserver
                try {
                    // A null error is turned into an exception and passed to the downstream
                    // onError. A non-null error is delivered as a result followed by completion.
                    if (error == null) {
                        throw NullPointerException("error == null")
                    }
                    observer.onNext(StreamResult(0))
                } catch (failure: Throwable) {
                    try {
                        observer.onError(failure)
                    } catch (inner: Throwable) {
                        // Fatal errors are rethrown. Others are reported together with the failure
                        // that triggered them.
                        FatalErrors.rethrowIfFatal(inner)
                        ErrorHooks.report(CombinedException(failure, inner))
                    }
                    // After the error path, onComplete is never called, so the observer sees
                    // either onError or onNext followed by onComplete.
                    return
                }
                observer.onComplete()
            }
            else -> (target as SingleResultObserver).onError(error)
        }
    }

    /**
     * Every non-null response becomes the same StreamResult(0). No field of the response is read.
     */
    override fun onNext(item: Any?) {
        // An item of any other type fails the cast before the null check is reached.
        val response = item as ApiResponse?
        val observer = target as StreamObserver
        if (response != null) {
            observer.onNext(StreamResult(0))
            return
        }
        // A null response is never forwarded and fails here instead.
        NullChecks.fail("response == null")
    }

    /**
     * Logs the owned products and then passes the same result on. A result that is not a List
     * fails the cast and is sent to onError instead.
     */
    override fun onSuccess(result: Any?) {
        val observer = target as SingleResultObserver
        try {
            val list = result as List<*>
            AppLog.logger.log("[SUBSCRIPTION STATUS] get owned products returns: $list")
        } catch (failure: Throwable) {
            FatalErrors.rethrowIfFatal(failure)
            observer.onError(failure)
            return
        }
        observer.onSuccess(result)
    }

    override fun visitEnum(name: SymbolName, enumClass: ClassIdentifier, entryName: SymbolName) {}

    override fun toString(): String {
        // Every tag other than 19 falls back to the default Object representation.
        return when (tag) {
            // Tag 19 renders the target string wrapped in angle brackets.
            19 -> StringBuilding.finish(StringBuilder("<"), target as String, '>')
            else -> super.toString()
        }
    }

    override fun visitAnnotation(classId: ClassIdentifier, name: SymbolName): AnnotationArgumentReader? {
        // Nested annotation arguments are never read, because no reader is ever returned for them.
        return null
    }

    /**
     * General constructor. The caller must pair the tag with a target of the type that the tag's
     * branches cast to.
     */
    constructor(tag: Int, target: Any?) {
        this.tag = tag
        this.target = target
    }

    constructor(source: UpstreamSource) {
        tag = 2
        target = source
    }

    /**
     * This leaves [target] null, so callbacks that cast it cannot be used with this instance.
     */
    constructor() {
        tag = 18
    }

    constructor(source: SingleValueSource, observer: SingleResultObserver) {
        tag = 16
        // Only the observer is stored as [target].
        target = observer
    }
}
