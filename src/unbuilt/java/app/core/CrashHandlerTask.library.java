// The members of the R8-merged CrashHandlerTask from library code (Firebase sessions' factories, the
// crash and ANR reporters, the serialization throws): they go back into CrashHandlerTask when those
// classes come in. Out of the build.
package app.core;

import android.util.Log;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One task type for several callback roles; kind picks the behaviour inside each method.
 */
public final class CrashHandlerTask implements ValueTransformer, CallbackSource, ToggleListener, Mapper {
    /**
     * Picks the branch in transform and setEnabled; configure gives the same answer for every
     * kind.
     */
    public final int kind;

    public CrashHandlerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object transform(final FlowContext flowContext) {
        // Maps kind 0 to 4 onto the registrar's factory methods; any other kind uses b.
        switch (this.kind) {
            default: {
                return FirebaseSessionsRegistrar.b(flowContext);
            }
            case 1: {
                return FirebaseSessionsRegistrar.e(flowContext);
            }
            case 2: {
                return FirebaseSessionsRegistrar.d(flowContext);
            }
            case 3: {
                return FirebaseSessionsRegistrar.c(flowContext);
            }
            case 4: {
                return FirebaseSessionsRegistrar.a(flowContext);
            }
            case 0: {
                return FirebaseSessionsRegistrar.f(flowContext);
            }
        }
    }

    @Override
    public void configure(final LanguageCallback languageCallback) {
        // Always answers with EmptyCollections.EMPTY_LIST, whatever the kind.
        languageCallback.onResult(EmptyCollections.EMPTY_LIST);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only an enable does work; a disable is ignored.
        if (!enabled) {
            return;
        }
        // Kind 16 sends stored error reports. Kind 15 installs the uncaught-exception handler and
        // handles crash-shield reports. Every other kind starts the ANR side at most once.
        switch (CrashHandlerTask.this.kind) {
            case 16: {
                final Sdk instance = Sdk.INSTANCE;
                // Nothing is sent while auto logging is off or processing is restricted.
                if (!AutoLogSettings.isAutoLogEnabled() || ProcessingRestrictions.isRestricted()) {
                    break;
                }
                // A null directory yields no files, so the loop adds nothing, but sendReports is
                // still called, with an empty array.
                final File exceptionDir = ReportFiles.getReportDir();
                File[] array;
                if (exceptionDir == null) {
                    array = new File[0];
                } else {
                    final File[] listFiles = exceptionDir.listFiles(new ReportFileFilter(4));
                    // When listFiles returns null, listFiles.getClass() throws
                    // NullPointerException.
                    if ((array = listFiles) == null) {
                        listFiles.getClass();
                        array = listFiles;
                    }
                }
                final ArrayList<ErrorLogEntry> list = new ArrayList<ErrorLogEntry>();
                for (int length = array.length, i = 0; i < length; ++i) {
                    final File file = array[i];
                    file.getClass();
                    final ErrorLogEntry errorLogEntry = new ErrorLogEntry();
                    final String name = file.getName();
                    name.getClass();
                    errorLogEntry.fileName = name;
                    // Each entry is read back by file name. When the JSON has no timestamp key,
                    // optLong gives 0; when it has no error_message, optString gives null.
                    final JSONObject loadExceptionJson = ReportFiles.readJson(name);
                    if (loadExceptionJson != null) {
                        errorLogEntry.timestamp = loadExceptionJson.optLong("timestamp", 0L);
                        errorLogEntry.errorMessage = loadExceptionJson.optString("error_message", null);
                    }
                    // Entries whose file could not be read as JSON, or that have no error message,
                    // are left out.
                    if (errorLogEntry.errorMessage == null || errorLogEntry.timestamp == null) {
                        continue;
                    }
                    list.add(errorLogEntry);
                }
                // The list is sorted before the cap below, so this order decides which 1000
                // entries are sent.
                ListUtils.sortWith(list, new EntryComparator(5));
                final JSONArray jsonArray = new JSONArray();
                // No more than 1000 of the sorted entries are sent in one call.
                for (int j = 0; j < list.size() && j < 1000; ++j) {
                    // put(Object) appends the ErrorLogEntry object itself, not a JSONObject built
                    // from it.
                    jsonArray.put((Object)list.get(j));
                }
                // ReportCallback receives the whole sorted list, including any entries past the
                // 1000 that were sent.
                ReportFiles.sendReports("error_reports", jsonArray, new ReportCallback(1, list));
                return;
            }
            case 15: {
                final Sdk instance = Sdk.INSTANCE;
                // Installed under the shared logger lock so that two callers cannot wrap the
                // default handler twice.
                synchronized (CrashReportHandler.sharedLogger) {
                    // Pending reports are sent before the handler check, so they go out even when
                    // the handler is already installed.
                    if (AutoLogSettings.isAutoLogEnabled()) {
                        CrashReportSender.sendPendingReports();
                    }
                    // A second enable only logs a warning and leaves the installed handler in
                    // place.
                    if (CrashReportHandler.instance != null) {
                        Log.w("x.fw0", "Already enabled!");
                    } else {
                        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                        // The previous default handler is passed in so it can still be reached
                        // after this one is installed.
                        Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler.instance = new CrashReportHandler(defaultUncaughtExceptionHandler));
                    }
                }
                // This step runs on every kind-15 enable, whether or not the handler was newly
                // installed above.
                if (FeatureFlags.isEnabled(Feature.CrashShield)) {
                    ShieldState.crashShieldEnabled = true;
                    if (AutoLogSettings.isAutoLogEnabled() && !ProcessingRestrictions.isRestricted()) {
                        final File exceptionDir = ReportFiles.getReportDir();
                        File[] array2;
                        if (exceptionDir == null) {
                            array2 = new File[0];
                        } else {
                            final File[] listFiles = exceptionDir.listFiles(new ReportFileFilter(7));
                            // An unreadable directory counts as having no files.
                            if ((array2 = listFiles) == null) {
                                array2 = new File[0];
                            }
                        }
                        final ArrayList list2 = new ArrayList<ApiRequest>();
                        for (int length = array2.length, i = 0; i < length; ++i) {
                            final File file2 = array2[i];
                            // Every matching file is loaded, but only reports that pass isValid
                            // become requests.
                            final InstrumentReport e = InstrumentReportLoader.load(file2);
                            if (e.isValid()) {
                                final JSONObject jsonObject = new JSONObject();
                                try {
                                    // The whole report is sent as its toString() text under the
                                    // single key crash_shield.
                                    jsonObject.put("crash_shield", (Object)e.toString());
                                    final String j = ApiRequest.TAG;
                                    // Builds one POST to the application's instruments endpoint
                                    // for each valid report; a report whose JSON cannot be built
                                    // is skipped.
                                    list2.add(RequestFactory.newPostRequest(null, String.format("%s/instruments", Sdk.getApplicationId()), jsonObject, new ReportCallback(2, e)));
                                } catch (JSONException ex) {}
                            }
                        }
                        // No batch is sent when no request was built.
                        if (!list2.isEmpty()) {
                            final RequestBatch batch = new RequestBatch(list2);
                            final String j2 = ApiRequest.TAG;
                            Validation.notNull(batch);
                            // All requests go out together as one batch, run by a BatchTask on the
                            // SDK executor.
                            new BatchTask(batch).executeOnExecutor(Sdk.getExecutor(), new Void[0]);
                        }
                    }
                    // Set whenever the crash shield feature is on, even if no reports were sent.
                    CrashReporter.enabled = true;
                }
                FeatureFlags.isEnabled(Feature.ThreadCheck);
                return;
            }
            default: {
                synchronized (AnrHandler.class) {
                    // While CrashReporter.retainedObjects holds AnrHandler.class, the enable does
                    // nothing.
                    if (!CrashReporter.retainedObjects.contains(AnrHandler.class)) {
                        try {
                            // getAndSet makes the start run only once, however many calls come in.
                            if (AnrHandler.started.getAndSet(true)) {
                                return;
                            }
                            final Sdk instance = Sdk.INSTANCE;
                            if (AutoLogSettings.isAutoLogEnabled()) {
                                // Stored reports are sent before the detector is scheduled.
                                AnrHandler.sendStoredReports();
                            }
                            final int appUid = AnrDetector.appUid;
                            if (!CrashReporter.retainedObjects.contains(AnrDetector.class)) {
                                try {
                                    // Runs the reporter every 500 ms, starting at once.
                                    AnrDetector.executor.scheduleWithFixedDelay(AnrDetector.reporter, 0L, 500L, TimeUnit.MILLISECONDS);
                                } catch (Throwable t) {
                                    // A failure to schedule is reported and does not stop the
                                    // enable.
                                    CrashReporter.reportCrash(AnrDetector.class, t);
                                }
                            }
                        } catch (Throwable t2) {
                            // Any failure in this block is reported instead of thrown to the
                            // caller. started stays true once set, so a failed start is not tried
                            // again.
                            CrashReporter.reportCrash(AnrHandler.class, t2);
                        }

                    }
                    return;
                }
            }
        }
    }

    /**
     * In the helpers that take (any, str), the message is str followed by the value, so ("bad type
     * ", 5) as str and any gives "bad type 5". The value comes first in the parameter list but
     * second in the message.
     */
    public static void throwUnsupportedWithPrefix(Object any, String str) {
        throw new UnsupportedTypeException(new StringBuilder(str).append(any).toString());
    }

    public static void throwUnsupportedWithValue(Object any, String str) {
        String concat = new StringBuilder(str).append(any).toString();
        throw new UnsupportedTypeException(concat);
    }

    public static void throwParseErrorAtPath(String str, Object any, Object any2) {
        // Gives a message of the form prefix, value, " at path ", path; for example "bad 3 at path
        // $.a".
        String concat = new StringBuilder(str).append(any).append((Object) " at path ").append(any2).toString();
        throw new MalformedDataException(concat);
    }

    public static void throwAssertionWithValue(Object any, String str) {
        throw new AssertionError(new StringBuilder(str).append(any).toString());
    }

    /**
     * The two values are appended with no separator: str "x", any 1 and any2 2 give "x12".
     */
    public static void throwAssertionWithTwo(String str, Object any, Object any2) {
        String concat = new StringBuilder(str).append(any).append(any2).toString();
        throw new AssertionError(concat);
    }

    public static void throwIllegalStateWithValue(Object any, String str) {
        String concat = new StringBuilder(str).append(any).toString();
        throw new IllegalStateException(concat);
    }

    public static void throwIllegalStateWithPrefix(Object any, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(any).toString());
    }

    /**
     * The exception is built with 0 and no message text.
     */
    public static void throwNotSupported() {
        throw new ProcessingException(0);
    }

    /**
     * The given throwable becomes the cause, so its stack trace is kept.
     */
    public static void throwAsRuntime(Throwable th) {
        throw new RuntimeException(th);
    }

    public static void throwIllegalStateWithTwo(String str, Object any, Object any2) {
        String concat = new StringBuilder(str).append(any).append(any2).toString();
        throw new IllegalStateException(concat);
    }

    /**
     * The char comes last: str "bad ", any 7 and c 46 give "bad 7.".
     */
    public static void throwIllegalArgumentWithChar(int c, Object any, String str) {
        StringBuilder sb = new StringBuilder(str).append(any);
        ((StringBuilder) sb).append((char) c);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * The IOException is thrown without being declared, so callers are not made to catch it.
     */
    public static void throwIOException(String str) {
        try {
            throw new IOException(str);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgumentWithValue(Object any, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(any).toString());
    }

    /**
     * The int is appended in decimal after str: str "index " and i -1 give "index -1".
     */
    public static void throwIllegalArgumentWithInt(int i, String str) {
        String concat = new StringBuilder(str).append(i).toString();
        throw new IllegalArgumentException(concat);
    }

    public static void throwClassCastException() {
        throw new ClassCastException();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves unchanged and unwrapped.
        // The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
