// Library code merged into LazyInitializer by R8: branch 8 builds the Amplitude client step by step as
// the SDK's constructor does (the client's state, its scope and three executors, the shutdown hook,
// the activity callbacks for the lifecycle autocapture options). LazyInitializer.kt's branch 8 makes
// the client through the SDK's public constructor. Out of the build.
import android.app.Application
import com.engbright.R
import java.util.concurrent.Executors

            /**
             * Branch 8 casts payload to AnalyticsTrackerImpl, so any other payload throws
             * ClassCastException before anything is built.
             */
            8 -> {
                val context = (payload as AnalyticsTrackerImpl).context
                // The key is read from the tracker's context as the amplitude_key string resource
                // and given to the config along with that same context.
                val config = AmplitudeConfig(context, context.getString(R.string.amplitude_key))
                val workerTask = WorkerTask()
                val scope = CoroutineUtils.createScope(AppDispatchers.defaultContext())
                // The three executors go to AnrDetector by position, the cached pool first and
                // then the two single-thread executors, so their order must match the
                // constructor's parameters.
                val cachedExecutor = ExecutorAdapter(Executors.newCachedThreadPool())
                val singleExecutor = ExecutorAdapter(Executors.newSingleThreadExecutor())
                val otherSingleExecutor = ExecutorAdapter(Executors.newSingleThreadExecutor())
                val tracker = AnrDetector(config, workerTask, scope, cachedExecutor, singleExecutor, otherSingleExecutor)
                // The shutdown hook gets the tracker before the early return below, so it is
                // registered on every path, with or without autocapture options.
                Runtime.getRuntime().addShutdownHook(ShutdownHook(0, tracker))
                val hashSet = config.autocaptureOptions
                // With no autocapture options, lifecycle callbacks are never registered and the
                // tracker is returned as is.
                if (hashSet.isEmpty()) {
                    return tracker
                }
                val iterator = hashSet.iterator()
                while (iterator.hasNext()) {
                    // Stops at the first lifecycle option, so the callbacks are registered at most
                    // once; the cast throws if the config context is not the Application.
                    if (iterator.next() in EventGroup.lifecycleGroups) {
                        val application = config.context as Application
                        application.registerActivityLifecycleCallbacks(tracker.activityLifecycleCallbacks)
                        break
                    }
                }
                // Both exits return the same tracker; the lifecycle step only adds a registration
                // on the Application.
                tracker
            }
