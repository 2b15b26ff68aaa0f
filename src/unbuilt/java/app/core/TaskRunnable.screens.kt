// The tasks of the R8-merged TaskRunnable that belong to screens and library code not in the build yet;
// they go back into TaskRunnable's when (taskType) when those classes come in. Out of the build.
package app.core

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.EditText
import com.daldano.common.ui.expandable_title.ExpandableTitleView
import com.daldano.presentation.settings.SettingsFragment
import com.engbright.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.LocalDateTime
import java.util.Date
import java.util.Timer
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several deferred tasks; [taskType] selects the task, [receiver] and [payload] are its inputs.
 */
class TaskRunnable(val receiver: Any, val taskType: Int, val payload: Any) : Runnable {
    /**
     * Wraps a task for a serial queue as type 27, so the queue's next task is scheduled once this
     * one finishes.
     */
    constructor(task: Runnable, queue: SerialTaskQueue) : this(queue, 27, task)
    /**
     * Stores the view as receiver and the bounds as payload under type 13; the helper argument
     * itself is not kept.
     */
    constructor(helper: ClipBoundsHelper, view: View, bounds: Rect) : this(view, 13, bounds)

    /**
     * Each branch casts receiver and payload to the types its task expects, so a TaskRunnable
     * built with a mismatched pair throws ClassCastException at the first cast. Type 24, and any
     * number not listed, falls through to the else branch, which reads the receiver as a JSON
     * string and the payload as a ViewTreeIndexer.
     */
    override fun run() {
        when (taskType) {
            // Type 0 follows the same run-then-advance pattern as type 27, but for a TaskQueue, so
            // a chain of queued tasks keeps moving one at a time.
            0 -> {
                val queue = receiver as TaskQueue
                val task = payload as Runnable
                try {
                    // The finally block ensures the queue advances even when the task throws, so
                    // one failing task never stalls the tasks behind it.
                    task.run()
                } finally {
                    queue.scheduleNext()
                }
            }
            // Type 1 records one app event under its access-token key and then decides whether to
            // flush now or later; every step sits behind the crash guard, so a failure never
            // reaches the executor thread.
            1 -> {
                val tokenKey = receiver as AccessTokenKey
                val event = payload as AppEventRecord
                val guarded = CrashGuard.retainedObjects
                val owner: Class<*> = EventQueue::class.java
                // Returns at once when EventQueue is in the crash guard's retained set, so a
                // component that already crashed stays inert.
                if (guarded.contains(owner)) {
                    return
                }
                try {
                    val collection = EventQueue.eventCollection
                    // The collection is shared with flushes on other threads, so adding under its
                    // lock keeps a session from being read half-built.
                    synchronized(collection) {
                        // getOrCreateSession can return null; the safe call then drops the event
                        // without an error, and the flush check below still runs.
                        val batch = collection.getOrCreateSession(tokenKey)
                        batch?.addEvent(event)
                    }
                    val loggerTag = EventsLogger.tag
                    // Flushes at once when more than 100 entries are queued, unless flush behavior
                    // 2 is set; otherwise one delayed flush is armed 15 seconds out.
                    if (FlushSettings.flushBehavior() != 2 && EventQueue.eventCollection.countEntries() > 100) {
                        // After a flush here, no delayed flush is armed on this run, so a burst
                        // past 100 entries is written out at once instead of waiting up to 15
                        // seconds.
                        EventQueue.flushAndWait(5)
                    } else if (EventQueue.scheduledFlush == null) {
                        // The null check keeps at most one delayed flush pending: while
                        // scheduledFlush holds a future, later events only add to the collection
                        // and arm nothing new.
                        EventQueue.scheduledFlush = EventQueue.executor.schedule(EventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
                    }
                } catch (e: Throwable) {
                    CrashGuard.reportCrash(EventQueue::class.java, e)
                }
            }
            // Type 2 hands a whole batch to EventStore for persistence under the same crash-guard
            // gate as type 1, keyed on EventQueue, so a crash in either branch silences both.
            2 -> {
                val tokenKey = receiver as AccessTokenKey
                val batch = payload as EventBatch
                val guarded = CrashGuard.retainedObjects
                val owner: Class<*> = EventQueue::class.java
                if (guarded.contains(owner)) {
                    return
                }
                try {
                    EventStore.persistEvents(tokenKey, batch)
                } catch (e: Throwable) {
                    CrashGuard.reportCrash(EventQueue::class.java, e)
                }
            }
            // For example, a code in the retry set with retryCount 2 puts the events at the head
            // of the pending list and raises the count to 3; with retryCount 5 the pending list is
            // emptied and the count goes back to 0.
            3 -> {
                val responseCode = receiver as Int
                val events = payload as List<*>
                // Accepted codes need no action; only codes in the retry set requeue the events,
                // and any other code drops them.
                if (responseCode !in ConversionsRetryQueue.acceptedCodes) {
                    val retryCodes = ConversionsRetryQueue.retryCodes
                    if (responseCode in retryCodes) {
                        // After 5 retries the pending list is cleared and the counter reset, so a
                        // failing endpoint cannot grow the queue without end.
                        if (ConversionsRetryQueue.retryCount >= 5) {
                            // In the cleared case the events passed in are not added either, so
                            // they are lost together with everything that was pending.
                            ConversionsRetryQueue.pendingEvents().clear()
                            ConversionsRetryQueue.retryCount = 0
                        } else {
                            val pending = ConversionsRetryQueue.pendingEvents()
                            // Inserts at index 0 so the retried events go out ahead of events
                            // queued since.
                            pending.addAll(0, events)
                            ConversionsRetryQueue.retryCount++
                        }
                    }
                }
            }
            // Type 4 probes for eleven classes by name, records which are present, and logs an
            // initialize event only when that set has changed since the last stored probe.
            4 -> {
                val context = receiver as Context
                val logger = payload as EventsLogger
                val bundle = Bundle()
                val classNames = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                // The keys line up index by index with classNames, so both arrays must keep the
                // same order and length; key i is written only when class i loads.
                val keys = arrayOf(
                    "core_lib_included",
                    "login_lib_included", "share_lib_included", "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included", "marketing_lib_included",
                    "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                var mask = 0
                // Bit i of the mask is set when class i loads; for example, with only the first
                // and tenth classes present, mask = 1 + 512 = 513.
                for (index in 0 until 11) {
                    val className = classNames[index]
                    val key = keys[index]
                    try {
                        // Only ClassNotFoundException is caught below; any other throwable from
                        // loading a class ends the task.
                        Class.forName(className)
                        // Absent classes leave no key in the bundle at all, instead of a 0 value,
                        // so the logged event lists only the libraries that were found.
                        bundle.putInt(key, 1)
                        mask = mask or (1 shl index)
                    } catch (e: ClassNotFoundException) {
                    }
                }
                // Mode 0 is Context.MODE_PRIVATE, so the stored mask is visible only to this app.
                val sharedPreferences: SharedPreferences =
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The initialize event is logged only when the set of present libraries differs
                // from the stored mask, so it fires once per change and not on every start.
                if (sharedPreferences.getInt("kitsBitmask", 0) != mask) {
                    // apply() writes in the background. Because the read defaults to 0, a first
                    // run with none of the classes present gives mask 0, matches the default, and
                    // logs nothing.
                    sharedPreferences.edit().putInt("kitsBitmask", mask).apply()
                    logger.logImplicitEvent(bundle, "fb_sdk_initialize")
                }
            }
            // Type 5 passes the work item straight to the dispatcher with 0L as the second
            // argument.
            5 -> {
                (receiver as WorkDispatcher).dispatch(payload as WorkItem, 0L)
            }
            // Type 6 turns the UUID into its string form, because cancelById takes the work id as
            // a String together with the repository.
            6 -> {
                val repository = receiver as WorkRepository
                val id = (payload as UUID).toString()
                HexCodec.cancelById(repository, id)
            }
            // Type 7 logs one named event with its parameters through a fresh EventsLogger, gated
            // and guarded by the TokenManagerAccess entry in the crash guard.
            7 -> {
                val eventName = receiver as String
                val params = payload as Bundle
                val guarded = CrashGuard.retainedObjects
                val owner: Class<*> = TokenManagerAccess::class.java
                if (guarded.contains(owner)) {
                    return
                }
                try {
                    // The context comes from SdkConfig rather than from receiver, which here
                    // carries only the event name.
                    val context = SdkConfig.getContext()
                    EventsLogger(context, null).logEvent(params, eventName)
                } catch (e: Throwable) {
                    CrashGuard.reportCrash(TokenManagerAccess::class.java, e)
                }
            }
            8 -> {
                (receiver as BackHandlingActivity).addObserverForBackInvoker(payload as BackPressDispatcher)
            }
            // Type 9 sets a slot's value provider once and passes it to whichever handler was
            // waiting for it.
            9 -> {
                val slot = receiver as LazyProviderSlot
                val provider = payload as ValueProvider
                // Allows one provide() per slot: the handler waiting before the value arrived is
                // taken and cleared under the lock, then called outside it.
                if (slot.delegate === LazyProviderSlot.UNSET) {
                    val handler: ProviderHandler
                    synchronized(slot) {
                        handler = slot.pendingHandler
                        slot.pendingHandler = null
                        slot.delegate = provider
                    }
                    // Calling the handler after the lock is released means its work does not hold
                    // the slot's monitor, while the fields were already swapped together inside
                    // the lock.
                    handler.handle(provider)
                } else {
                    StateErrors.fail("provide() can be called only once.")
                }
            }
            // Type 10 adds a provider to a set that may or may not have resolved its values yet.
            10 -> {
                val providerSet = receiver as LazyProviderSet
                val provider = payload as ValueProvider
                // The null check and the add happen under one lock, so a provider cannot slip in
                // between resolution and parking and be missed. Note that provider.get() also runs
                // while the lock is held.
                synchronized(providerSet) {
                    // Until the values are resolved, providers are parked; after that each new
                    // provider is read at once into the value list.
                    if (providerSet.resolvedValues == null) {
                        providerSet.pendingProviders.add(provider)
                    } else {
                        val values = providerSet.resolvedValues
                        val value = provider.get()
                        values.add(value)
                    }
                }
            }
            // Type 11 gives every listener the same snapshot.value in list order; an exception
            // from one listener ends the loop, and the listeners after it are not called.
            11 -> {
                val listeners = receiver as List<SnapshotListener>
                val snapshot = payload as ConfigSnapshot
                for (listener in listeners) {
                    listener.onSnapshot(snapshot.value)
                }
            }
            // Type 12 runs a task with the factory's thread priority and StrictMode policy;
            // neither is restored afterwards, so both stay in force on the thread after the task.
            12 -> {
                val factory = receiver as PriorityThreadFactory
                val task = payload as Runnable
                val priority: Int = factory.threadPriority
                // Priority and StrictMode policy are applied on the running thread before the
                // task, so the task runs under the factory's settings.
                android.os.Process.setThreadPriority(priority)
                // A null policy leaves the thread's current StrictMode policy as it was.
                val policy: StrictMode.ThreadPolicy? = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }
            // Type 13 comes from the ClipBoundsHelper constructor; only the view and the bounds
            // reach this branch.
            13 -> {
                val view = receiver as View
                ClipBoundsHelper.setClipBounds(payload as Rect, view)
            }
            // The verbose message is built only when the FragmentManager reports logging enabled
            // at level 2, which is Log.VERBOSE.
            14 -> {
                val effectInfo = receiver as TransitionEffectInfo
                val operation = payload as androidx.fragment.app.a0
                effectInfo.a()
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
            }
            // Type 15 runs a callable and completes the pending call's future with its result or
            // its exception.
            15 -> {
                val callable = receiver as Callable<*>
                // The future is cast to ResultFuture and used through the SettableResult type, so
                // the payload's future must be of that class.
                val result: SettableResult = (payload as PendingCall).future as ResultFuture
                try {
                    // Any exception from the callable is stored in the future rather than thrown,
                    // so waiting callers receive it.
                    result.set(callable.call())
                } catch (e: Exception) {
                    result.setException(e)
                }
            }
            // Type 16 expands a collapsible section by animating its content height up from 0
            // while a second animator drives a 0-to-1 progress value.
            16 -> {
                val titleView = receiver as ExpandableTitleView
                val binding = payload as ExpandableTitleBinding
                // Content height is measured once, on the first expand, before the content is
                // collapsed to 0; later runs reuse the stored height.
                if (titleView.contentHeight == 0) {
                    titleView.contentHeight = binding.content.height
                    // With the stored height at 240 px, for example, the layout height drops to 0
                    // and the animator below grows it from 0 to 240 over 600 ms.
                    binding.content.layoutParams.height = 0
                }
                val animator = ValueAnimator.ofInt(0, titleView.contentHeight)
                animator.addListener(BindingAnimatorListener(binding, 2))
                animator.duration = 600L
                val heightListener: ValueAnimator.AnimatorUpdateListener = BindingUpdateListener(binding, 2)
                animator.addUpdateListener(heightListener)
                val animator2 = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator2.duration = 600L
                val progressListener: ValueAnimator.AnimatorUpdateListener = BindingUpdateListener(binding, 3)
                animator2.addUpdateListener(progressListener)
                val set = AnimatorSet()
                // Height and progress animations share the same 600 ms duration and run together,
                // so they finish at the same moment.
                set.playTogether(animator, animator2)
                set.start()
            }
            // Type 17 finishes a request batch: it first delivers each response to its callback,
            // then applies any token refresh results the batch carries.
            17 -> {
                val callbackPairs = receiver as ArrayList<android.util.Pair<RequestCallback, RequestResponse>>
                val batch = payload as RequestBatch
                // Request callbacks complete before any token refresh handling runs.
                for (pair in callbackPairs) {
                    val callback: RequestCallback = pair.first
                    val response: RequestResponse = pair.second
                    callback.onCompleted(response)
                }
                // The batch's callbacks are cast to TokenRefreshCallback, so every callback in
                // that list must be one; each supplies the response together with the token and
                // permission sets it was refreshed from.
                val refreshCallbacks: ArrayList<TokenRefreshCallback> = batch.callbacks as ArrayList<TokenRefreshCallback>
                for (refresh in refreshCallbacks) {
                    val result = refresh.response
                    val token = refresh.token
                    val permissionsChanged: AtomicBoolean = refresh.permissionsChanged
                    val grantedPermissions: Set<String> = refresh.grantedPermissions
                    var declinedPermissions: Set<String>? = refresh.declinedPermissions
                    val expiredPermissions: Set<String> = refresh.expiredPermissions
                    val refreshing: AtomicBoolean = refresh.refreshState.refreshing as AtomicBoolean
                    var accessToken: String? = result.accessToken as String?
                    val expiresAt: Int = result.expiresAt
                    val dataAccessExpiration: Long? = result.dataAccessExpirationTime as Long?
                    var graphDomain: String? = result.graphDomain as String?
                    try {
                        val tokenAccess = TokenManagerAccess.let { TokenManagerProvider.access }
                        // A refresh is applied only while a current token exists, it belongs to
                        // the same user, and the response actually changed something: permissions,
                        // the token string, or the expiry.
                        if (tokenAccess.manager().currentToken as AuthToken? != null) {
                            val current: AuthToken? = tokenAccess.manager().currentToken as AuthToken?
                            val currentUserId: String? = current?.userId
                            // user ids are compared by reference
                            if (currentUserId === token.userId && (permissionsChanged.get() || accessToken != null || expiresAt != 0)) {
                                // The new expiry starts as the old token's expiry and is replaced
                                // only when the response gives one.
                                var expires: Date? = token.expires
                                // An absolute expiresAt wins over a relative expiresIn; when both
                                // are 0 the old expiry stays. For example, expiresIn 3600 gives
                                // now plus 3,600,000 ms.
                                if (result.expiresAt != 0) {
                                    // expiresAt is in seconds, so an absolute value of 1700000000
                                    // becomes 1700000000000 ms; expiresIn is an offset added to
                                    // now.
                                    expires = Date(result.expiresAt * 1000L)
                                } else if (result.expiresIn != 0) {
                                    val time: Long = Date().time
                                    val offset: Long = result.expiresIn * 1000L
                                    val date = Date(offset + time)
                                    expires = date
                                }
                                val defaultExpiration = AuthToken.defaultExpiration
                                // Fields the response leaves null fall back to the old token, so a
                                // refresh that returns only new permissions keeps the old token
                                // string.
                                if (accessToken == null) {
                                    accessToken = token.token
                                }
                                val applicationId: String? = token.applicationId
                                val userId: String? = token.userId
                                // Without a permission change, the granted, declined and expired
                                // sets all stay as on the old token.
                                var permissions: Set<String>? = if (permissionsChanged.get()) grantedPermissions else token.permissions
                                if (!permissionsChanged.get()) {
                                    declinedPermissions = token.declinedPermissions
                                }
                                var expired: Set<String>? = if (permissionsChanged.get()) expiredPermissions else token.expiredPermissions
                                val source = token.source
                                val lastRefresh = Date()
                                // The data access expiration also arrives in seconds and is
                                // multiplied by 1000 for Date; when it is absent the old token's
                                // value is kept.
                                val dataAccessExpirationDate = if (dataAccessExpiration != null) {
                                    Date(dataAccessExpiration * 1000L)
                                } else {
                                    token.dataAccessExpirationTime
                                }
                                if (graphDomain == null) {
                                    graphDomain = token.graphDomain
                                }
                                // applicationId, userId and source are always copied from the old
                                // token; only the token string, the permission sets, the expiries,
                                // the graph domain and the refresh time can change.
                                val refreshedToken = AuthToken(
                                    accessToken,
                                    applicationId, userId, permissions, declinedPermissions,
                                    expired, source,
                                    expires, lastRefresh,
                                    dataAccessExpirationDate, graphDomain
                                )
                                tokenAccess.manager().setCurrentToken(refreshedToken, true)
                            }
                        }
                    } catch (e: Throwable) {
                        // The refreshing flag is cleared on both the error and the normal path, so
                        // a failed refresh does not block the next one.
                        refreshing.set(false)
                        throw e
                    }
                    // On the normal path the flag is cleared once per callback, after that
                    // callback's token has been handled.
                    refreshing.set(false)
                }
            }
            // Type 18 reports to the job scheduler that this job has finished.
            18 -> {
                val service: JobService = receiver as JobInfoSchedulerService
                val params: JobParameters = payload as JobParameters
                val schedulerField = JobInfoSchedulerService.d
                // Passing false tells the scheduler not to reschedule this job.
                service.jobFinished(params, false)
            }
            // Type 19 passes a view to the text input tracker, gated and guarded by the tracker's
            // own crash-guard entry.
            19 -> {
                val view = receiver as View
                val tracker = payload as TextInputTracker
                val guarded = CrashGuard.retainedObjects
                val owner: Class<*> = TextInputTracker::class.java
                if (guarded.contains(owner)) {
                    return
                }
                try {
                    // Only EditText views are tracked; other views are ignored.
                    if (view is EditText) {
                        tracker.trackInput(view)
                    }
                } catch (e: Throwable) {
                    CrashGuard.reportCrash(TextInputTracker::class.java, e)
                }
            }
            // Type 20 tells every execution listener that the work identified by the key has run,
            // passing false to each.
            20 -> {
                val processor = receiver as WorkProcessor
                val key = payload as WorkGenerationalKey
                // Listeners are notified under the processor lock so the listener list cannot
                // change mid-iteration.
                synchronized(processor.lock) {
                    for (listener in processor.executionListeners as ArrayList<WorkCompletionListener>) {
                        listener.onWorkExecuted(key, false)
                    }
                }
            }
            // Type 21 is one step of the repeat-click loop: every run either re-arms the
            // long-press task and clicks, or stops the loop.
            21 -> {
                val touchHandler = receiver as RepeatClickTouchHandler
                val clickCallback = payload as ClickCallback
                // Expects a pressed view to be set; the double-bang throws when it is null.
                val view = touchHandler.pressedView!!
                val task = touchHandler.longPressTask
                val enabled = view.isEnabled
                val handler: Handler = touchHandler.handler
                if (enabled) {
                    // While the view stays enabled, the repeat is posted again 150 ms later before
                    // each click, so clicks keep firing while it is held.
                    handler.postDelayed(task, 150L)
                    // The next repeat is posted before onClick runs, so it stays queued even if
                    // the click callback throws.
                    clickCallback.onClick(touchHandler.pressedView)
                } else {
                    // On a disabled view the repeat stops and the pressed state is cleared.
                    handler.removeCallbacks(task)
                    val pressed = touchHandler.pressedView!!
                    pressed.isPressed = false
                    touchHandler.pressedView = null
                }
            }
            // Type 22 asks the uploader to send at the highest priority for this transport, then
            // releases whoever is waiting on the latch.
            22 -> {
                val uploadTask = receiver as UploadTask
                val latch = payload as CountDownLatch
                try {
                    val transport = uploadTask.transport
                    val priority = UploadPriority.HIGHEST
                    // withPriority gives the transport context at the highest priority, and that
                    // context, not the original one, is passed to upload.
                    val target = transport.context.withPriority(priority)
                    // Upload failures are swallowed, so the latch below always counts down and a
                    // waiting thread is never left blocked.
                    TransportRuntimeHolder.getInstance().uploader.upload(target, 1)
                } catch (e: Exception) {
                }
                latch.countDown()
            }
            // Type 23 hands a loaded Typeface to its receiver.
            23 -> {
                val typefaceReceiver = receiver as TypefaceReceiver
                val typeface = payload as Typeface
                typefaceReceiver.applyTypeface(typeface)
            }
            // Removing the operation from b and c happens in that order, with no lock held.
            25 -> {
                val controller = receiver as androidx.fragment.app.f
                val operation = payload as androidx.fragment.app.a0
                // The operation is removed from both collections, so neither keeps a reference to
                // it.
                controller.b.remove(operation)
                controller.c.remove(operation)
            }
            // Type 26 casts the host's target to StateDispatcher and dispatches the event to it
            // with 3 as the second argument.
            26 -> {
                val host = receiver as CallbackHost
                val event = payload as DispatchEvent
                (host.target as StateDispatcher).dispatch(event, 3)
            }
            // Type 27 is built by the SerialTaskQueue constructor; scheduleNext runs in finally,
            // so the queue advances whether the task returns or throws.
            27 -> {
                val task = payload as Runnable
                val queue = receiver as SerialTaskQueue
                try {
                    task.run()
                } finally {
                    queue.scheduleNext()
                }
            }
            // Type 28 starts periodic indexing, replacing any earlier timer with a new one that
            // runs the task every 1000 ms from now on.
            28 -> {
                val indexer = receiver as ViewTreeIndexer
                val task: IndexingTask = payload as IndexingTask
                val guarded = CrashGuard.retainedObjects
                val owner = ViewTreeIndexer::class.java
                if (guarded.contains(owner)) {
                    return
                }
                try {
                    val previousTimer = indexer.indexingTimer
                    previousTimer?.cancel()
                    // Resetting previousDigest to null means the else branch's comparison cannot
                    // match on the first tick, so the current tree is always sent once after a
                    // restart.
                    indexer.previousDigest = null
                    val dialTimer = Timer()
                    // Any earlier timer is cancelled and the stored digest reset first, so the
                    // tree is sent on the next tick and timers never pile up.
                    dialTimer.scheduleAtFixedRate(task, 0L, 1000L)
                    // The new timer is stored so that the next type 28 run can cancel it.
                    indexer.indexingTimer = dialTimer
                } catch (e: Exception) {
                } catch (e: Throwable) {
                    CrashGuard.reportCrash(ViewTreeIndexer::class.java, e)
                }
            }
            else -> {
                // The else branch sends a serialized view tree only when its MD5 digest differs
                // from the indexer's previousDigest, so an unchanged tree is skipped.
                val treeJson = receiver as String
                val indexer = payload as ViewTreeIndexer
                val guarded = CrashGuard.retainedObjects
                val owner = ViewTreeIndexer::class.java
                if (guarded.contains(owner))
                    return
                try {
                    // The hash covers the UTF-8 bytes of the JSON, so two trees with identical
                    // text always give the same digest.
                    val bytes = treeJson.toByteArray(Charsets.UTF_8)
                    var digest: String? = null
                    try {
                        val instance = MessageDigest.getInstance("MD5")
                        instance.update(bytes)
                        val hash = instance.digest()
                        val stringBuilder = StringBuilder()
                        for (value in hash) {
                            // Each byte gives two hex digits, high nibble first: byte 0x3A becomes
                            // "3a", and 16 bytes give 32 characters.
                            stringBuilder.append(Integer.toHexString(value.toInt() shr 4 and 15))
                            stringBuilder.append(Integer.toHexString(value.toInt() and 15))
                        }
                        // The result is 32 lowercase hex characters; digest stays null only when
                        // MD5 is unavailable.
                        digest = stringBuilder.toString()
                    } catch (e: NoSuchAlgorithmException) {
                    }
                    val defaultExpiration = AuthToken.defaultExpiration
                    // The current token is fetched on every run and goes into the request together
                    // with the application id.
                    val token = TokenStore.currentToken()
                    // Sends when the tree changed since the last send, or whenever no digest could
                    // be computed.
                    if (digest == null || digest != indexer.previousDigest) {
                        val logTag = ViewTreeIndexer.logTag
                        // The digest is passed along with the request, so sendTree gets the same
                        // value that the next run compares against previousDigest.
                        indexer.sendTree(IndexRequestFactory.build(treeJson, token, SdkConfig.getApplicationId()), digest)
                    }
                } catch (e: Throwable) {
                    CrashGuard.reportCrash(ViewTreeIndexer::class.java, e)
                }
            }
        }
    }
}
