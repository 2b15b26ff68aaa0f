/*
 * Multi-purpose callback object: one class implements many small interfaces, and the kind fixed at
 * construction picks the branch taken by accept, apply and get. The shared constants cover kinds 0
 * to 14, and createCalendarItemStyle builds kind 16. get also has branches for kinds 24 to 27,
 * which none of the constants select. The other methods ignore kind; they build a reflective
 * billing-library wrapper, open a GET connection, parse settings JSON, fill a user profile and
 * send event bundles to a bound service. Several of them consult CrashReporter.crashingObjects
 * first and fall back to null or 0 when the class or object is listed.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValueMapper implements Callback2, kotlin.coroutines.f, CandidateFilter, DiagnosticReporter, Mapper, DeclarationFilter, UserInfoCallback, SettingsParser, ValueTransformer, ValueSupplier {
    public static Boolean serviceAvailable;
    public static final ValueMapper KIND_0 = new ValueMapper(0);
    public static final ValueMapper KIND_1 = new ValueMapper(1);
    public static final ValueMapper KIND_2 = new ValueMapper(2);
    public static final ValueMapper KIND_3 = new ValueMapper(3);
    public static final ValueMapper KIND_4 = new ValueMapper(4);
    public static final ValueMapper KIND_5 = new ValueMapper(5);
    public static final ValueMapper KIND_6 = new ValueMapper(6);
    public static final ValueMapper KIND_7 = new ValueMapper(7);
    public static final ValueMapper KIND_8 = new ValueMapper(8);
    public static final ValueMapper KIND_9 = new ValueMapper(9);
    public static final ValueMapper KIND_10 = new ValueMapper(10);
    public static final ValueMapper KIND_11 = new ValueMapper(11);
    public static final ValueMapper KIND_12 = new ValueMapper(12);
    public static final ValueMapper KIND_13 = new ValueMapper(13);
    public static final ValueMapper KIND_14 = new ValueMapper(14);
    /**
     * Branch selector for accept, apply and get; the remaining methods never read it.
     */
    public final int kind;

    public ValueMapper(int i) {
        this.kind = i;
    }

    /**
     * Validates the style id, reads insets and other attributes from the style, and returns a new
     * kind-16 mapper that stores none of them.
     */
    public static ValueMapper createCalendarItemStyle(Context context, int i) {
        Boolean bool = false;
        if (i == 0) {
            bool = true;
        }
        // The double negation reduces to i == 0: a zero style id is reported as invalid, and null
        // is returned if the report does not throw.
        if (!(!bool.booleanValue())) {
            Preconditions2.invalidArgument("Cannot create a CalendarItemStyle with a styleResId of 0");
            return null;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, ClockStyleable.CALENDAR_ITEM_ATTRS);
        // Attribute indices 0, 2, 1 and 3 become the left, top, right and bottom of the Rect.
        Rect rect = new Rect(obtainStyledAttributes.getDimensionPixelOffset(0, 0), obtainStyledAttributes.getDimensionPixelOffset(2, 0), obtainStyledAttributes.getDimensionPixelOffset(1, 0), obtainStyledAttributes.getDimensionPixelOffset(3, 0));
        // The results of these reads and of the shape build are not kept; only the inset Rect is
        // used afterwards.
        TableSchemaReader.readAttribute(context, obtainStyledAttributes, 4);
        TableSchemaReader.readAttribute(context, obtainStyledAttributes, 9);
        TableSchemaReader.readAttribute(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        ShapeAppearanceModelBuilder.fromStyle(obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0), context).build();
        // Recycling happens before the inset checks, which only touch the Rect values already
        // copied out.
        obtainStyledAttributes.recycle();
        ValueMapper valueMapper = new ValueMapper(16);
        ArgumentChecks.checkInset(rect.left);
        ArgumentChecks.checkInset(rect.top);
        ArgumentChecks.checkInset(rect.right);
        ArgumentChecks.checkInset(rect.bottom);
        return valueMapper;
    }

    /**
     * Builds the billing wrapper only if a session holder exists and every needed billing-library
     * class and method resolves by reflection; each failed step logs a warning or returns null.
     */
    public static BillingWrapper2 createBillingWrapper(Context context) {
        SessionHolder sessionHolder;
        // Reuse the cached holder unless its class was disabled after a crash.
        synchronized (SessionHolder.LOCK) {
            SessionHolder cached;
            if (!CrashReporter.crashingObjects.contains(SessionHolder.class)) {
                try {
                    cached = SessionHolder.INSTANCE;
                } catch (Throwable th) {
                    CrashReporter.reportCrash(SessionHolder.class, th);
                    cached = null;
                }
            } else {
                cached = null;
            }
            // When there is no usable cached holder, a new one comes from the factory, still under
            // SessionHolder.LOCK.
            sessionHolder = cached == null ? SessionHolderFactory.create() : cached;
        }
        if (sessionHolder == null) {
            return null;
        }
        // Classes are looked up by name, so any class that is absent from the runtime aborts here
        // with a warning and null.
        Class classForName = ReflectionUtils.classForName("com.android.billingclient.api.BillingClient");
        Class classForName2 = ReflectionUtils.classForName("com.android.billingclient.api.Purchase");
        Class classForName3 = ReflectionUtils.classForName("com.android.billingclient.api.Purchase$PurchasesResult");
        Class classForName4 = ReflectionUtils.classForName("com.android.billingclient.api.SkuDetails");
        Class classForName5 = ReflectionUtils.classForName("com.android.billingclient.api.PurchaseHistoryRecord");
        Class classForName6 = ReflectionUtils.classForName("com.android.billingclient.api.SkuDetailsResponseListener");
        Class classForName7 = ReflectionUtils.classForName("com.android.billingclient.api.PurchaseHistoryResponseListener");
        if (classForName == null || classForName3 == null || classForName2 == null || classForName4 == null || classForName6 == null || classForName5 == null || classForName7 == null) {
            Log.w(BillingWrapper2.getTag(), "Failed to create Google Play billing library wrapper for in-app purchase auto-logging");
            return null;
        }
        Method methodSafe = ReflectionUtils.getMethodSafe(classForName, "queryPurchases", String.class);
        Method methodSafe2 = ReflectionUtils.getMethodSafe(classForName3, "getPurchasesList");
        Method methodSafe3 = ReflectionUtils.getMethodSafe(classForName2, "getOriginalJson");
        Method methodSafe4 = ReflectionUtils.getMethodSafe(classForName4, "getOriginalJson");
        Method methodSafe5 = ReflectionUtils.getMethodSafe(classForName5, "getOriginalJson");
        Class paramsClass;
        // If the holder is on the crash list or reading it throws, null becomes the first
        // parameter class in the querySkuDetailsAsync lookup.
        if (!CrashReporter.crashingObjects.contains(sessionHolder)) {
            try {
                paramsClass = (Class) sessionHolder.paramsClass;
            } catch (Throwable th) {
                CrashReporter.reportCrash(sessionHolder, th);
                paramsClass = null;
            }
        } else {
            paramsClass = null;
        }
        Method methodSafe6 = ReflectionUtils.getMethodSafe(classForName, "querySkuDetailsAsync", new Class[]{paramsClass, classForName6});
        Method methodSafe7 = ReflectionUtils.getMethodSafe(classForName, "queryPurchaseHistoryAsync", new Class[]{String.class, classForName7});
        // Each method lookup yields null on failure, and all seven are required before the client
        // is built.
        if (methodSafe == null || methodSafe2 == null || methodSafe3 == null || methodSafe4 == null || methodSafe5 == null || methodSafe6 == null || methodSafe7 == null) {
            Log.w(BillingWrapper2.getTag(), "Failed to create Google Play billing library wrapper for in-app purchase auto-logging");
            return null;
        }
        // The client is built as newBuilder(context), setListener(proxy),
        // enablePendingPurchases(), build(); each step runs only on a non-null result from the
        // previous one.
        Class classForName8 = ReflectionUtils.classForName("com.android.billingclient.api.BillingClient$Builder");
        Class classForName9 = ReflectionUtils.classForName("com.android.billingclient.api.PurchasesUpdatedListener");
        Object obj = null;
        if (classForName8 != null && classForName9 != null) {
            Method methodSafe8 = ReflectionUtils.getMethodSafe(classForName, "newBuilder", Context.class);
            Method methodSafe9 = ReflectionUtils.getMethodSafe(classForName8, "enablePendingPurchases");
            Method methodSafe10 = ReflectionUtils.getMethodSafe(classForName8, "setListener", classForName9);
            Method methodSafe11 = ReflectionUtils.getMethodSafe(classForName8, "build");
            if (methodSafe8 != null && methodSafe9 != null && methodSafe10 != null && methodSafe11 != null) {
                Object invokeSafe = ReflectionUtils.invokeSafe(classForName, methodSafe8, (Object) null, context);
                if (invokeSafe != null) {
                    // The PurchasesUpdatedListener is a dynamic proxy whose calls go to a
                    // BillingPurchaseListener constructed with 0.
                    Object invokeSafe2 = ReflectionUtils.invokeSafe(classForName8, methodSafe10, invokeSafe, Proxy.newProxyInstance(classForName9.getClassLoader(), new Class[]{classForName9}, new BillingPurchaseListener(0)));
                    if (invokeSafe2 != null) {
                        Object invokeSafe3 = ReflectionUtils.invokeSafe(classForName8, methodSafe9, invokeSafe2);
                        if (invokeSafe3 != null) {
                            obj = ReflectionUtils.invokeSafe(classForName8, methodSafe11, invokeSafe3);
                        }
                    }
                }
            }
        }
        if (obj == null) {
            Log.w(BillingWrapper2.getTag(), "Failed to build a Google Play billing library wrapper for in-app purchase auto-logging");
            return null;
        }
        BillingWrapper2 billingWrapper2 = new BillingWrapper2(obj, classForName, classForName4, classForName5, classForName6, classForName7, methodSafe4, methodSafe5, methodSafe6, methodSafe7, sessionHolder);
        // The wrapper is published in BillingWrapper2.instance and returned by reading that field
        // back. Each step is skipped while BillingWrapper2 is on the crash list, and a skipped
        // read returns null.
        if (!CrashReporter.crashingObjects.contains(BillingWrapper2.class)) {
            try {
                BillingWrapper2.instance = billingWrapper2;
            } catch (Throwable th) {
                CrashReporter.reportCrash(BillingWrapper2.class, th);
            }
        }
        if (!CrashReporter.crashingObjects.contains(BillingWrapper2.class)) {
            try {
                return BillingWrapper2.instance;
            } catch (Throwable th) {
                CrashReporter.reportCrash(BillingWrapper2.class, th);
            }
        }
        return null;
    }

    /**
     * connect() runs before wrapping, so a malformed URL or a failed connection surfaces to the
     * caller as IOException; the connection is not closed here.
     */
    public static HttpResponseWrapper openHttpConnection(String str) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new HttpResponseWrapper(httpURLConnection);
    }

    @Override
    public boolean matchesSocket(SSLSocket sSLSocket) {
        return kotlin.text.c.n(sSLSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    /**
     * Every kind, default included, treats the argument as a Throwable and prints its stack trace;
     * a null argument throws NullPointerException at getClass.
     */
    @Override // app.core.Callback2
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                Throwable th = (Throwable) obj;
                th.getClass();
                th.printStackTrace();
                return;
            case 2:
                Throwable th2 = (Throwable) obj;
                th2.getClass();
                th2.printStackTrace();
                return;
            case 3:
                Throwable th3 = (Throwable) obj;
                th3.getClass();
                th3.printStackTrace();
                return;
            case 5:
                Throwable th4 = (Throwable) obj;
                th4.getClass();
                th4.printStackTrace();
                return;
            case 11:
                Throwable th5 = (Throwable) obj;
                th5.getClass();
                th5.printStackTrace();
                return;
            default:
                Throwable th6 = (Throwable) obj;
                th6.getClass();
                th6.printStackTrace();
                return;
        }
    }

    @Override // app.core.Mapper
    public Object apply(Object obj) {
        switch (this.kind) {
            // Kind 12 only null-checks its Boolean, logs the update and returns a fresh default
            // object.
            case 12:
                Boolean bool = (Boolean) obj;
                bool.getClass();
                AppLogger2.INSTANCE.log("[UpdateUserCountryWorker] update success");
                return DefaultFactory.create();
            default:
                // Every other kind divides a VisitEntity's dataLength by blockSize / 4; for
                // example, dataLength 64 and blockSize 16 give 64 / 4 = 16.
                VisitEntity visitEntity = (VisitEntity) obj;
                visitEntity.getClass();
                return visitEntity.dataLength / (visitEntity.blockSize / 4);
        }
    }

    /**
     * Both reports fail fast by throwing IllegalStateException with the offending item in the
     * message, instead of recording the problem.
     */
    @Override
    public void reportCannotInferVisibility(ConfigurableBase configurableBase) {
        throw new IllegalStateException("Cannot infer visibility for " + configurableBase);
    }

    @Override
    public void reportIncompleteHierarchy(ClassDescriptor classDescriptor, ArrayList arrayList) {
        throw new IllegalStateException("Incomplete hierarchy for class " + classDescriptor.getName() + ", unresolved classes " + arrayList);
    }

    @Override
    public boolean isFunctionAvailable(ClassDescriptor classDescriptor, ReceiverAwareDescriptor receiverAwareDescriptor) {
        // A function counts as available unless its descriptor carries the PLATFORM_DEPENDENT
        // annotation; the class argument is only null-checked.
        classDescriptor.getClass();
        return !receiverAwareDescriptor.getAnnotations().hasAnnotation(DeclarationAnnotations.PLATFORM_DEPENDENT);
    }

    @Override
    public SocketAdapter createSocketAdapter(SSLSocket sSLSocket) throws NoSuchMethodException {
        Class<?> cls = sSLSocket.getClass();
        Class<?> cls2 = cls;
        // Walks up from the socket's runtime class to the first class whose simple name is
        // OpenSSLSocketImpl; running past the root of the hierarchy ends in the failure report,
        // which is given the original class.
        while (!cls2.getSimpleName().equals("OpenSSLSocketImpl")) {
            cls2 = cls2.getSuperclass();
            if (cls2 == null) {
                CrashHandlerTask.failWithClass(cls, "No OpenSSLSocketImpl superclass of socket of type ");
                return null;
            }
        }
        // The adapter is built on the matched superclass, not on the concrete socket class.
        return new ReflectiveSocketAdapter(cls2);
    }

    @Override
    public AppSettings parseSettings(Dispatcher dispatcher, JSONObject jSONObject) throws JSONException {
        Logger2 logger2;
        jSONObject.optInt("settings_version", 0);
        // Missing keys fall back to defaults: a 3600-second cache, 10 uploads per minute, a
        // backoff base of 1.2 and 60-second backoff steps.
        int optInt2 = jSONObject.optInt("cache_duration", 3600);
        double optDouble = jSONObject.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double optDouble2 = jSONObject.optDouble("on_demand_backoff_base", 1.2d);
        int optInt3 = jSONObject.optInt("on_demand_backoff_step_duration_seconds", 60);
        if (jSONObject.has("session")) {
            int optInt4 = jSONObject.getJSONObject("session").optInt("max_custom_exception_events", 8);
            logger2 = new Logger2(optInt4);
        } else {
            // Without a session object, an empty JSONObject yields the default of 8 custom
            // exception events.
            int optInt5 = new JSONObject().optInt("max_custom_exception_events", 8);
            logger2 = new Logger2(optInt5);
        }
        // Unlike the optional keys above, features is required: getJSONObject throws JSONException
        // if it is absent or is not an object.
        JSONObject jSONObject2 = jSONObject.getJSONObject("features");
        FeatureSettings features = new FeatureSettings(jSONObject2.optBoolean("collect_reports", true), jSONObject2.optBoolean("collect_anrs", false), jSONObject2.optBoolean("collect_build_ids", false));
        // expires_at wins when present; otherwise expiry is now plus cache_duration in
        // milliseconds, so 3600 gives now + 3,600,000. The 1000L factor keeps the product a long.
        return new AppSettings(jSONObject.has("expires_at") ? jSONObject.optLong("expires_at") : System.currentTimeMillis() + (optInt2 * 1000L), logger2, features, optDouble, optDouble2, optInt3);
    }

    @Override
    public void onCompleted(JSONObject jSONObject) {
        String optString;
        if (jSONObject != null) {
            optString = jSONObject.optString("id");
        } else {
            optString = null;
        }
        String str = optString;
        // Only a null response reaches this warning, because optString returns an empty string
        // rather than null when id is missing.
        if (str == null) {
            Log.w("kv3", "No user ID returned on Me request");
            return;
        }
        String optString2 = jSONObject.optString("link");
        // profile_picture falls back to null, giving a null picture Uri, while a missing link
        // becomes an empty string that is still parsed.
        String optString3 = jSONObject.optString("profile_picture", null);
        EventDispatcher.guardLock.getManager().setProfile(new UserProfile(str, jSONObject.optString("first_name"), jSONObject.optString("middle_name"), jSONObject.optString("last_name"), jSONObject.optString("name"), optString2 != null ? Uri.parse(optString2) : null, optString3 != null ? Uri.parse(optString3) : null), true);
    }

    @Override
    public void onError(ErrorReportException errorReportException) {
        // The exception is only converted to a string, and the result is dropped; nothing else
        // happens.
        Objects.toString(errorReportException);
    }

    @Override // app.core.ValueTransformer
    public Object transform(SessionHolder sessionHolder) {
        // The holder argument is ignored; each call returns a new EmptyHolder6.
        return new EmptyHolder6();
    }

    public Intent getServiceIntent(Context context) {
        // Checks two package names in a fixed order. It returns an intent for the ReceiverService
        // action only when that action resolves in the package and PackageVerifier accepts the
        // package; any failure is reported and becomes null.
        if (!CrashReporter.crashingObjects.contains(this)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    Intent intent = new Intent("ReceiverService");
                    intent.setPackage("com.facebook.katana");
                    if (packageManager.resolveService(intent, 0) != null && PackageVerifier.isVerified(context, "com.facebook.katana")) {
                        return intent;
                    }
                    // The second package is tried only when the first does not resolve or fails
                    // verification.
                    Intent intent2 = new Intent("ReceiverService");
                    intent2.setPackage("com.facebook.wakizashi");
                    if (packageManager.resolveService(intent2, 0) != null && PackageVerifier.isVerified(context, "com.facebook.wakizashi")) {
                        return intent2;
                    }
                }
            } catch (Throwable th) {
                CrashReporter.reportCrash(this, th);
                return null;
            }
        }
        return null;
    }

    public void logInfo(String message) {
        LogWriter writer = Logging.writer;
        // Logs at level 4, with no throwable, through the shared Logging.writer.
        Logging.writer.log(message, 4, null);
    }

    // Result codes: 0 disabled or crashed, 1 sent, 2 service unavailable, 3 binding or call failed.
    public int sendEvents(String name, int code, List events) {
        // A listed crash short-circuits before any binding, giving code 0.
        if (CrashReporter.crashingObjects.contains(this)) {
            return 0;
        }
        try {
            Context context = AppContextProvider.getContext();
            Intent intent = getServiceIntent(context);
            // Starting at 2 means that a bind whose binder never arrives also reports the service
            // as unavailable.
            int result = 2;
            if (intent != null) {
                BinderConnection connection = new BinderConnection();
                // Flag 1 is Context.BIND_AUTO_CREATE; when bindService returns false, the code
                // jumps to 3 without unbinding.
                if (context.bindService(intent, connection, 1)) {
                    failed: {
                        try {
                            try {
                                // Waits up to five seconds for the connection callback; the
                                // timeout result is ignored, and a binder that is still null
                                // leaves the code at 2.
                                connection.latch.await(5L, TimeUnit.SECONDS);
                                IBinder binder = connection.binder;
                                if (binder != null) {
                                    ReceiverService service = ReceiverServiceStub.asInterface(binder);
                                    Bundle bundle = EventBundleBuilder.build(name, code, events);
                                    // A null bundle skips the remote call, yet the result is still
                                    // set to 1.
                                    if (bundle != null) {
                                        ((ReceiverServiceProxy) service).sendEvents(bundle);
                                        bundle.toString();
                                    }
                                    result = 1;
                                }
                            } catch (InterruptedException e) {
                                // Interruption or a remote failure leaves the labelled block,
                                // which then unbinds below and returns 3.
                                AppContextProvider provider = AppContextProvider.INSTANCE;
                                break failed;
                            } catch (RemoteException e) {
                                AppContextProvider provider = AppContextProvider.INSTANCE;
                                break failed;
                            }
                        } catch (Throwable e) {
                            // Any other throwable unbinds and is rethrown; the outer catch then
                            // reports it and returns 0.
                            context.unbindService(connection);
                            AppContextProvider provider = AppContextProvider.INSTANCE;
                            throw e;
                        }
                        context.unbindService(connection);
                        return result;
                    }
                    context.unbindService(connection);
                }
                return 3;
            }
            return 2;
        } catch (Throwable th) {
            CrashReporter.reportCrash(this, th);
            return 0;
        }
    }

    @Override // app.core.ValueSupplier
    public Object get() {
        // Kinds 24 to 27 read specific flags after fetching their supplier; every other kind,
        // including all fifteen shared constants, reads SdkFlags.enabledFlag.
        switch (this.kind) {
            case 24: {
                ServiceFlagsSupplier.INSTANCE.get();
                // Boolean flags are null-checked with getClass, so a null value throws
                // NullPointerException.
                Boolean bool = (Boolean) ServiceFlags.enabledFlag.getValue();
                bool.getClass();
                return bool;
            }
            case 25: {
                CoreFlagsSupplier.INSTANCE.get();
                return (String) CoreFlags.configFlag.getValue();
            }
            case 26: {
                ClientFlagsSupplier.INSTANCE.get();
                Boolean bool = (Boolean) ClientFlags.enabledFlag.getValue();
                bool.getClass();
                return bool;
            }
            case 27: {
                CoreFlagsSupplier.INSTANCE.get();
                // The Long flag is narrowed to int and wraps outside the int range; for example,
                // 4294967301 becomes 5.
                return (int) ((Long) CoreFlags.limitFlag.getValue()).longValue();
            }
            default: {
                SdkFlagsSupplier.INSTANCE.get();
                Boolean bool = (Boolean) SdkFlags.enabledFlag.getValue();
                bool.getClass();
                return bool;
            }
        }
    }
}
