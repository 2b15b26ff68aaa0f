/*
 * Acts as a multi-purpose adapter: one class implements several callback and builder interfaces,
 * and the integer kind fixed at construction picks which branch of accept, apply, onCloseMenu and
 * onOpenSubMenu runs. The object it works on sits in the untyped delegate field, and each method
 * casts delegate to the type it expects, so calling a method on an instance built for another
 * purpose fails with a cast error. Some constructors fill delegate themselves, others take it from
 * the caller. The companion lazily creates two shared instances under locks.
 */
package app.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.daldano.billing.data.AppAccessState
import com.daldano.presentation.progress.word_list.WordListType
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.util.Objects
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class AppHelper :
    Listener, Mapper, Callback, Handler, Priority, Chain, Sink {

    @JvmField
    val kind: Int

    @JvmField
    var delegate: Any? = null

    /**
     * Kinds 2, 12 and 14 get a prepared delegate. Every other kind, including kind 1 used by
     * getTrackerInstance, gets an empty concurrent map of service connections that bindTracked and
     * unbindTracked read and update.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                var descriptorFactory: MessageInfoFactory
                // The descriptor-based factory is found by reflection, so if looking it up or
                // invoking it throws any exception, construction falls back to the shared
                // fallbackFactory instead of failing.
                try {
                    descriptorFactory =
                        Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance")
                            .invoke(null) as MessageInfoFactory
                } catch (e: Exception) {
                    descriptorFactory = fallbackFactory
                }
                val factories = arrayOf(BasicMessageInfoFactory.defaultFactory, descriptorFactory)
                val composite = CompositeMessageInfoFactory()
                composite.factories = factories
                Internal.UTF_8
                delegate = composite
            }

            12 -> {
                delegate = AtomicReference<Any?>(null)
            }

            14 -> {
                delegate = ResultHolder(8)
            }

            else -> {
                delegate = ConcurrentHashMap<ServiceConnection, ServiceConnection>()
            }
        }
    }

    /**
     * Leaves delegate null; getInstance uses this form, so methods that cast delegate fail on that
     * instance until delegate is assigned.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Links both ways: this helper wraps the output, and the output's writer points back at this
     * helper, which writeGroupField relies on when it hands e.writer to the schema.
     */
    constructor(e: CodedOutput) {
        kind = 18
        Internal.UTF_8
        delegate = e
        e.writer = this
    }

    /**
     * Reads from the SharedPreferences in delegate and returns property when key s is absent.
     */
    fun getLong2(s: String, property: Long): Long {
        return (delegate as SharedPreferences).getLong(s, property)
    }

    /**
     * Holding the controller's lock means crash reports are recorded one at a time. The time is
     * taken before submission, so it is the time of this call rather than when the worker runs the
     * task. Any exception from awaiting the task is swallowed, so recording never rethrows.
     */
    fun recordCrash(settings: SettingsSource, thread: Thread, e: Throwable) {
        val controller = delegate as CrashController
        synchronized(controller) {
            Objects.toString(e)
            thread.name
            Log.isLoggable("FirebaseCrashlytics", 3)
            val currentTimeMillis = System.currentTimeMillis()
            val task: Task<*> =
                controller.worker.submitTask(CrashTask(controller, currentTimeMillis, e, thread, settings))
            try {
                TaskUtils.await(task)
            } catch (e2: Exception) {
            }
        }
    }

    /**
     * commit writes synchronously and its result is returned, so false means the value was not
     * persisted.
     */
    fun putLong2(property: Long, s: String): Boolean {
        return (delegate as SharedPreferences).edit().putLong(s, property).commit()
    }

    /**
     * A tracked connection is unbound through the map's stored value. It is removed from the map
     * in finally, so the entry goes even when unbindService throws an exception other than the
     * three caught. Untracked or unknown connections are unbound directly.
     */
    fun unbindTracked(context: Context, serviceConnection: ServiceConnection) {
        @Suppress("UNCHECKED_CAST")
        val connections = delegate as ConcurrentHashMap<ServiceConnection, ServiceConnection>
        if (serviceConnection !is UntrackedServiceConnection && connections.containsKey(serviceConnection)) {
            try {
                val tracked = connections[serviceConnection]
                try {
                    if (tracked != null) {
                        context.unbindService(tracked)
                    }
                } catch (e: IllegalArgumentException) {
                } catch (e: IllegalStateException) {
                } catch (e: NoSuchElementException) {
                }
            } finally {
                connections.remove(serviceConnection)
            }
            return
        }
        // These three exception types are ignored, so unbinding a connection that is not bound
        // does not throw them.
        try {
            context.unbindService(serviceConnection)
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalStateException) {
        } catch (e: NoSuchElementException) {
        }
    }

    @Throws(IOException::class)
    fun writeBytesField(i: Int, bytes: ByteBlock) {
        (delegate as CodedOutput).writeBytes(i, bytes)
    }

    /**
     * Writes a protobuf group: a start-group tag (wire type 3), the message body via the schema,
     * then an end-group tag (wire type 4), both tags using field number i. The schema writes
     * through e.writer, which the CodedOutput constructor points back at this helper.
     */
    @Throws(IOException::class)
    fun writeGroupField(i: Int, o: Any, schema: Schema) {
        val e = delegate as CodedOutput
        val v = o as ProtoMessage
        e.writeTag(i, 3)
        schema.writeTo(v, e.writer)
        e.writeTag(i, 4)
    }

    /**
     * Refuses to bind to a component whose package is installed but stopped and returns false; a
     * package that is not found is not treated as stopped. Tracked connections are put in the map
     * before binding, and the entry is removed if binding throws or returns false.
     */
    fun bindTracked(
        context: Context,
        caller: String,
        intent: Intent,
        serviceConnection: ServiceConnection,
        flags: Int,
        executor: Executor?,
    ): Boolean {
        @Suppress("UNCHECKED_CAST")
        val connections = delegate as ConcurrentHashMap<ServiceConnection, ServiceConnection>
        val component: ComponentName? = intent.component
        if (component != null) {
            val packageName = component.packageName
            "com.google.android.gms" == packageName
            // 0x200000 marks a package in the stopped state
            val stopped = try {
                (PackageWrappers.of(context).context.packageManager
                    .getApplicationInfo(packageName, 0).flags and 0x200000) != 0
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.")
                return false
            }
        }
        if (serviceConnection !is UntrackedServiceConnection) {
            // putIfAbsent keeps the first entry. Because keys map to themselves, the warning fires
            // only when an equal but not identical connection is already stored.
            val serviceConnection2 = connections.putIfAbsent(serviceConnection, serviceConnection)
            if (serviceConnection2 != null && serviceConnection !== serviceConnection2) {
                Log.w(
                    "ConnectionTracker",
                    String.format(
                        "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                        serviceConnection,
                        caller,
                        intent.action,
                    )
                )
            }
            // The executor overload is used when an executor is given; otherwise the overload with
            // flags last is used.
            val bound = try {
                if (executor != null) {
                    context.bindService(intent, flags, executor, serviceConnection)
                } else {
                    context.bindService(intent, serviceConnection, flags)
                }
            } catch (e1: Throwable) {
                // The two-argument remove drops the entry only if it still maps to this
                // connection; the original exception is then rethrown.
                connections.remove(serviceConnection, serviceConnection)
                throw e1
            }
            if (!bound) {
                connections.remove(serviceConnection, serviceConnection)
                return false
            }
            return bound
        }
        // Connections marked UntrackedServiceConnection bypass the map entirely.
        return if (executor != null) {
            context.bindService(intent, flags, executor, serviceConnection)
        } else {
            context.bindService(intent, serviceConnection, flags)
        }
    }

    /**
     * Every Chain configuration method here ignores its argument and returns this, so chained
     * calls have no effect; setMode is the only one with a check.
     */
    override fun setHandlerSpec(spec: HandlerSpec?): Chain {
        return this
    }

    override fun accept(o: Any?) {
        when (kind) {
            // The type is fixed to DIFFICULT, so the mapped ordinal picks the name: branch 1 keeps
            // "learned", 2 gives "repeat" and 3 gives "problem". The event code is 9 when count is
            // non-zero and 8 when it is zero.
            5 -> {
                val count = o as Int
                val controller = delegate as WordListController
                var name = "learned"
                val tracker = controller.tracker
                val type = WordListType.DIFFICULT
                when (WordListTypeMapping.`$SwitchMap$com$daldano$presentation$progress$word_list$WordListType`[type.ordinal]) {
                    1 -> {
                    }

                    2 -> {
                        name = "repeat"
                    }

                    3 -> {
                        name = "problem"
                    }

                    else -> {
                        Errors.noWhenBranchMatched()
                        return
                    }
                }
                tracker.track(TrackedEvent(name, if (count != 0) 9 else 8))
                return
            }

            else -> {
                // Publishes the new access state, then replaces the refresh subscription: the
                // previous observer is disposed before a new one is created, so each call leaves
                // only the newest refresh timer running for this manager.
                val appAccessState = o as AppAccessState
                val manager = delegate as AccessStateManager
                manager.accessStates.onNext(appAccessState)
                val previous = manager.refreshObserver
                if (previous != null) {
                    Disposals.dispose(previous)
                }
                val scheduler = RxSchedulers.timer
                Objects.requireNonNull(TimeUnit.SECONDS, "unit is null")
                Objects.requireNonNull(scheduler, "scheduler is null")
                // Math.max clamps negative values to zero; with these constants the initial delay
                // is 1 and the period is 120.
                val initialDelay = Math.max(0L, 1L)
                val period = Math.max(0L, 120L)
                val interval = IntervalSource(initialDelay, period, scheduler)
                val refresh = IndexedFunction(13, manager)
                // The refresh mapping runs on the background scheduler and results are observed on
                // the main thread. Values are ignored and errors go to ErrorConsumer.
                val pipeline = MappedSource(interval, refresh, 2)
                    .subscribeOn(RxSchedulers.background)
                    .observeOn(MainThreadScheduler.get())
                val observer = ConsumerObserver(IgnoringConsumer.instance, ErrorConsumer.instance)
                pipeline.subscribe(observer)
                // Stored so the next access state can dispose this subscription.
                manager.refreshObserver = observer
                return
            }
        }
    }

    override fun apply(o: Any?): Any? {
        when (kind) {
            4 -> {
                o as Unit
                return (delegate as ScreenModel).requests.send(RequestWrapper(RequestParams(0, 0, 15, false)))
            }

            // Builds a practice plan. For each topic except language_practice, it loads the
            // unfinished exercises sorted by ExerciseComparator(5). Topics are ordered by
            // TopicWordsSelector, which gets the ids of all words, and then by TopicOrderSelector.
            // Each topic contributes its first exercise, and topics with none are skipped. Every
            // load uses blockingGet and blocks the calling thread.
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val topics = o as List<Topic>
                val planner = delegate as PracticePlanner
                val wordsRepository = planner.wordsRepository
                val exercisesRepository = planner.exercisesRepository
                val wordIds = wordsRepository.getAll().blockingGet().map { word: Word -> word.id }
                val exercisesByTopic = topics
                    .filter { topic -> topic.id != "language_practice" }
                    .associateWith { topic ->
                        exercisesRepository.forTopic(topic.id).blockingGet()
                            .filter { exercise: Exercise -> !exercise.isDone }
                            .sortedWith(ExerciseComparator(5))
                    }
                val nextExercises = exercisesByTopic.keys
                    .sortedWith(compareBy(TopicWordsSelector(planner, wordIds), TopicOrderSelector(29)))
                    .mapNotNull { topic -> exercisesByTopic[topic]?.firstOrNull() }
                // Example: three topics with open exercises give three items, and one language
                // practice item is appended to make four. Only one is ever appended, and first()
                // throws NoSuchElementException if that topic has no exercises.
                val result = ArrayList(nextExercises)
                // Tops up short plans with the first language practice exercise
                if (result.size < 5) {
                    result.add(exercisesRepository.forTopic("language_practice").blockingGet().first())
                }
                return result
            }

            // Builds an acknowledge call for the purchase token on the billing connection and runs
            // it as a completable on the billing scheduler. Completion becomes a Single of an
            // empty Optional, which is then mapped through PurchaseMapper together with the
            // purchase.
            16 -> {
                val purchase = o as PurchaseRecord
                AppLog.tree.debug("[CHECK_NOT_ACKNOWLEDGED_PURCHASE] Found not acknowledged purchase $purchase")
                val billing = (delegate as PurchaseChecker).billing
                val token = purchase.details.purchaseToken
                val connection = billing.connection
                val listener = AcknowledgeListener(0)
                val call = AcknowledgeCall(connection, token, ListenerBridge(listener, 7, connection), 1)
                val scheduler = billing.scheduler
                val callable = IndexedCallable(4, call)
                val completable = CallableCompletable(1, callable).subscribeOn(scheduler)
                val optional = Optional.empty<Any>()
                val supplier = ValueSupplier(16, optional)
                val single = CompletableToSingle(completable, supplier, 1)
                return SingleOp(single, 0).map(PurchaseMapper(12, purchase))
            }

            17 -> {
                val list = o as List<*>
                val presenter = delegate as SelectionPresenter
                val wordsSource = presenter.wordsSource
                val isEnabled = presenter.isEnabled
                // The words are saved through a callable with the presenter's source and enabled
                // flag, and the result is mapped back through the presenter.
                return CallableSingle(3, SaveWordsCallable(list, wordsSource, isEnabled)).map(PresenterMapper(presenter))
            }

            21 -> {
                val s = o as String
                val repository = (delegate as TopicLoader).repository
                val loaded = repository.load()
                val function = KeyedFunction(s, repository)
                // The loaded repository result is flat-mapped with a function keyed by the string
                // s.
                return FlatMapSingle(loaded, function, 0)
            }

            24 -> {
                val list = o as List<*>
                return (delegate as ListSaver).storage.saveAll(list)
            }

            25 -> {
                @Suppress("UNCHECKED_CAST")
                val words = o as List<Word>
                val idStore = (delegate as WordIdsHandler).idStore
                // Word ids are copied in input order into a new list before submission to the dao.
                val ids = ArrayList(words.map { word -> word.id })
                return idStore.dao.submit(ids)
            }

            else -> {
                // Unpacks a two-element array into the PairFunction's arguments. Any other size
                // goes to Errors.failWithSize, and null is returned if that call returns.
                val args = o as Array<*>
                var result: Any? = null
                if (args.size == 2) {
                    result = (delegate as PairFunction).apply(args[0], args[1])
                } else {
                    Errors.failWithSize(args.size, "Array of size 2 expected but got ")
                }
                return result
            }
        }
    }

    override fun onCloseMenu(d: MenuModel, closeAll: Boolean) {
        when (kind) {
            3 -> {
                // Closing a submenu closes its whole root menu before the presenter's callback, if
                // set, is told.
                if (d is SubMenuModel) {
                    d.parentMenu.getRootMenu().close(false)
                }
                val callback = (delegate as ToolbarMenuPresenter).callback
                callback?.onCloseMenu(d, closeAll)
                return
            }

            else -> {
                // Searches the panels by identity for the root menu when d is a submenu, or for d
                // itself otherwise; a null panel list counts as empty. For a submenu, the
                // panel-closed callback fires with the root menu before the panel closes, and
                // closeAll is ignored. A root menu closes its panel honouring closeAll.
                val compatDelegate = delegate as CompatDelegate
                val rootMenu = d.getRootMenu()
                val isSubMenu = rootMenu !== d
                val menu = if (isSubMenu) rootMenu else d
                val panels = compatDelegate.panels
                val count = panels?.size ?: 0
                var panel: PanelState? = null
                var index = 0
                while (index < count) {
                    val candidate = panels!![index]
                    if (candidate != null && candidate.menu === menu) {
                        panel = candidate
                        break
                    }
                    index++
                }
                if (panel != null) {
                    if (isSubMenu) {
                        compatDelegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                        compatDelegate.closePanel(panel, true)
                    } else {
                        compatDelegate.closePanel(panel, closeAll)
                    }
                }
                return
            }
        }
    }

    override fun build(): ChainResult {
        return delegate as DefaultChainResult
    }

    /**
     * onResponse and onFailure complete the same delegate result, one normally and one
     * exceptionally.
     */
    override fun onResponse(call: ApiCall, response: ApiResponse) {
        (delegate as CompletableResult).complete(response)
    }

    override fun enableDefaults(): Chain {
        return this
    }

    override fun onFailure(call: ApiCall, e: Throwable) {
        (delegate as CompletableResult).completeExceptionally(e)
    }

    override fun setEntries(entries: List<*>): Chain {
        return this
    }

    override fun enableDiagnostics(): Chain {
        return this
    }

    override fun setMode(mode: Int): Chain {
        // Mode 0 is rejected with NullPointerException; every other value is accepted and ignored.
        if (mode == 0) {
            throw NullPointerException()
        }
        return this
    }

    override fun setFilter(filter: FilterSpec): Chain {
        return this
    }

    override fun setTransform(transform: TransformSpec): Chain {
        return this
    }

    override fun enableRetry(): Chain {
        return this
    }

    override fun setLayout(layout: LayoutSpec?): Chain {
        return this
    }

    override fun setOrigin(origin: OriginSpec?): Chain {
        return this
    }

    override fun onSpeedRestored(time: Long, speed: SpeedClass) {
        ((delegate as ViewProvider).currentView() as SpeedBannerView).showSpeedState(false, false)
    }

    override fun setTarget(target: TargetSpec): Chain {
        return this
    }

    override fun onActivityResult(o: Any?) {
        // Converts the map into parallel arrays in the map's iteration order. true becomes 0 and
        // false -1, matching PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED. Example:
        // {CAMERA=true, MIC=false} gives grantResults [0, -1].
        @Suppress("UNCHECKED_CAST")
        val map = o as Map<String, Boolean>
        val fragmentManager = delegate as FragmentManager
        val permissions = map.keys.toTypedArray()
        val arrayList = ArrayList(map.values)
        val grantResults = IntArray(arrayList.size)
        for (i in 0 until arrayList.size) {
            grantResults[i] = if (arrayList[i]) 0 else -1
        }
        // pollFirst consumes the oldest pending request, so it is discarded even when its fragment
        // is no longer found.
        val info = fragmentManager.mLaunchedFragments.pollFirst() as LaunchedFragmentInfo?
        if (info == null) {
            Log.w(
                "FragmentManager",
                "No permissions were requested for $this"
            )
            return
        }
        val who = info.mWho
        val requestCode = info.mRequestCode
        val fragment = fragmentManager.mFragmentStore.findFragmentByWho(who)
        if (fragment == null) {
            Log.w(
                "FragmentManager",
                "Permission request result delivered for unknown Fragment $who"
            )
            return
        }
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun enablePrefetch(): Chain {
        return this
    }

    override fun setJoin(join: JoinSpec?): Chain {
        return this
    }

    override fun enableRecording(): Chain {
        return this
    }

    override fun setGroup(group: GroupSpec): Chain {
        return this
    }

    override fun enableTracking(): Chain {
        return this
    }

    override fun onOpenSubMenu(d: MenuModel): Boolean {
        when (kind) {
            3 -> {
                val presenter = delegate as ToolbarMenuPresenter
                // For any menu other than the presenter's own, the opened item's id is remembered
                // and the callback decides the result. The presenter's own menu, or a missing
                // callback, gives false.
                if (d !== presenter.menu) {
                    presenter.openSubMenuId = (d as SubMenuModel).item.itemId
                    val callback = presenter.callback
                    if (callback != null) {
                        return callback.onOpenSubMenu(d)
                    }
                }
                return false
            }

            else -> {
                val compatDelegate = delegate as CompatDelegate
                // Only a root menu with an action bar notifies the window callback, and only while
                // the delegate is not destroyed. This branch returns true in every case.
                if (d === d.getRootMenu() && compatDelegate.hasActionBar) {
                    val windowCallback = compatDelegate.window.callback
                    if (windowCallback != null && !compatDelegate.isDestroyed) {
                        windowCallback.onMenuOpened(108, d)
                    }
                }
                return true
            }
        }
    }

    override fun onSpeedChanged(time: Long, speed: SpeedClass) {
        ((delegate as ViewProvider).currentView() as SpeedBannerView)
            .showSpeedState(speed == SpeedClass.SLOW, speed == SpeedClass.NORMAL)
    }

    /**
     * Wires a provider graph from the Context in delegate and throws IllegalStateException when it
     * is null. Factories are created in dependency order because later ones take earlier ones. The
     * event store needs the name provider and a scoped context, the scheduler needs the context,
     * event store and clock, and the runtime combines the scheduler, uploader and initializer.
     */
    fun buildDependencies(): TransportComponent {
        val context = delegate as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val component = TransportComponent(0)
        component.executorProvider = ScopedProviders.of(StaticFactory.instance)
        val contextFactory = InstanceFactory(1, context)
        component.contextProvider = contextFactory
        val wrappedContext = InstanceFactory(0, contextFactory)
        component.registryProvider = ScopedProviders.of(PairFactory(contextFactory, wrappedContext, 0))
        val contextProvider = component.contextProvider as InstanceFactory
        component.nameProvider = ContextFactory(contextProvider, 1)
        val scopedContext = ScopedProviders.of(ContextFactory(contextProvider, 0))
        val nameProvider = component.nameProvider as ContextFactory
        val eventStore = ScopedProviders.of(PairFactory(nameProvider, scopedContext, 1))
        component.eventStoreProvider = eventStore
        val clock = ClockFactory(1)
        val contextProvider1 = component.contextProvider as InstanceFactory
        val scheduler = TripleFactory(contextProvider1, eventStore, clock, 0)
        val executor = component.executorProvider as ValueProvider
        val registry = component.registryProvider as ValueProvider
        val defaultScheduler = SchedulerFactory(executor, registry, scheduler, eventStore, eventStore)
        val uploader = UploaderFactory(contextProvider1, registry, eventStore, scheduler, executor, eventStore, eventStore)
        val initializer = InitializerFactory(executor, eventStore, scheduler, eventStore)
        component.runtimeProvider = ScopedProviders.of(TripleFactory(defaultScheduler, uploader, initializer, 1))
        return component
    }

    fun clearCache() {
        ((delegate as ResultHolder).result as PendingResult).set(null)
    }

    fun removeValue(key: String) {
        (delegate as SharedPreferences).edit().remove(key).commit()
    }

    companion object {
        @JvmField
        var instance: AppHelper? = null

        @Volatile
        @JvmField
        var trackerInstance: AppHelper? = null

        @JvmField
        val defaultConfig = ConfigSnapshot(0, false, false, 0, 0)

        @JvmField
        val lock = Any()

        @JvmField
        val fallbackFactory = BasicMessageInfoFactory(1)

        /**
         * Double-checked locking: the volatile field skips the lock once set, and the second check
         * under lock stops two threads from both creating it. It is built as kind 1, so its
         * delegate is the connection map used by bindTracked.
         */
        @JvmStatic
        fun getTrackerInstance(): AppHelper {
            if (trackerInstance == null) {
                synchronized(lock) {
                    if (trackerInstance == null) {
                        trackerInstance = AppHelper(1)
                    }
                }
            }
            val tracker = trackerInstance
            Preconditions.checkNotNull(tracker)
            return tracker!!
        }

        /**
         * Every read and write of instance here happens under the class lock, so concurrent first
         * calls share one instance. It is built without a delegate.
         */
        @JvmStatic
        fun getInstance(): AppHelper = synchronized(AppHelper::class.java) {
            var current = instance
            if (current == null) {
                current = AppHelper(0, false)
                instance = current
            }
            current
        }
    }
}
