/*
 * Holds unrelated static helpers that share no state. One builds an app-indexing POST request from
 * a tree string. One turns key/value pairs into a Bundle by runtime type, using sneakyThrow to
 * rethrow its own Throwable. One formats an offer's price label from string resources. One always
 * throws a SerializationException for a missing polymorphic serializer.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;

import com.daldano.data.server.OffersItem;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.text.StringsKt;

public abstract class AppUtilsKt {
    public static GraphRequest buildIndexingRequest(String tree, AccessToken accessToken, String appId) {
        // A null tree yields no request at all rather than one with an empty tree.
        if (tree == null) {
            return null;
        }
        String tag = GraphRequest.TAG;
        // The graph path is formatted with Locale.US, so an appId of "123" gives
        // "123/app_indexing" whatever the device locale.
        GraphRequest request = GraphRequests.newPostRequest(accessToken,
                String.format(Locale.US, "%s/app_indexing", Arrays.copyOf(new Object[]{appId}, 1)), null, null);
        // Reuses any parameters the request already carries and falls back to a new Bundle, so
        // earlier entries are kept alongside the ones added here.
        Bundle parameters = request.parameters;
        if (parameters == null) {
            parameters = new Bundle();
        }
        parameters.putString("tree", tree);
        Context context = SdkSettings.getApplicationContext();
        String versionName;
        try {
            // The installed version name of this app's own package is sent. A
            // NameNotFoundException sends an empty string instead of failing the request.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        parameters.putString("app_version", versionName);
        parameters.putString("platform", "android");
        parameters.putString("request_type", "app_indexing");
        parameters.putString("device_session_id", CodelessSession.getCurrentDeviceSessionId());
        request.parameters = parameters;
        RequestCallback callback = new RequestCallback(2);
        HashSet loggingBehaviors;
        HashSet behaviors = loggingBehaviors = SdkSettings.loggingBehaviors;
        synchronized (loggingBehaviors) {}
        synchronized (behaviors) {}
        // The callback is attached only after the parameters are in place, and the configured
        // request is returned to the caller.
        request.callback = callback;
        return request;
    }

    /**
     * Each pair's first component is cast to String and used as the key. The second component
     * chooses the typed put by its runtime class. Check order matters: String is tested before
     * CharSequence, and Parcelable before Serializable.
     */
    public static final Bundle toBundle(Pair... pairs) {
        try {
            Bundle bundle = new Bundle();
            for (Pair pair : pairs) {
                String key = (String) pair.d;
                Object value = pair.e;
                // A null value is still stored under its key, as a null Serializable.
                if (value == null) {
                    bundle.putSerializable(key, null);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Byte) {
                    bundle.putByte(key, ((Number) value).byteValue());
                } else if (value instanceof Character) {
                    bundle.putChar(key, (Character) value);
                } else if (value instanceof Short) {
                    bundle.putShort(key, ((Number) value).shortValue());
                } else if (value instanceof Integer) {
                    bundle.putInt(key, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    bundle.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Float) {
                    bundle.putFloat(key, ((Number) value).floatValue());
                } else if (value instanceof Double) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof CharSequence) {
                    bundle.putCharSequence(key, (CharSequence) value);
                } else if (value instanceof Parcelable) {
                    bundle.putParcelable(key, (Parcelable) value);
                } else if (value instanceof Serializable && !value.getClass().isArray()) {
                    bundle.putSerializable(key, (Serializable) value);
                } else if (value instanceof boolean[]) {
                    bundle.putBooleanArray(key, (boolean[]) value);
                } else if (value instanceof byte[]) {
                    bundle.putByteArray(key, (byte[]) value);
                } else if (value instanceof char[]) {
                    bundle.putCharArray(key, (char[]) value);
                } else if (value instanceof double[]) {
                    bundle.putDoubleArray(key, (double[]) value);
                } else if (value instanceof float[]) {
                    bundle.putFloatArray(key, (float[]) value);
                } else if (value instanceof int[]) {
                    bundle.putIntArray(key, (int[]) value);
                } else if (value instanceof long[]) {
                    bundle.putLongArray(key, (long[]) value);
                } else if (value instanceof Object[]) {
                    // For object arrays the component type decides. Parcelable[] is tested first,
                    // then CharSequence[], then Serializable[]. Anything else throws unless it is
                    // a String[].
                    Object[] array = (Object[]) value;
                    if (array instanceof Parcelable[]) {
                        bundle.putParcelableArray(key, (Parcelable[]) value);
                    } else if (array instanceof CharSequence[]) {
                        bundle.putCharSequenceArray(key, (CharSequence[]) value);
                    } else if (array instanceof Serializable[]) {
                        bundle.putSerializable(key, (Serializable) value);
                    } else {
                        if (!(array instanceof String[])) {
                            throw new Throwable("Unsupported bundle component (" + String.valueOf(value.getClass()) + ")");
                        }
                        bundle.putStringArray(key, (String[]) value);
                    }
                } else if (value instanceof short[]) {
                    bundle.putShortArray(key, (short[]) value);
                } else {
                    // Any remaining value that is not a Bundle fails, for example a plain new
                    // Object(). The message names its class.
                    if (!(value instanceof Bundle)) {
                        throw new Throwable("Unsupported bundle component (" + String.valueOf(value.getClass()) + ")");
                    }
                    bundle.putBundle(key, (Bundle) value);
                }
            }
            return bundle;
        } catch (Throwable thrown) {
            // The Throwable raised above reaches the caller unchanged and unwrapped, even though
            // this method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Uses the localized price when a currency sign is known, else the offer's price string resource.
    public static String formatOfferLabel(Resources resources, OffersItem item) {
        // Without the label resource id there is nothing to format, so null is returned.
        if (item.getSevenDaysFreeThenLabel() == null) {
            return null;
        }
        if (!StringsKt.E(item.getLocalSignСode())) {
            Map currencies = CurrencyFormatter.currencies;
            Object[] formatArgs = new Object[1];
            String price = CurrencyFormatter.formatPrice(item.getLocalPriceFloat(), item.getLocalSignСode());
            formatArgs[0] = price;
            // The formatted price is given both as the format argument and, on the next line, with
            // the "#price#" token. This covers labels written either way.
            String label = resources.getString(item.getSevenDaysFreeThenLabel().intValue(), formatArgs);
            return kotlin.text.c.l(label, "#price#", price);
        }
        Integer priceRes;
        // The offer title resource is preferred over the old price resource. If both are null,
        // intValue throws.
        if (item.getOfferTitle() != null) {
            priceRes = item.getOfferTitle();
        } else {
            priceRes = item.getOldPrice();
        }
        String price = resources.getString(priceRes.intValue());
        // In this branch the price text comes from a string resource, not from a formatted number.
        String label = resources.getString(item.getSevenDaysFreeThenLabel().intValue(), price);
        return kotlin.text.c.l(label, "#price#", price);
    }

    /**
     * Always ends by throwing. A null className produces the missing-discriminator message.
     * Otherwise the message names the subclass and says how to register its serializer. Both
     * messages end with the base class's polymorphic scope.
     */
    public static final void throwSerializerNotFound(ClassReference baseClass, String className) {
        String scope = "in the polymorphic scope of '" + baseClass.getSimpleName() + "'";
        String message;
        if (className == null) {
            message = StringOutlines.concat('.', "Class discriminator was missing and no default serializers were registered ", scope);
        } else {
            StringBuilder builder = StringOutlines.newBuilder("Serializer for subclass '", className, "' is not found ", scope,
                    ".\nCheck if class with serial name '");
            BuilderOutlines.appendAll(builder, className,
                    "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '",
                    className, "' has to be '@Serializable', and the base class '");
            message = builder.append(baseClass.getSimpleName()).append("' has to be sealed and '@Serializable'.").toString();
        }
        throw new SerializationException(message);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable escapes as is. The RuntimeException
        // return type is never produced; it lets callers write throw before the call.
        throw (T) thrown;
    }
}
