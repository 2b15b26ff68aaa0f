/*
 * One coroutine body class serves ten separate suspend lambdas, chosen by $case_id: ids 0 to 8
 * have their own branches, and any other id falls to the last branch. create builds a fresh
 * instance for each run, either copying both captured values or storing the incoming receiver in
 * L$0. invoke calls create and then invokeSuspend with Unit, and invokeSuspend runs the chosen
 * case's body. The bodies detect network state, run a function against a database, remove session
 * entries, register a lifecycle observer, block on a coroutine, write a preference and compare
 * data-store results.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.MatchResult;

public final class MultiCaseSuspendLambda extends SuspendLambdaBase implements Function2 {
    /**
     * Fixed at construction; create passes it on, so a copy always runs the same body.
     */
    public final int $case_id;
    /**
     * Holds a captured value in cases 0, 3 and 5; in every other case it holds the receiver that
     * create stores.
     */
    public Object L$0;
    /**
     * The single captured value, whose type depends on the case: a mapper, function, match result,
     * string or other object.
     */
    public final Object $f;

    /**
     * Used by cases 0, 3 and 5, where both values are known when the lambda is built.
     */
    public MultiCaseSuspendLambda(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.$case_id = i;
        this.L$0 = obj;
        this.$f = obj2;
    }

    /**
     * Used by cases 1 and 2; L$0 stays unset until create fills it with the receiver.
     */
    public MultiCaseSuspendLambda(Continuation continuation, Function1 function1, int i) {
        super(2, continuation);
        this.$case_id = i;
        this.$f = function1;
    }

    /**
     * Used by cases 4 and 6 to 9; L$0 is filled in later by create.
     */
    public MultiCaseSuspendLambda(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.$case_id = i;
        this.$f = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$case_id) {
            case 0:
                return new MultiCaseSuspendLambda((StageRequest) this.L$0, (TrainingUiMapper) this.$f, continuation, 0);
            case 1:
                MultiCaseSuspendLambda multiCaseSuspendLambda = new MultiCaseSuspendLambda(continuation, (ActionClickListener) this.$f, 1);
                multiCaseSuspendLambda.L$0 = obj;
                return multiCaseSuspendLambda;
            case 2:
                MultiCaseSuspendLambda multiCaseSuspendLambda2 = new MultiCaseSuspendLambda(continuation, (Function1) this.$f, 2);
                multiCaseSuspendLambda2.L$0 = obj;
                return multiCaseSuspendLambda2;
            case 3:
                return new MultiCaseSuspendLambda((SessionOwner) this.L$0, (MatchResult) this.$f, continuation, 3);
            case 4:
                MultiCaseSuspendLambda multiCaseSuspendLambda4 = new MultiCaseSuspendLambda((CapturedTarget) this.$f, continuation, 4);
                multiCaseSuspendLambda4.L$0 = obj;
                return multiCaseSuspendLambda4;
            case 5:
                return new MultiCaseSuspendLambda((SessionHolder) this.L$0, (String) this.$f, continuation, 5);
            case 6:
                MultiCaseSuspendLambda multiCaseSuspendLambda6 = new MultiCaseSuspendLambda((LifecycleEntry) this.$f, continuation, 6);
                multiCaseSuspendLambda6.L$0 = obj;
                return multiCaseSuspendLambda6;
            case 7:
                MultiCaseSuspendLambda multiCaseSuspendLambda7 = new MultiCaseSuspendLambda((Function2) this.$f, continuation, 7);
                multiCaseSuspendLambda7.L$0 = obj;
                return multiCaseSuspendLambda7;
            case 8:
                MultiCaseSuspendLambda multiCaseSuspendLambda8 = new MultiCaseSuspendLambda((String) this.$f, continuation, 8);
                multiCaseSuspendLambda8.L$0 = obj;
                return multiCaseSuspendLambda8;
            default:
                // Any id not matched above becomes 9 in the copy.
                MultiCaseSuspendLambda multiCaseSuspendLambda9 = new MultiCaseSuspendLambda((DataStoreResult) this.$f, continuation, 9);
                multiCaseSuspendLambda9.L$0 = obj;
                return multiCaseSuspendLambda9;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts the first argument to the receiver type its body expects, so a wrong
        // type throws ClassCastException before the body runs.
        switch (this.$case_id) {
            case 0:
                return ((MultiCaseSuspendLambda) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((MultiCaseSuspendLambda) create((SwitchDelegate) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((MultiCaseSuspendLambda) create((SwitchDelegate) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((MultiCaseSuspendLambda) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                Object result = null;
                // Case 4 runs only for a null receiver; any other value goes to
                // CrashHandlerTask.throwClassCastException and result stays null.
                if (obj == null) {
                    result = ((MultiCaseSuspendLambda) create(null, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                } else {
                    CrashHandlerTask.throwClassCastException();
                }
                return result;
            case 5:
                return ((MultiCaseSuspendLambda) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((MultiCaseSuspendLambda) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((MultiCaseSuspendLambda) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((MultiCaseSuspendLambda) create((PreferenceWriter) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((MultiCaseSuspendLambda) create((DataStoreResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.$case_id;
        // z is shared by case 0, as the online flag, and by the default case, as its false
        // fallback.
        boolean z = false;
        Object obj2 = this.$f;
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (i) {
            case 0:
                // Each case first rethrows if the value it resumed with is a failure.
                ResultKt.throwOnFailure(obj);
                StageRequest stageRequest = (StageRequest) this.L$0;
                TrainingUiMapper trainingUiMapper = (TrainingUiMapper) obj2;
                StatusCallback callback = (StatusCallback) trainingUiMapper.callback;
                Context context = (Context) trainingUiMapper.context;
                context.getClass();
                // z stays true (online) when connectivity can't be determined
                if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                    try {
                        Object systemService = context.getSystemService("connectivity");
                        if (systemService instanceof ConnectivityManager) {
                            ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
                            Network activeNetwork = connectivityManager.getActiveNetwork();
                            if (activeNetwork != null) {
                                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                                // Transports 1 and 0 are Wi-Fi and cellular. No active network,
                                // missing capabilities, or other transports only, leave z false.
                                if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0))) {
                                    z = true;
                                }
                            }
                        } else {
                            callback.onCancel("Service is not an instance of ConnectivityManager. Offline mode is not supported");
                            z = true;
                        }
                    } catch (Throwable th) {
                        // Reports the error message and then the full stack trace through the same
                        // callback.
                        callback.onFinish("Error checking network connectivity: " + th.getMessage());
                        callback.onFinish(StackTraces.asString(th));
                        z = true;
                    }
                } else {
                    z = true;
                }
                // isOffline becomes true only when the check ran without error, found a
                // ConnectivityManager, and saw no active Wi-Fi or cellular network.
                stageRequest.state.isOffline = !z;
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                SwitchDelegate switchDelegate = (SwitchDelegate) this.L$0;
                switchDelegate.getClass();
                // The receiver must also be a SwitchSource, or the cast throws; the function's own
                // return value becomes the result.
                Database database = ((SwitchSource) switchDelegate).getDatabase();
                return ((ActionClickListener) obj2).invoke(database);
            case 2:
                ResultKt.throwOnFailure(obj);
                SwitchDelegate switchDelegate2 = (SwitchDelegate) this.L$0;
                switchDelegate2.getClass();
                Database database2 = ((SwitchSource) switchDelegate2).getDatabase();
                return ((Function1) obj2).invoke(database2);
            case 3:
                ResultKt.throwOnFailure(obj);
                SessionRegistry sessionRegistry = ((SessionOwner) this.L$0).registry;
                // Group 1 of the captured regex match is the session key that gets removed.
                String sessionKey = (String) ((MatchResult) obj2).getGroupValues().get(1);
                sessionKey.getClass();
                sessionRegistry.sessions.remove(sessionKey);
                return unit;
            case 4:
                ResultKt.throwOnFailure(obj);
                // Only a null receiver completes normally with Unit.
                if (this.L$0 == null) {
                    return unit;
                }
                CrashHandlerTask.throwClassCastException();
                return null;
            case 5:
                ResultKt.throwOnFailure(obj);
                SessionRegistry sessionRegistry2 = (SessionRegistry) ((SessionHolder) this.L$0).registry;
                // Removes the captured string key from the registry's cache.
                sessionRegistry2.cache.remove((String) obj2);
                return unit;
            case 6:
                ResultKt.throwOnFailure(obj);
                CoroutineScope2 coroutineScope2 = (CoroutineScope2) this.L$0;
                LifecycleEntry lifecycleEntry = (LifecycleEntry) obj2;
                LifecycleSource lifecycle = lifecycleEntry.lifecycle;
                // Adds the entry as an observer when the current state compares at or above
                // INITIALIZED; otherwise it cancels the scope's job.
                if (((LifecycleOwnerImpl) lifecycle).currentState.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    lifecycle.addObserver(lifecycleEntry);
                } else {
                    JobCancellation.cancel(coroutineScope2.getCoroutineContext(), null);
                }
                return unit;
            case 7:
                ResultKt.throwOnFailure(obj);
                // getClass throws if the scope's context has no element under d.a.
                CoroutineContext.Element element = ((CoroutineScope2) this.L$0).getCoroutineContext().get(kotlin.coroutines.d.a);
                element.getClass();
                kotlin.coroutines.d dVar = (kotlin.coroutines.d) element;
                Object obj4 = dVar;
                BlockingEventLoop blockingEventLoop = EventLoopHolder.plus();
                CoroutineStartMode coroutineStartMode = CoroutineStartMode.UNDISPATCHED;
                // Starts the captured function undispatched on a fresh blocking event loop, so it
                // begins running before the wait below.
                ChannelFlowCollector channelFlowCollector = new ChannelFlowCollector(blockingEventLoop, (Function2) obj2, null, 8);
                CoroutineUtils2.createCoroutine(ScopeHolder.INSTANCE, dVar, coroutineStartMode, channelFlowCollector);
                // Blocks until the started coroutine completes, retrying after interruptions
                while (blockingEventLoop.peek() instanceof Flags) {
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Returns on the first pass through the loop that completes; an
                        // InterruptedException goes back to the state check.
                        obj4 = CursorColumns.runBlockingLoop(dVar, new EventLoopTask(blockingEventLoop, null, 8));
                    } catch (InterruptedException unused) {
                        continue;
                    }
                    return obj4;
                }
                // Reached once the loop state is no longer a Flags instance; join then supplies
                // the result.
                return blockingEventLoop.join();
            case 8:
                ResultKt.throwOnFailure(obj);
                PreferenceWriter preferenceWriter = (PreferenceWriter) this.L$0;
                PreferenceKeyType preferenceKeyType = PreferenceKey.KEY;
                String value = (String) obj2;
                preferenceWriter.getClass();
                preferenceKeyType.getClass();
                // Writes the captured string into the receiver under the fixed PreferenceKey.KEY.
                preferenceWriter.write(preferenceKeyType, value);
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                DataStoreResult dataStoreResult = (DataStoreResult) this.L$0;
                DataStoreResult dataStoreResult2 = (DataStoreResult) obj2;
                // True only when the captured result is neither DataStoreSuccess nor
                // DataStoreFailureWrapper and is the same instance as the receiver. For example,
                // the same plain result object gives true, the same DataStoreSuccess gives false,
                // and two distinct objects give false.
                return !(dataStoreResult2 instanceof DataStoreSuccess) && !(dataStoreResult2 instanceof DataStoreFailureWrapper) && dataStoreResult == dataStoreResult2 ? true : z;
        }
    }
}
