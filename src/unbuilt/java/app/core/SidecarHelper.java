/*
 * Reads the window sidecar extension's API version and obtains its implementation through
 * SidecarProvider.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.window.sidecar.SidecarInterface;
import androidx.window.sidecar.SidecarProvider;

public abstract class SidecarHelper {
    public static SemanticVersion getWindowExtensionVersion() {
        try {
            // Returns null for an empty version, for missing sidecar classes and for
            // UnsupportedOperationException. Any other error propagates.
            final String apiVersion = SidecarProvider.getApiVersion();
            if (!TextUtils.isEmpty(apiVersion)) {
                return VersionParser.parse(apiVersion);
            }
            return null;
        } catch (NoClassDefFoundError noClassDefFoundError) {
            return null;
        } catch (UnsupportedOperationException ex) {
            return null;
        }
    }

    public static SidecarInterface getSidecarImpl(final Context context) {
        // A null context fails here. The application context, not the given one, is handed on.
        context.getClass();
        return SidecarProvider.getSidecarImpl(context.getApplicationContext());
    }
}
