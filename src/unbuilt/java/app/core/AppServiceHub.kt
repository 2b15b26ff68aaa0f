/*
 * Wraps one object of varying type behind many interfaces. The constructor that is called sets
 * intValue and delegate, and each method casts delegate to the type it needs, so a method that
 * does not match the variant throws ClassCastException. The one-argument apply dispatches on
 * intValue to navigation, access checks, profile lookups and content handling. The companion keeps
 * one shared looper-backed hub, created under a lock, and submits callables to WorkerPool. Other
 * members handle billing setup results, cached settings file reads, initializer registration, fade
 * animators and lock forwarding.
 */
package app.core

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.daldano.billing.data.AppAccessState
import com.google.android.gms.tasks.Task
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.util.LinkedHashMap
import java.util.Optional
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import org.json.JSONObject

open class AppServiceHub: Mapper, AnimatorFactory, Listener
, TypeResolver, TaskContinuation, Callback2, ComponentFactory, LockHandle, BiMapper, BillingClientStateListener {
    companion object {

        /**
         * getInstance reads and creates instance only while holding this lock, so two callers
         * racing through it do not both build a hub.
         */
        @JvmField  val lock = Any()

        @JvmField
        var instance: AppServiceHub? = null

        @JvmStatic
        fun getInstance(): AppServiceHub {
            synchronized(lock) {
               // The first call starts a dedicated HandlerThread and builds the hub on its looper.
               // Later calls return the stored instance.
               return instance ?: run {
                   val handlerThread = HandlerThread("MLHandler",9)
                   handlerThread.start()
                   val created = AppServiceHub(handlerThread.looper)
                   instance = created
                   created
                }
            }
        }

         @JvmStatic
         fun submitTask(
             callable: Callable<*>
         ): PendingTask {
             // The returned PendingTask belongs to the same TaskSource that is handed to the
             // runner submitted to WorkerPool. This method does not wait for the callable.
             val p = TaskSource()
            WorkerPool.submit(1,  CallableRunner(callable,13,p))
             return p.task
        }

    }

    // Номер варианта: определяет, что лежит в delegate и какая ветка apply работает
    @JvmField
    val intValue: Int

    @JvmField
    var delegate: Any?

    constructor(intValue: Int): super() {
        this.intValue = intValue
        // Picks the delegate by variant. For example, 26 gets the LinkedHashMap used by
        // registerInitializer, 24 leaves delegate null, and any number not listed gets a
        // SlotProvider.
        when (intValue) {
            17 -> delegate = HashSet<Any?>()
            24 -> delegate = null
            26 -> delegate = LinkedHashMap<Any?, Any?>()
            else -> delegate = SlotProvider(this)
        }
    }

    // The caller must pair the variant with a delegate of the matching type, because the mismatch
    // only surfaces as a failed cast when a method uses it.
    constructor(intValue: Int, delegate: Any?) {
        this.intValue = intValue
        this.delegate = delegate
    }

    // Variant 0 holds a LooperHandler, so apply calls on it fall into the ContentHandler branch.
    constructor(looper: Looper) {
        intValue = 0
        val handler = LooperHandler(looper)
        Looper.getMainLooper()
        this.delegate = handler
    }

    // Variant 22, whose array is searched by findEnumByName.
    constructor(entries: Array<out Enum<*>>) {
        intValue = 22
        delegate = entries
    }

    // Variant 27, whose EventLogger is used by logEvent. The overload below passes an application
    // name instead of null.
    constructor(
        context: Context
    ) {
        intValue = 27
        delegate = EventLogger(context,null)
    }

    constructor(
        context: Context,
        applicationName: String?
    ) {
        intValue = 27
        delegate = EventLogger(context,applicationName)
    }

    // Variant 10, whose File points at the settings JSON in the store's root directory and is read
    // by readSettingsJson.
    constructor(it: SettingsFileStore
    ) {
        intValue = 10
        delegate = File(it.rootDir as File,"com.crashlytics.settings.json")
    }

    constructor(first: Int,
                second: Int, source: LoaderSource
    ) {
        // Variant 14 holds an ExpiringCache on the system clock with minute units, and first and
        // second are passed on to its CacheLoader.
        intValue = 14
        val a = Clock.SYSTEM
        val b = SharedCallbacks.DEFAULT
        val unit = TimeUnit.MINUTES
        delegate = ExpiringCache(
            a,
            unit,
            b,
            CacheLoader(a, first, second, source)
        )
    }

    // Does not use delegate. It registers a HostCallback on the host before returning the new
    // component.
    override fun deserialize(hj: ComponentHost): Any {
        val component = HostComponent(hj)
        hj.addListener(HostCallback(14, component))
        return component
    }

    override fun getResultType(): Type? {
        // A null delegate yields null.
        return delegate as Type?
    }

    override fun createFadeAnimator(
        view: View,
        duration: Long,
        startDelay: Long,
        onFinished: Function0<Unit>?
    ): Animator {
        // Animates alpha from fromAlpha to toAlpha. With reverse set and repeatCount 1, the view
        // fades out and then back, ending at fromAlpha.
        val spec = delegate as FadeSpec
        val objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, spec.fromAlpha, spec.toAlpha)
        objectAnimator.duration = duration
        objectAnimator.startDelay = startDelay
        if (spec.reverse) {
            objectAnimator.repeatMode = ValueAnimator.REVERSE
        }
        objectAnimator.repeatCount = spec.repeatCount
        // The end callback wraps onFinished, which may be null.
        AnimatorListeners.onEnd(objectAnimator, AnimatorEndCallback(0, onFinished))
        return objectAnimator
    }

    override fun accept(p0: Any?){
        val session = delegate as PlaybackSession
        // Stops the session before releasing it.
        session.stop()
        session.release()
    }

    override fun apply(p0: Any?): Any? {
        // Each branch casts delegate or p0 to its own type, and the value returned depends on the
        // branch.
        return when(intValue) {
            3 -> {
                delegate.let { it as StartFlow }.router.navigate(OpenStartScreen(ScreenArgs(0, 0, 15, false)))
            }
            4 -> (delegate as MainFlow).router.navigate(OpenMainScreen(ScreenArgs(0, 0, 15, false)))
            6 -> {
                val delegatedThis: AccessStateHolder = this@AppServiceHub.delegate as AccessStateHolder
                delegatedThis.updates.onNext(delegatedThis.currentState())
                Unit
            }
            11 -> {
                // A Granted state returns true without reading delegate. Any other state depends
                // on whether the gate is unlocked.
                val it = p0 as AppAccessState
                it is AppAccessState.Granted || delegate.let { d -> d as AccessGate }.unlocked
            }
            12 -> {
                val it = p0 as Optional<DeviceInfo>
                val entry = delegate.let { d -> d as ProfileEntry }
                ProfileResult(
                    ProfileRequest(
                        entry.id.asString(),
                        entry.info.name,
                        it.orElse(null).let { device -> if (device != null) device.id else "no-id" }
                    )
                )
            }
            15 -> {
                val it = p0 as List<*>
                val delegatedThis: ProfileSelection = this@AppServiceHub.delegate as ProfileSelection
                // Matches by the id string. An empty list, no match or a null name all return an
                // empty string.
                val found = it.firstOrNull { item ->
                    (item as ProfileEntry).id.asString() == delegatedThis.selectedId
                } as ProfileEntry?
                found?.info?.name ?: ""
            }
            21 -> {
                val delegatedThis: ContentChecker = this@AppServiceHub.delegate as ContentChecker
                val p1 = p0 as Int
                // p0 must be an Int. 0 gives true at once, 1 runs a store query whose result is
                // mapped, and any other value gives false.
                when (p1) {
                    0 -> AsyncValue.of(true)
                    1 ->
                    {
                        val store = delegatedThis.repository.store
                        AsyncQueries.run(store.database, StoreQuery(store, 4)).map(ResultMapper(delegatedThis))
                    }
                    else ->
                        AsyncValue.of(false)
                }
            }
            23 -> {
                // Returns the held ActionResult and ignores p0.
                delegate as ActionResult
            }
            else -> {
                // Every variant not listed above, such as 0, 10 or 27, lands here. prepare runs
                // before process, and the result of process is returned.
                val delegatedThis: ContentHandler = this@AppServiceHub.delegate as ContentHandler
                val it = p0 as ContentItem
                delegatedThis.prepare(it)
                delegatedThis.process(it)
            }
        }
    }

    override fun refreshMenu(menu: MenuModel, z: Boolean) {
        delegate.let { (it as WindowDelegate)}.closeActionMenu(menu)
    }

    fun getSlotAt(age: Int): SlotInfo? {
        return null
    }

    fun registerInitializer(
        clazz: TypeKey,
        initializer: Function1<*, *>
    ) {
        // Requires variant 26. A repeated clazz goes to Checks.fail, and the first registration is
        // kept.
        val initializers = delegate as LinkedHashMap<TypeKey, Initializer>
        if (!initializers.containsKey(clazz)) {
            initializers[clazz] = Initializer(clazz, initializer)
        } else {
            Checks.fail(46, clazz.name(), "A `initializer` with the same `clazz` has already been added: ")
        }
    }

    fun buildInitializerArray(): InitializerFactory {
        // LinkedHashMap keeps insertion order, so the array lists initializers in registration
        // order and later registrations do not appear in it.
        val initializers = delegate.let { it as LinkedHashMap<TypeKey, Initializer> }.values.toTypedArray()
        return InitializerFactory(2, initializers.copyOf())
    }

    fun findEnumByName(supplier: String?): Enum<*> {
        val it = delegate as Array<out Enum<*>>
        // Exact, case-sensitive name match. first throws NoSuchElementException when nothing
        // matches, including when supplier is null.
        return it.first(predicate = { obj -> obj.name == supplier })
    }

    fun getAltSlot(age: Int): SlotInfo? {
        return null
    }

    fun logEvent(bundle: Bundle?, name: String?) {
        val config = AnalyticsConfig.INSTANCE
        // Nothing is logged while AnalyticsGate is disabled.
        if (AnalyticsGate.isEnabled()) {
            delegate.let { (it as EventLogger) }.log(bundle, name)
        }
    }

    fun notifyRangeInserted(position: Int, itemCount: Int) {
        // Forwards the inserted range unchanged to the held adapter.
        delegate.let { it as ListHolder} .adapter.notifyInserted(position, itemCount)
    }

    fun notifyRangeRemoved(position: Int, itemCount: Int) {
        delegate.let { it as ListHolder}.adapter.notifyRemoved(position, itemCount)
    }

    override fun lock() {
        // Must be paired with unlock on the same thread, because ReentrantLock throws
        // IllegalMonitorStateException when a non-owner unlocks.
        delegate.let { it as ReentrantLock }.lock()
    }

    override fun awaitResult(task: Task<*>?): Any? {
        // The result comes from the Callable held in delegate, run on the calling thread, and its
        // exceptions propagate to the caller.
        return delegate.let { it as Callable<*> }.call()
    }

    override fun unlock() {
        delegate.let { it as ReentrantLock}.unlock()
    }

    // Читает закешированные настройки из файла; при любой ошибке возвращает null
    fun readSettingsJson(): JSONObject? {
        Log.isLoggable("FirebaseCrashlytics", 3)
        var fileInputStream: FileInputStream? = null
        var jSONObject: JSONObject? = null
        try {
            val file = delegate.let { it as File }
            // A missing file returns null, with a verbose log when that level is enabled.
            if (file.exists()) {
                fileInputStream = FileInputStream(file)
                jSONObject = JSONObject(StreamUtils.readFully(fileInputStream))
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                jSONObject = null
            }
        } catch (e: Exception) {
            return null
        } finally {
            // Runs on both the success and failure paths, so the stream opened for a file that
            // fails to parse is still closed.
            StreamUtils.closeQuietly(fileInputStream)
        }
        return jSONObject
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        AppLog.main.log("[GOOGLE_PLAY_BILLING] onBillingSetupFinished, code is ${result.responseCode}, ${result.debugMessage}")
        // Only the OK response code emits true. Every other code emits false.
        val success = result.responseCode == BillingClient.BillingResponseCode.OK
        AppLog.main.log("[GOOGLE_PLAY_BILLING] emit -> $success")
        delegate.let { (it as ResultChannel)}.emit(success)
    }

    override fun onBillingServiceDisconnected() {
        AppLog.main.log("[GOOGLE_PLAY_BILLING] onBillingServiceDisconnected, emit error")
        // A lost connection is reported the same way as a failed setup.
        delegate.let { (it as ResultChannel) }.emit(false)
    }

    override fun openOverflowMenu(menu: MenuModel): Boolean {
        val callback = delegate.let { (it as WindowDelegate)}.window.callback
        // With no window callback nothing is notified, but true is still returned.
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    fun onCommand(menuId: Int, groupId: Int, itemId: Bundle?): Boolean {
        return false
    }

    // Собирает настройки счётчика из первого значения и сохранённых параметров
    override fun apply(p0: Any?, p1: Any?): Any? {
        // p1 must also be an Int, or the cast throws.
        val count = p0 as Int
        p1 as Int
        val source = delegate as CounterSource
        val goal = (source.settings.prefs.goalPref().get() as Number).toInt()
        val settings = source.settings
        val limit = (settings.prefs.limitPref().get() as Number).toInt()
        val step = (settings.prefs.stepPref().get() as Number).toInt()
        // For example, count 3 with stored goal 10, limit 20 and step 1 gives CounterConfig(3, 10,
        // 20, 1). Stored numbers are narrowed by toInt.
        return CounterConfig(count, goal, limit, step)
    }
}
