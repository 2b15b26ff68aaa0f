// The members of the R8-merged class ActionHandler5 other than its purchase branch (kind 27), the
// navigation bar's insets callback (kind 21) and the extra fast-brain and repetition rounds' way on
// (kinds 0 and 1), the purchases check's stop (kind 3), the fast brain's and problem words' way to
// the training progress (kinds 12 and 26) and the rate feedback sent (kind 29): the screens' navigation and presenter
// lambdas of run() (PIN code), and the library callbacks merged in with them (navigation menu, transport backend,
// Gson constructor, Crashlytics files, Caltalia purchases). They go back into ActionHandler5 when
// those screens come in. Out of the build.
package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.caltalia.sdk.internal.PurchasesUpdated
import com.daldano.billing.job.CheckNotAcknowledgePurchasesWorker
import com.daldano.domain.analytics.AppEvent
import com.daldano.domain.model.Question
import com.daldano.presentation.progress.word_list.WordListType
import com.daldano.presentation.trainings.additional.fastbrain.AdditionalFastBrainFragment
import com.daldano.presentation.trainings.additional.fastbrain.AdditionalFastBrainFragmentArgs
import com.daldano.presentation.trainings.additional.repetition.AdditionalRepetitionTrainingFragment
import com.daldano.presentation.trainings.additional.repetition.AdditionalRepetitionTrainingFragmentArgs
import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateType
import com.daldano.presentation.trainings.main_trainings.fast_brain.FastBrainFragment
import com.daldano.presentation.trainings.main_trainings.fast_brain.FastBrainFragmentArgs
import com.daldano.presentation.trainings.main_trainings.problem.ProblemWordFragment
import com.daldano.presentation.trainings.main_trainings.problem.ProblemWordFragmentArgs
import com.daldano.presentation.trainings.progress.TrainingProgressType
import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment
import com.daldano.util.NavigationBarView
import com.engbright.R
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.json.JSONObject

/**
 * Each callback casts the captured target to the type it needs, and the methods with several
 * branches pick one by kind, so a target and kind that do not match fail at the first cast with
 * ClassCastException.
 */
class ActionHandler5ScreenParts {

    /**
     * NavigationUI.c's Boolean goes back to the menu unchanged, and target must be the
     * NavController or the cast throws.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return NavigationUI.c(this.target as NavController, item)
    }

    /**
     * Sends one POST per call and turns the outcome into a RequestResult of status code, redirect
     * URL, next-request delay and 0. Failures while writing the body become codes 500 or 400, but
     * failures while reading the response still leave the method as IOException.
     */
    @Throws(IOException::class)
    fun sendRequest(request: RequestBody): RequestResult {
        // The backend held as target supplies the JSON encoder settings, and the destination URL
        // travels in the request itself.
        val backend: ConnectionFactory = this.target as ConnectionFactory
        val url: URL = request.target as URL
        // The same tag string is built again for every log check in this method, so all of those
        // checks follow one logging level setting.
        val tag: String = "TRuntime." + "CctTransportBackend"
        // Level 4 is Log.INFO, so the URL is only formatted when info logging is enabled for the
        // tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        // No request is made yet. Every property below has to be set before outputStream is
        // requested, because HttpURLConnection rejects property changes once it is connected.
        val connection = url.openConnection() as HttpURLConnection
        // 30 s to connect, 130 s to read.
        connection.connectTimeout = 30000
        connection.readTimeout = 130000
        // Without doOutput set to true, asking for outputStream throws, and the body could not be
        // written.
        connection.doOutput = true
        // Redirects are not followed here. A 301, 302 or 307 goes back to the caller together with
        // the target URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        // Sent on every request with the same fixed value.
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // Must stay in step with the GZIPOutputStream below, since the body is always compressed.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        // Because gzip replies are accepted, the success branch checks Content-Encoding before
        // deciding whether to unzip the body.
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // A non-String extra fails this cast with ClassCastException, and a null extra only leaves
        // the key header out.
        val apiKey: String? = request.extra as String?
        if (apiKey != null) {
            // The key header is sent only when request.extra holds a value.
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // Only the body write is wrapped, so its network failures become result codes. The status
        // read below stays outside this try and can still throw.
        try {
            // Both streams are closed before responseCode is read. Closing the GZIPOutputStream
            // writes the gzip trailer, and the body is incomplete without it.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val builder: JsonDataEncoderBuilder = backend.delegate
                    // The payload is encoded as a single JSON object through JsonWriter into the
                    // gzip stream.
                    val payload: Payload = request.payload as Payload
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    // The config carries the object and value encoders, the fallback encoder and
                    // the switch for skipping null values, and all of them are passed straight to
                    // JsonWriter.
                    val config: Config = builder.config as Config
                    val jsonWriter = JsonWriter(
                        writer, config.objectEncoders, config.valueEncoders,
                        config.fallbackEncoder, config.ignoreNullValues
                    )
                    jsonWriter.writeObject(payload)
                    // finish runs before the flush below, so anything finish writes still goes out
                    // with the body.
                    jsonWriter.finish()
                    // The BufferedWriter is not closed by the use blocks, so flush() is what
                    // pushes its characters into the gzip stream before that stream closes.
                    jsonWriter.output.flush()
                }
            }
        } catch (e: ConnectException) {
            // Only the error level is checked here. The exception is dropped, and the caller
            // learns of it only through code 500.
            Log.isLoggable("TRuntime." + "CctTransportBackend", 6)
            // ConnectException and UnknownHostException are IOException subclasses. Their catches
            // must stay above the IOException catch, or these failures would be reported as 400.
            return RequestResult(500, null, 0L, 0)
        } catch (e: UnknownHostException) {
            Log.isLoggable("TRuntime." + "CctTransportBackend", 6)
            return RequestResult(500, null, 0L, 0)
        } catch (e: EncodingException) {
            // A payload that cannot be encoded is reported as 400, like a general write failure,
            // and no response is read.
            Log.isLoggable("TRuntime." + "CctTransportBackend", 6)
            return RequestResult(400, null, 0L, 0)
        } catch (e: IOException) {
            Log.isLoggable("TRuntime." + "CctTransportBackend", 6)
            return RequestResult(400, null, 0L, 0)
        }

        // Reading the status code waits for the server's reply. An IOException here is not caught
        // and leaves the method.
        val responseCode: Int = connection.responseCode
        val statusTag: String = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        // Both header values are logged as received, and a missing header is logged as null.
        TransportLogger.log("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLogger.log(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )

        // 302, 301 and 307 are treated as redirects and returned without reading a body, with a
        // next-request delay of 0.
        if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
            responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
            responseCode == 307) {
            val headerField: String? = connection.getHeaderField("Location")
            // If the Location header is missing, this constructor throws MalformedURLException,
            // which leaves the method as an IOException.
            val redirectUrl = URL(headerField)
            return RequestResult(responseCode, redirectUrl, 0L, 0)
        }

        // Only 200 has its body read. Example: a 404 or 503 returns that code with no URL and a
        // delay of 0.
        when (responseCode) {
            HttpURLConnection.HTTP_OK -> {
                connection.inputStream.use { inputStream ->
                    val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    stream.use {
                        // Only nextRequestMillis is taken from the parsed reply and passed back,
                        // and the rest of the parsed object is dropped.
                        val nextRequestMillis: Long =
                            Reader.read(BufferedReader(InputStreamReader(stream))).nextRequestMillis
                        // Returning inside both use blocks closes the body streams before the
                        // result reaches the caller.
                        return RequestResult(responseCode, null, nextRequestMillis, 0)
                    }
                }
            }
            else -> {
                return RequestResult(responseCode, null, 0L, 0)
            }
        }
    }

    /**
     * Emits TRUE at once when the billing client is ready. Otherwise it starts the connection with
     * a listener that holds the emitter, so in that case the result comes through that listener.
     */
    override fun onResult(emitter: Emitter) {
        val billingManager: BillingManager = this.target as BillingManager
        // ListenerAdapter kind 25 holds the emitter so that the connection callback can emit
        // later. It is built on both branches but is used only when a connection has to be
        // started.
        val listener = ListenerAdapter(25, emitter)
        val client: BillingClient = billingManager.billingClient

        // isReady is read from the client the manager holds at this moment, so each call decides
        // again whether to connect.
        if (client.isReady) {
            AppLogger.instance.log("[GOOGLE_PLAY_BILLING] client is already connected, emit success")
            emitter.onResult(java.lang.Boolean.TRUE)
        } else {
            AppLogger.instance.log("[GOOGLE_PLAY_BILLING] client is not connected, init connection")
            // Nothing is emitted directly on this branch, and the emitter is completed only
            // through the listener.
            client.startConnection(listener)
        }
    }

    /**
     * Kind 4 treats target as a Class, and any other kind treats it as a Constructor.
     */
    override fun construct(): Any {

        when (this.kind) {

            // A target that is not a Class fails this cast, just as a target that is not a
            // Constructor fails in the other branch.
            4 -> return ConstructorConstructor.e(this.target as Class<*>) as Any

            else -> {
                return ConstructorConstructor.s(this.target as Constructor<*>) as Any
            }
        }
    }

    /**
     * Reads a weights file laid out as a 4-byte little-endian header length, a UTF-8 JSON header
     * mapping each tensor name to its shape, then the float32 data of every tensor back to back.
     * The weights are then renamed to current keys and wrapped in DefaultSettings. Only after that
     * is every Rule in target processed. If any step yields null, no rule is touched.
     */
    override fun loadFromFile(file: File) {
        // Elements are cast to Rule only in the last step, so a wrong element is noticed only
        // after the weights have been loaded.
        val rules: ArrayList<*> = this.target as ArrayList<*>
        // Stays null on every failure in the first step, and a null here skips every later step.
        var mWeights: HashMap<String, ShapeBuffer>? = null

        // 1- Load Weights from file
        if (!CrashShield.disabledClasses.contains(DirectoryHolder::class.java)) {
            // When DirectoryHolder is listed in CrashShield.disabledClasses, the file is not read,
            // and the method ends without touching any rule.
            try {
                val fileInputStream = FileInputStream(file)
                // available() is taken as the whole file length. readFully then throws if fewer
                // bytes arrive.
                val bufferSize: Int = fileInputStream.available()
                val dataInputStream = DataInputStream(fileInputStream)
                val buffer = ByteArray(bufferSize)
                dataInputStream.readFully(buffer)
                // The stream is closed as soon as the bytes are in memory, and all parsing below
                // works on buffer alone.
                dataInputStream.close()
                // A file shorter than 4 bytes has no header length and leaves mWeights null.
                if (bufferSize >= 4) {
                    // Example: the first four bytes 14 00 00 00, read in little-endian order, give
                    // a header length of 20.
                    val byteBuffer = ByteBuffer.wrap(buffer, 0, 4)
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    // A negative length passes the bounds check below but makes the String
                    // constructor throw, and the Exception catch turns that into null weights.
                    val headerSize: Int = byteBuffer.int
                    // Data starts right after the header. Example: a header length of 20 puts the
                    // first tensor at byte 24.
                    var bufferPosition = 4 + headerSize
                    // A header length that runs past the end of the file leaves mWeights null, so
                    // the String constructor never reads out of range.
                    if (bufferSize >= bufferPosition) {
                        val header = String(buffer, 4, headerSize, Charsets.UTF_8)
                        // A header that is not valid JSON throws JSONException, which is caught,
                        // so mWeights stays null.
                        val jSONObject = JSONObject(header)
                        // For an empty header object, names() returns null. The
                        // NullPointerException from length() is caught like any other Exception,
                        // so no weights are loaded.
                        val keys = jSONObject.names()
                        val n = keys.length()
                        val inOrder = arrayOfNulls<String>(n)
                        for (i in 0 until n)
                            inOrder[i] = keys.getString(i)

                        // Tensor data is stored in ascending name order, so the names are sorted
                        // before the offsets are walked. The order returned by names() is not
                        // relied on.
                        if (n > 1) {
                            Arrays.sort(inOrder)
                        }
                        val weights = HashMap<String, ShapeBuffer>()
                        var complete = true
                        for (l in 0 until n) {
                            val name = inOrder[l] ?: continue
                            // Each header value must be a JSON array of integers. Anything else
                            // throws, the Exception catch runs, and the whole load is dropped.
                            val jSONArray = jSONObject.getJSONArray(name)
                            val jsonLength: Int = jSONArray.length()
                            val x = IntArray(jsonLength)
                            // count is the product of the shape's dimensions. A shape of [2, 3]
                            // gives 6 floats, which is 24 bytes. An empty shape gives 1 element,
                            // and any zero dimension gives none.
                            var count = 1
                            for (t in 0 until jsonLength) {
                                val i: Int = jSONArray.getInt(t)
                                x[t] = i
                                count *= i
                            }
                            val allDataSize = count * 4
                            val bufferAllDataEndPosition = bufferPosition + allDataSize
                            // If one tensor would run past the end of the file, the whole map is
                            // discarded, so a truncated file never yields partial weights.
                            if (bufferAllDataEndPosition > bufferSize) {
                                complete = false
                                break
                            }

                            val bytesBuffer = ByteBuffer.wrap(buffer, bufferPosition, allDataSize)
                            bytesBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            // The ShapeBuffer is built from the shape array, and its data array
                            // must hold at least count floats for the bulk read below.
                            val lm = ShapeBuffer(x)
                            // Bulk-reads count little-endian floats into the ShapeBuffer's data
                            // array.
                            bytesBuffer.asFloatBuffer()[lm.data, 0, count]
                            // Stored under the header's own name. The renaming to current keys
                            // happens in the next step.
                            weights[name] = lm
                            // The next tensor begins where this one ended. In the example above,
                            // the second tensor starts at byte 48.
                            bufferPosition = bufferAllDataEndPosition
                        }
                        // complete is false only when some tensor ran past the file, and then
                        // mWeights stays null.
                        if (complete) {
                            mWeights = weights
                        }
                    }
                }
            } catch (unused: Exception) {
            } catch (th: Throwable) {
                // Non-Exception throwables are passed to CrashShield for DirectoryHolder. Plain
                // exceptions only leave mWeights null.
                CrashShield.handleThrowable(DirectoryHolder::class.java, th)
            }
        }

        // Keys are nullable here because the adapted names come from map lookups.
        var mWeightsRaw: HashMap<String?, ShapeBuffer>? = null

        // 2- Adapt legacy version of Weights keys to current keys
        if (mWeights != null) {
            val adapted = HashMap<String?, ShapeBuffer>()
            // Taken from DefaultSettings.weightKeys. If DefaultSettings is disabled in
            // CrashShield, or if the read throws, the value is null, and in the throwing case the
            // throwable first goes to CrashShield.
            val weightKeyV2Adapter: Map<String, String>? =
                if (!CrashShield.disabledClasses.contains(DefaultSettings::class.java)) {
                    try {
                        DefaultSettings.weightKeys
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(DefaultSettings::class.java, th)
                        null
                    }
                } else {
                    null
                }
            var complete = true
            // Example: an adapter of {"a": "b"} with weights under "a" and "c" gives an adapted
            // map under "b" and "c".
            for (entry in mWeights.entries) {
                var key: String? = entry.key
                // Keys found in the adapter map are renamed, and other keys are kept as they are.
                // A key mapped to null discards the whole map. If two keys end up with the same
                // name, only one of the two values is kept.
                if (weightKeyV2Adapter!!.containsKey(entry.key)) {
                    key = weightKeyV2Adapter[entry.key]
                    if (key == null) {
                        complete = false
                        break
                    }
                }
                adapted[key] = entry.value
            }
            if (complete) {
                mWeightsRaw = adapted
            }
        }

        // 3- Create DefaultSettings instance
        val defaultSettings: DefaultSettings? = if (mWeightsRaw != null)
            // Built only from a fully adapted map. A null map skips construction and leaves the
            // rules untouched.
            try {
                // If this constructor throws, no rules are processed.
                DefaultSettings(mWeightsRaw)
            } catch (unused3: Exception) {
                null
            }
        else
            null


        // 4- Start Post-Process download file to Updates RulesList
        if (defaultSettings != null) {

            // Rules are handled one by one in list order. Each gets its own dispatcher, and all of
            // them share the one DefaultSettings.
            for (item in rules) {
                item as Rule
                // The file name is built from the rule name, '_', the version and "_rule", inside
                // DirectoryHolder.directory().
                val rulePath = CommonUtils.buildString(StringBuilder().append(item.name).append('_'), item.version, "_rule")
                val source = item.assetUri
                // TaskDispatcher2 of kind 10 carries the rule and the settings, and it is the
                // callback on both paths below.
                val loadTask = TaskDispatcher2(item, 10, defaultSettings)

                // Example: a rule named intent at version 3 resolves to intent_3_rule inside that
                // directory.
                val destinationFile = File(DirectoryHolder.directory(), rulePath)
                // A download starts only when there is a source and no file yet. Otherwise
                // onFileReady is called at once, including when source is null and the file does
                // not exist.
                if (source != null && !destinationFile.exists()) {
                    // The download gets the source, the destination file and the dispatcher, and
                    // it is started with an empty String array.
                    LoadTask(
                        source,
                        destinationFile,
                        loadTask,
                    ).execute(*arrayOfNulls<String>(0))
                }
                else {
                    // Called directly on this thread, so a rule whose file already exists is
                    // processed before the next rule is looked at.
                    loadTask.onFileReady(destinationFile)
                }
            }

        }
    }

    override fun bindComponent(provider: Task3) {
        // The controller held as target receives, in its delegate reference, whatever the provider
        // returns, cast to CrashController.
        val controller: CrashController = this.target as CrashController
        // Only the debug level is checked, and nothing is logged.
        Log.isLoggable("FirebaseCrashlytics", 3)
        controller.delegate.set(provider.get() as CrashController)
    }

    /**
     * Kind 8 builds the crash reporter from the components in container and returns it. It returns
     * null when the own package info is missing or a required build ID is absent. Any other kind
     * builds a BeatController.
     */
    override fun transform(container: FlowContext): Any? {
        val owner: Any = this.target
        when (this.kind) {

            8 -> {

                val registrar: CrashlyticsRegistrar = owner as CrashlyticsRegistrar
                // Start time for the main-thread blocking report at the end.
                val currentTimeMillis: Long = System.currentTimeMillis()

                // Plain components are fetched with get. The native crash controller, the
                // analytics bridge and the config interop are taken as deferred values and wrapped
                // further down.
                val app = container.get(AppInstance::class.java) as AppInstance
                val installations = container.get(InstallationIdProvider::class.java) as InstallationIdProvider
                val nativeDeferred: DeferredValue = container.getDeferred(CrashController::class.java)
                val analyticsDeferred: DeferredValue = container.getDeferred(AnalyticsBridge::class.java)
                val configDeferred: DeferredValue = container.getDeferred(ConfigInterop::class.java)
                val service = container.getQualified(registrar.a) as ExecutorService
                val blockingService = container.getQualified(registrar.b) as ExecutorService
                // ensureAlive comes before each read of app state, here the context and later the
                // options.
                app.ensureAlive()
                val context: Context = app.context
                val packageName: String = context.packageName
                Log.i(
                    "FirebaseCrashlytics",
                    "Initializing Firebase Crashlytics 19.1.0 for " + packageName, null
                )
                // fileStore and collectionGate are created once and shared by the id provider, the
                // session tracker, the core and, later, the settings bundle.
                val fileStore = FileStore(context)
                val collectionGate = DataCollectionGate(app)
                val idProvider = InstallIdProvider(context, packageName, installations, collectionGate)
                val crashController = CrashController(nativeDeferred)
                val analyticsProxy = AnalyticsProxy(analyticsDeferred)
                // A dedicated single thread is created for exception handling and handed to
                // CrashCore.
                val handlerService: ExecutorService = ExecutorFactory.newSingleThread("Crashlytics Exception Handler")
                val sessionTracker = SessionTracker(collectionGate, fileStore)
                val subscriberName = SubscriberName.CRASHLYTICS
                val slot: SubscriberSlot = SubscriberRegistry.dependencyFor(subscriberName)
                // The session tracker is registered only if no subscriber is set yet. Only the
                // call that registers it releases the lock.
                if (slot.subscriber != null) {
                    subscriberName.toString()
                } else {
                    // Example: a second setup under the same subscriber name finds the slot
                    // filled, keeps the first tracker and does not release the lock again.
                    slot.subscriber = sessionTracker
                    subscriberName.toString()
                    slot.readyLock.release(null)
                }
                // The config deferred value is wrapped in DeferredAction kind 17, and the core
                // later reads its payload back as a DeferredValue.
                val configAction = DeferredAction(17, configDeferred)
                // Both event sources wrap the same analytics proxy, so both event streams reach
                // that one proxy.
                val eventSource1 = ProxyEventSource(analyticsProxy)
                val eventSource2 = ProxyEventSource(analyticsProxy)
                val core = CrashCore(
                    app, idProvider, crashController, collectionGate, eventSource1, eventSource2,
                    fileStore, handlerService, sessionTracker, configAction
                )
                // This executor later runs InitTask and, when setup is deferred, the session task.
                val backgroundExecutor: ExecutorService = core.backgroundExecutor
                app.ensureAlive()
                // appId is used three times below: in the app data bundle, in the settings URL
                // path and in the instance identifier.
                val appId = app.options.applicationId
                // The mapping_file_id resource is looked up first, with build_id as the fallback.
                // A result of 0 means neither exists, and buildId then stays null.
                var mappingId: Int =
                    AppUtils.getResourceId(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
                if (mappingId == 0) {
                    mappingId = AppUtils.getResourceId(context, "com.crashlytics.android.build_id", "string")
                }
                val buildId: String? = if (mappingId != 0) context.resources.getString(mappingId) else null
                // Stays empty unless all three build-ID arrays are present and line up.
                val buildIds = ArrayList<BuildIdInfo>()
                val libsId: Int = AppUtils.getResourceId(
                    context, "com.google.firebase.crashlytics.build_ids_lib", "array"
                )
                val archsId: Int = AppUtils.getResourceId(
                    context, "com.google.firebase.crashlytics.build_ids_arch", "array"
                )
                val buildIdsId: Int = AppUtils.getResourceId(
                    context, "com.google.firebase.crashlytics.build_ids_build_id", "array"
                )
                // Build ID triples are collected only when all three arrays exist and have equal
                // lengths; otherwise the list stays empty.
                if (libsId != 0 && archsId != 0 && buildIdsId != 0) {
                    val libs = context.resources.getStringArray(libsId)
                    val archs = context.resources.getStringArray(archsId)
                    val ids = context.resources.getStringArray(buildIdsId)
                    // Example: 2 libraries, 2 architectures and 3 IDs do not line up, so no triple
                    // is added.
                    if (libs.size == ids.size && archs.size == ids.size) {
                        for (i1 in ids.indices) {
                            buildIds.add(BuildIdInfo(libs[i1], archs[i1], ids[i1]))
                        }
                    } else {
                        String.format("Lengths did not match: %d %d %d", libs.size, archs.size, ids.size)
                        Log.isLoggable("FirebaseCrashlytics", 3)
                    }
                } else {
                    String.format("Could not find resources: %d %d %d", libsId, archsId, buildIdsId)
                    Log.isLoggable("FirebaseCrashlytics", 3)
                }
                Log.isLoggable("FirebaseCrashlytics", 3)
                // Only each entry's libraryName is read. The list itself goes on unchanged into
                // the app data bundle.
                for (info in buildIds) {
                    val libraryName = info.libraryName
                    Log.isLoggable("FirebaseCrashlytics", 3)
                }
                val platformInfo = PlatformInfo(context)
                var reporter: CrashReporter? = null

                // These defaults remain if the package lookup fails partway through.
                var installerPackage: String? = null
                var versionCode = ""
                var versionName = ""
                // If the own package cannot be found, appData is null and no reporter is created.
                // The method then returns null after the timing check.
                val appData: ConfigBundle? = try {
                    val appPackageName: String = context.packageName
                    installerPackage = idProvider.installerPackageName()
                    val packageInfo = context.packageManager.getPackageInfo(appPackageName, 0)
                    // longVersionCode gives the full version code as a decimal string, so 42
                    // becomes "42".
                    versionCode = packageInfo.longVersionCode.toString()
                    // versionName can be null in PackageInfo, so "0.0" is used instead.
                    versionName = packageInfo.versionName ?: "0.0"
                    ConfigBundle(appId, buildId, buildIds, installerPackage, appPackageName, versionCode, versionName, platformInfo)
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }

                if (appData != null) {
                    // Built on every setup, but logged only when verbose logging is on for the
                    // tag.
                    val installerMessage: String = CommonUtils.concat("Installer package name is: ", installerPackage)
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", installerMessage, null)
                    }
                    // Every settings callback registered below runs on this SerialExecutor, which
                    // wraps the first executor service.
                    val serialExecutor = SerialExecutor(service)
                    val connectionProvider = ConnectionProvider(19)
                    val installer: String? = idProvider.installerPackageName()
                    val timeSource = TimeSource(21)
                    // The same TimeSource instance goes to the parser and to the settings bundle,
                    // so both share it.
                    val settingsParser = SettingsParser(9, timeSource)
                    val cacheListener = ListenerAdapter(fileStore)
                    // The app ID forms the middle segment of the settings path.
                    val settingsUrl: String = TextJoiner.join(
                        "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/", appId, "/settings"
                    )
                    val settingsRequest = SettingsRequest(settingsUrl, connectionProvider)
                    val manufacturer: String = Build.MANUFACTURER
                    // Every match of CHAR_FILTER is removed from the manufacturer, model, build
                    // and release strings before they go into SettingsParams.
                    val filter = InstallIdProvider.CHAR_FILTER.toRegex()
                    // After filtering, deviceModel has the form manufacturer/model.
                    val deviceModel: String = manufacturer.replace(filter, "") + "/" + Build.MODEL.replace(filter, "")
                    val osBuild: String = Build.VERSION.INCREMENTAL.replace(filter, "")
                    val osVersion: String = Build.VERSION.RELEASE.replace(filter, "")
                    // The mapping lookup is repeated here on its own, with the same fallback to
                    // build_id, for use in the instance identifier.
                    var mappingId2: Int = AppUtils.getResourceId(
                        context, "com.google.firebase.crashlytics.mapping_file_id", "string"
                    )
                    if (mappingId2 == 0) {
                        mappingId2 = AppUtils.getResourceId(context, "com.crashlytics.android.build_id", "string")
                    }
                    // instanceId comes from the mapping ID, app ID, version name and version code.
                    // Each non-null part has its hyphens removed and is lowercased, then the parts
                    // are sorted, joined and digested. Example: "A-1" and "7" become "a1" and "7",
                    // sorted and joined to "7a1". Sorting makes the result independent of the
                    // order of the parts.
                    val parts: Array<String?> = arrayOf(
                        if (mappingId2 != 0) context.resources.getString(mappingId2) else null,
                        appId, versionName, versionCode
                    )
                    val normalized = ArrayList<String>()
                    for (part in parts) {
                        if (part != null) {
                            normalized.add(part.replace("-", "").lowercase(Locale.US))
                        }
                    }
                    Collections.sort(normalized)
                    val builder = StringBuilder()
                    for (str in normalized) {
                        builder.append(str)
                    }
                    val joined: String = builder.toString()
                    // When nothing is left to join, instanceId is null.
                    val instanceId: String? = if (joined.length > 0) AppUtils.digest(joined) else null
                    // Whether an installer package is known decides the argument, 4 or 1, passed
                    // to mechanismOf.
                    val mechanism: Int = CommonUtils.mechanismOf(if (installer == null) 1 else 4)
                    val params = SettingsParams(
                        appId, deviceModel, osBuild, osVersion, idProvider, instanceId, versionName, versionCode, mechanism
                    )
                    // The settings bundle gets the context, the request parameters, the parser,
                    // the cache listener, the request and the collection gate. Its task and
                    // settings references are read next.
                    val settings = ConfigBundle(context, params, timeSource, settingsParser, cacheListener, settingsRequest, collectionGate)
                    @Suppress("UNCHECKED_CAST")
                    val taskRef = settings.taskRef as AtomicReference<Any?>
                    @Suppress("UNCHECKED_CAST")
                    val settingsRef = settings.settingsRef as AtomicReference<Any?>
                    // Cached settings are used only when the stored instance identifier equals the
                    // new instanceId. Any change in the parts above skips the cached load.
                    val sameInstance: Boolean = (settings.owner as Context)
                        .getSharedPreferences("com.google.firebase.crashlytics", 0)
                        .getString("existing_instance_identifier", "") == (settings.descriptor as SettingsParams).instanceId
                    // The cached load uses argument 1, and the fallback load below uses 3.
                    val cached: CrashSettings? = if (sameInstance) settings.loadSettings(1) else null
                    val task: Task<*>
                    if (cached != null) {
                        // Cached settings are stored in the settings reference and also offered to
                        // the task source held in taskRef.
                        settingsRef.set(cached)
                        (taskRef.get() as TaskSource).trySetResult(cached)
                        task = Tasks.d(null)
                    } else {
                        // Settings from this second load, if any, are set as a provisional value
                        // while the task below runs.
                        val expired: CrashSettings? = settings.loadSettings(3)
                        if (expired != null) {
                            settingsRef.set(expired)
                            (taskRef.get() as TaskSource).trySetResult(expired)
                        }
                        val gate = settings.collectionGate as DataCollectionGate
                        val autoTask: TaskImpl = (gate.autoTask as TaskSource).task
                        // The explicit data-collection task is read under gate.lock.
                        val explicitTask: TaskImpl = synchronized(gate.lock) {
                            (gate.explicitTask as TaskSource).task
                        }
                        // The automatic and the explicit data-collection tasks both feed one
                        // forwarder into a single TaskSource. The settings action is chained on
                        // that source's task.
                        val source = TaskSource()
                        // One ForwardingListener of kind 0 is attached to both data-collection
                        // tasks.
                        val forwarder = ForwardingListener(source, 0)
                        autoTask.f(serialExecutor, forwarder)
                        explicitTask.f(serialExecutor, forwarder)
                        // DeferredAction of kind 20 over the settings bundle is chained on the
                        // source task, on the serial executor.
                        task = source.task.m(serialExecutor, DeferredAction(20, settings))
                    }
                    // A CallbackHook of kind 18 is attached to whichever task was chosen above.
                    task.f(serialExecutor, CallbackHook(18))
                    val worker: WorkerQueue = core.worker
                    val coreFileStore: FileStore = core.fileStore
                    val coreContext: Context? = core.context
                    val requireBuildId: Boolean
                    // requireBuildId defaults to true when the context, its resources or the
                    // RequireBuildId resource is missing. A bool resource takes precedence over a
                    // string one.
                    if (coreContext != null) {
                        val resources = coreContext.resources
                        if (resources != null) {
                            val boolId: Int = AppUtils.getResourceId(coreContext, "com.crashlytics.RequireBuildId", "bool")
                            if (boolId > 0) {
                                requireBuildId = resources.getBoolean(boolId)
                            } else {
                                val stringId: Int = AppUtils.getResourceId(coreContext, "com.crashlytics.RequireBuildId", "string")
                                if (stringId > 0) {
                                    requireBuildId = java.lang.Boolean.parseBoolean(coreContext.getString(stringId))
                                } else {
                                    requireBuildId = true
                                }
                            }
                        } else {
                            requireBuildId = true
                        }
                    } else {
                        requireBuildId = true
                    }
                    // The build ID is read from the app data bundle's descriptor.
                    val appBuildId: String? = appData.descriptor as String?
                    if (!requireBuildId) {
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Configured not to require a build ID.", null)
                        }
                    } else if (TextUtils.isEmpty(appBuildId)) {
                        CrashLog.error("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin")
                        // This early return also skips the timing log at the end, and no exception
                        // handler has been installed by this point.
                        return null
                    }
                    // A new session ID is made on every setup and given to both the session log
                    // and the first session task.
                    val sessionId: String = SessionId().value
                    var runAsync = false
                    try {
                        // Both marker files live in the core's file store, and the presence of the
                        // initialization marker is checked below.
                        core.crashMarker = MarkerFile("crash_marker", 7, coreFileStore)
                        core.initializationMarker = MarkerFile("initialization_marker", 7, coreFileStore)
                        val sessionLog = SessionLog(sessionId, coreFileStore, worker)
                        val metadata = UserMetadata(coreFileStore)
                        // The composite trimmer wraps a single trim strategy, TrimPolicy of kind
                        // 21.
                        val strategies = arrayOf<TrimStrategy>(TrimPolicy(21))
                        val trimmer = CompositeTrimmer(strategies)
                        (core.configAction.payload as DeferredValue).whenAvailable(ConfigListener(26))
                        val reporting: FlowContext = FlowContext.create(
                            core.context, core.idProvider, core.fileStore, appData, metadata, sessionLog,
                            trimmer, settings, core.environment, core.sessionTracker
                        )
                        // The controller is stored on the core before the cleanup task is
                        // enqueued, and it is read back from the core right after.
                        core.controller = CrashHandlerController(
                            core.context, core.worker, core.idProvider, core.collectionGate, core.fileStore,
                            core.crashMarker, appData, sessionLog, metadata, reporting, core.crashController,
                            core.eventSource, core.sessionTracker
                        )
                        val marker = core.initializationMarker
                        val markerStore = marker.fileStore as FileStore
                        val markerName = marker.name as String
                        val rootDir = markerStore.rootDir as File
                        // Whether the initialization marker exists is read before the core task is
                        // enqueued.
                        val exists: Boolean = File(rootDir, markerName).exists()
                        // The cleanup task is enqueued on the core's worker and awaited through
                        // TaskUtils.awaitResult. The Boolean it yields and any exception are then
                        // dropped.
                        val cleanupTask = worker.enqueue(CoreTask(core, 1))
                        try {
                            val result = TaskUtils.awaitResult(cleanupTask) as Boolean?
                            true == result
                        } catch (e5: Exception) {
                        }
                        val handlerController: CrashHandlerController = core.controller!!
                        // The previous default handler is read before the new one is installed, so
                        // the new handler wraps it instead of wrapping itself.
                        val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
                        // The first SessionTask, with the new session ID, is enqueued on the
                        // controller's worker before the handler is installed.
                        handlerController.worker.enqueue(SessionTask(handlerController, 1, sessionId))
                        val crashListener = CrashListener(22, handlerController)
                        val handlerCrashController: CrashController = handlerController.crashController
                        val exceptionHandler = UncaughtHandler(crashListener, settings, defaultHandler, handlerCrashController)
                        handlerController.exceptionHandler = exceptionHandler
                        // From here on, uncaught exceptions on threads without a handler of their
                        // own go to exceptionHandler, which was built with the previous handler.
                        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
                        // Without an initialization marker, the rest of the work runs on the
                        // background executor.
                        if (!exists) {
                            runAsync = true
                        } else {
                            var connected = true
                            // 0 is PackageManager.PERMISSION_GRANTED. Without that permission, the
                            // device is treated as connected.
                            if (coreContext!!.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                                // "connectivity" is Context.CONNECTIVITY_SERVICE. A null active
                                // network counts as offline.
                                val activeNetworkInfo: NetworkInfo? =
                                    (coreContext.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                                if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
                                    connected = false
                                }
                            }
                            if (!connected) {
                                runAsync = true
                            } else {
                                Log.isLoggable("FirebaseCrashlytics", 3)
                                // InitTask kind 2 is built with the core, the settings and false,
                                // and it runs on the background executor.
                                val future: Future<*> = backgroundExecutor.submit(InitTask(2, core, settings, false))
                                Log.isLoggable("FirebaseCrashlytics", 3)
                                try {
                                    // The main thread waits at most 3 seconds for InitTask.
                                    // Interruption, failure and timeout are all ignored, and
                                    // initialization goes on.
                                    future.get(3L, TimeUnit.SECONDS)
                                } catch (e5: InterruptedException) {
                                } catch (e5: ExecutionException) {
                                } catch (e5: TimeoutException) {
                                }
                            }
                        }
                    } catch (exc: Exception) {
                        // Any failure during setup leaves core.controller null, but the reporter
                        // is still created.
                        core.controller = null
                    }
                    // Example: if the marker exists and the device is online, InitTask runs with
                    // the 3-second wait and runAsync stays false. With no marker, setup goes on
                    // through the session task here instead.
                    if (runAsync) {
                        Log.isLoggable("FirebaseCrashlytics", 3)
                        // SessionTask kind 2 with the settings is wrapped together with the
                        // executor and a fresh TaskSource, then executed on that executor.
                        val sessionTask = SessionTask(core, 2, settings)
                        val source = TaskSource()
                        backgroundExecutor.execute(com.appsflyer.internal.e(sessionTask, backgroundExecutor, source, 15))
                    }
                    // Created whenever app data exists and the build-ID check passed, even when
                    // setup failed and the controller is null.
                    reporter = CrashReporter(core)
                }

                // Example: 45 ms of setup is logged, and exactly 30 ms is not.
                val elapsed: Long = System.currentTimeMillis() - currentTimeMillis
                // Setup taking more than 30 ms is reported at info level.
                if (elapsed > 30L) {
                    Log.i("FirebaseCrashlytics", "Initializing Crashlytics blocked main for " + elapsed + " ms", null)
                }

                return reporter
            }
            else -> {

                // For other kinds, the target is the QualifiedKey under which the BeatController's
                // executor is fetched.
                val qualifier: QualifiedKey = owner as QualifiedKey
                val context: Context = container.get(Context::class.java) as Context
                // instanceKey may be null, and the key is passed on as it is.
                val key: String? = (container.get(AppInstance::class.java) as AppInstance).instanceKey()
                // All registered BeatConsumer instances are fetched as one set.
                val consumers: Set<*> = container.getSet(QualifiedKey.of(BeatConsumer::class.java))
                val agentProvider: Task3 = container.getProvider(AgentInfo::class.java)
                val executor: Executor = container.getQualified(qualifier) as Executor
                return BeatController(context, key, consumers, agentProvider, executor)
            }
        }

    }

    /**
     * o must be an ActivityResultData, and a null fails the non-null cast.
     */
    override fun onActivityResult(o: Any?) {
        (this.target as ActivityResultHandler).invoke(o as ActivityResultData)
    }

    /**
     * The result and the possibly null purchase list are forwarded unchanged, with target as the
     * first argument.
     */
    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
        PurchasesUpdated.a(this.target as PurchasesUpdated, result, list)
    }

    /**
     * kind chooses the action, and each branch casts target to the type it needs.
     */
    override fun run() {

        val owner: Any = this.target

        when (this.kind) {

            // 3 (the unique purchases-check work cancelled) stands in ActionHandler5.kt, through
            // WorkManager's cancelUniqueWork; WorkManager's own steps, spelled out, wait in ActionHandler5.library.kt.

            6 -> {

                // The presenter held as target owns the input controller, which holds both the
                // entered digits and the expected PIN.
                val presenter: PinCodePresenter = owner as PinCodePresenter
                // Cleared first so that new input can be handled once this check ends.
                presenter.isProcessing = false

                val controller: PinInputController = presenter.inputController
                val enteredDigits = controller.enteredDigits as LinkedList<*>
                // Example: an expected 1234 with 1, 2, 3, 5 entered fails at the fourth digit, and
                // 1, 2, 3 entered fails on length alone.
                val expectedPin = controller.expectedPin as CharArray

                // compare the entered digits with the expected PIN
                var matches = false
                // A length mismatch is a failed match. Equal lengths are compared digit by digit,
                // stopping at the first difference.
                if (enteredDigits.size == expectedPin.size) {
                    matches = true
                    for (i2 in expectedPin.indices) {
                        if (expectedPin[i2] != (enteredDigits[i2] as PinDigit).value) {
                            matches = false
                            break
                        }
                    }
                }

                (presenter.view() as PinCodeView).isLocked.set(false)
                (presenter.view() as PinCodeView).setErrorState(false)
                (presenter.view() as PinCodeView).setLoadingState(false)

                val feedback: FeedbackPlayer = presenter.feedback
                // Example: a match shows the hint and schedules the next step. A mismatch leaves
                // the view unlocked and shows the entry struck through.
                if (matches) {
                    (presenter.view() as PinCodeView).setHint(presenter.config().texts.hint)
                    if (feedback.isEnabled()) {
                        feedback.playSuccess()
                        // With feedback on, the next step runs 200 ms after the success sound;
                        // with it off, after 500 ms.
                        DelayScheduler.schedule(presenter, 200L, PinAction(presenter, 1))
                    } else {
                        // PinAction kind 2 is scheduled here, while kind 1 follows the success
                        // sound.
                        DelayScheduler.schedule(presenter, 500L, PinAction(presenter, 2))
                    }
                } else {
                    if (feedback.isEnabled()) {
                        feedback.playError()
                    } else {
                        // The error message appears only when feedback is off, so a wrong PIN is
                        // always signalled one way or the other.
                        Messages.show(presenter.context, presenter.config().texts.errorMessage)
                    }
                    (presenter.view() as PinCodeView).setHint(presenter.config().texts.hint)
                    val baseView: BaseView = presenter.view() as PinCodeView
                    // The entered text is read twice, once for the struck-through label and once
                    // for the announcement.
                    val enteredText: String = presenter.inputController.enteredText()
                    val binding = baseView.binding as PinCodeBinding
                    // 0 is View.VISIBLE.
                    binding.wrongPinText.visibility = 0
                    val wrongPinText: TextView = binding.wrongPinText
                    val string = SpannableString(enteredText)
                    // The wrong entry is shown struck through over its full length and then
                    // announced.
                    string.setSpan(StrikethroughSpan(), 0, string.length, 0)
                    wrongPinText.text = string
                    val pinView = presenter.view() as PinCodeView
                    val spokenText: String = presenter.inputController.enteredText()
                    // Announcer.announce gets the view's announcer, null, the entered text and 1.
                    Announcer.announce(pinView.announcer, null, spokenText, 1)
                }
                return
            }

            9 -> {

                // For each Question, a missing or empty selection is filled with
                // question.answers.f0(1), and a non-empty one is kept.
                val answerStore: AnswerStore = owner as AnswerStore
                for (question in Question.entries) {
                    // A null from get counts the same as an empty collection.
                    val collection = answerStore.selectedAnswers.get(question) as Collection<*>?
                    if (collection != null && !collection.isEmpty()) continue
                    // Example: with three questions and one already answered, the other two get
                    // default selections.
                    answerStore.selectedAnswers.put(question, question.answers.f0(1))
                }
                return
            }

            11 -> {

                val checker: DevicePerformanceChecker = owner as DevicePerformanceChecker
                // Both device lists are loaded from these two JSON paths on every run.
                val expensiveDevices = checker.loadDevices("json/expensive_devices.json")
                val middleDevices = checker.loadDevices("json/middle_devices.json")
                var isPowerful = true
                // A device counts as powerful when it is in the expensive list, the middle list or
                // NoDevices.INSTANCE. Only a device found in none of them is stored as not
                // powerful.
                if (!DevicePerformanceChecker.containsCurrentDevice(expensiveDevices) &&
                    !DevicePerformanceChecker.containsCurrentDevice(middleDevices)) {
                    val noDevices = NoDevices.INSTANCE
                    if (!DevicePerformanceChecker.containsCurrentDevice(noDevices)) {
                        isPowerful = false
                    }
                }
                val preference: BooleanPref = checker.highEndPreference
                // The first delegated property is passed as the reference for this preference
                // write.
                val property: PropertyRef = DevicePerformanceChecker.delegatedProperties[0]
                // Example: a device found only in the middle list is stored as true, and one found
                // in no list as false.
                preference.setValue(isPowerful, property)

                return
            }

            // 12 (the fast brain's way to the training progress) stands in ActionHandler5.kt.

            23 -> {

                (owner as Announcer).queue.clear()

                // Only the announcer's pending queue is cleared.
                return
            }
            24 -> {

                val splashViewModel: SplashViewModel = owner as SplashViewModel

                // The first delegated property of AppComponent2 is the reference for this write.
                val flagDelegate: BooleanPref = splashViewModel.preferences.flagDelegate
                val property: PropertyRef = AppComponent2.delegatedProperties[0]
                // The flag is written before the navigation event is emitted.
                flagDelegate.setValue(java.lang.Boolean.TRUE, property)
                // Emitted after the flag is written, so whatever handles NextScreenEvent already
                // sees the flag set.
                splashViewModel.navigationEvent.emit(NextScreenEvent.INSTANCE)

                return
            }

            25 -> {

                val paywall: PaywallViewModel = owner as PaywallViewModel

                // The exit is requested through the router before the current analytics screen is
                // switched.
                paywall.router.open(RouteCommands.EXIT)

                // Set after the exit command, so the new screen value is in place when this
                // returns.
                paywall.currentScreen = AnalyticsScreen.SCREEN_PAYWALL_CHALLENGE

                return
            }

            // 26 (the problem words' way to the training progress) stands in ActionHandler5.kt.

            // else (kind 29): the rate feedback sent, in ActionHandler5.kt.

        }
    }

}
