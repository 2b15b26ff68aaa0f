// Library code merged into ActionHandler5 by R8: kind 3 cancels the unique purchases-check work
// step by step as WorkManager's cancelUniqueWork does (the tracer, the "CancelWorkByName_" label,
// the cancel run on the serial task executor). ActionHandler5.kt's kind 3 cancels it through
// WorkManager's public cancelUniqueWork. Out of the build.
import com.daldano.billing.job.CheckNotAcknowledgePurchasesWorker

            3 -> {

                // The worker passed as owner supplies the engine through its workerManager, and
                // both the tracer and the task executor used below come from that engine.
                val engine: WorkEngine = (owner as CheckNotAcknowledgePurchasesWorker).workerManager.engine
                val tracer: CallbackHook = engine.configuration.tracer
                // This is the same unique name that kind 27 enqueues under, so this cancels that
                // periodic job.
                val label: String = "CancelWorkByName_" + "[CheckNotAcknowledgePurchasesWorker]"
                val executor = engine.taskExecutor.serialExecutor as SerialTaskExecutor
                // The cancel step is a WorkAction of kind 21 over the engine. It is handed to
                // OperationLauncher.launch together with the tracer, the label and the serial
                // executor.
                OperationLauncher.launch(tracer, label, executor, WorkAction(21, engine))
                return
            }
