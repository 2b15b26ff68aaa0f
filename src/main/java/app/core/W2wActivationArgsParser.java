/*
 * Rebuilds W2wActivationDialogArgs from a SavedStateHandle. The "type" key must be present and
 * non-null. "dateMillis" is optional and defaults to -1, but if the key is present it cannot hold
 * null. "promocode" must be present as a key, although its value may be null. Each violated rule
 * is reported through Preconditions2.throwIllegalArgument, or through ErrorReporter.unsupported
 * when the type class is neither Parcelable nor Serializable.
 */
package app.core;

import android.os.Parcelable;

import com.daldano.presentation.w2w.dialog_activation.W2wActivationDialogArgs;
import com.daldano.presentation.w2w.dialog_activation.W2wActivationType;

import java.io.Serializable;

public final class W2wActivationArgsParser {
    public static W2wActivationDialogArgs fromSavedState(androidx.lifecycle.SavedStateHandle savedStateHandle) {
        Long dateMillis;
        if (savedStateHandle.contains("type")) {
            // Reads "type" only if W2wActivationType is Parcelable or Serializable; otherwise the
            // else branch reports it as unsupported.
            if (Parcelable.class.isAssignableFrom(W2wActivationType.class) || Serializable.class.isAssignableFrom(W2wActivationType.class)) {
                W2wActivationType w2wActivationType = (W2wActivationType) savedStateHandle.get("type");
                if (w2wActivationType != null) {
                    if (savedStateHandle.contains("dateMillis")) {
                        dateMillis = (Long) savedStateHandle.get("dateMillis");
                        // The key exists but holds null, which is rejected because the dialog
                        // argument is a primitive long.
                        if (dateMillis == null) {
                            Preconditions2.throwIllegalArgument("Argument \"dateMillis\" of type long does not support null values");
                            return null;
                        }
                    } else {
                        // A missing "dateMillis" key falls back to -1.
                        dateMillis = -1L;
                    }
                    if (savedStateHandle.contains("promocode")) {
                        // Only the key's presence is checked; a null promocode value is passed to
                        // the args unchanged.
                        String promocode = (String) savedStateHandle.get("promocode");
                        return new W2wActivationDialogArgs(w2wActivationType, promocode, dateMillis.longValue());
                    }
                    Preconditions2.throwIllegalArgument("Required argument \"promocode\" is missing and does not have an android:defaultValue");
                    return null;
                }
                Preconditions2.throwIllegalArgument("Argument \"type\" is marked as non-null but was passed a null value");
                return null;
            } else {
                ErrorReporter.unsupported(W2wActivationType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                return null;
            }
        } else {
            Preconditions2.throwIllegalArgument("Required argument \"type\" is missing and does not have an android:defaultValue");
            return null;
        }
    }
}
