/*
 * Static throw helpers that other code calls instead of building exceptions itself. Every method
 * that throws does so at once and never returns normally, so a call ends the caller's path. The
 * one-argument String overloads all forward to unsupportedOperation. The multi-part overloads
 * build their message by plain concatenation. The last two return the MeasurementManager class and
 * cast a looked-up service to it.
 */
package app.core;

import android.adservices.measurement.MeasurementManager;

/**
 * The throw helpers that the inlined generated code calls: Safe Args' "must implement Parcelable or
 * Serializable" check (UnsupportedOperationException under each of its names), the library checks
 * that build their message from parts, and the outlined look-up of the MeasurementManager service.
 */
public final class ErrorReporter {
    /**
     * The private constructor prevents instances; every member is static.
     */
    private ErrorReporter() {
    }

    public static void unsupportedOperation(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void unsupported(String message) { unsupportedOperation(message); }
    public static void report(String message) { unsupportedOperation(message); }
    public static void reportError(String message) { unsupportedOperation(message); }
    public static void fail(String message) { unsupportedOperation(message); }
    public static void raise(String message) { unsupportedOperation(message); }
    public static void reportUnsupported(String message) { unsupportedOperation(message); }
    public static void reportUnsupportedType(String message) { unsupportedOperation(message); }
    public static void throwUnsupported(String message) { unsupportedOperation(message); }

    /** An array of the wrong size: prefix followed by the size seen. */
    public static void report(int size, String prefix) {
        // For example, report(3, "size ") throws IllegalArgumentException with the message "size
        // 3".
        throw new IllegalArgumentException(prefix + size);
    }

    /** A value of a case the code has no branch for. */
    public static void report(String prefix, Object value, String suffix) {
        // Concatenation goes through String.valueOf, so a null value prints as "null" instead of
        // failing.
        throw new IllegalStateException(prefix + value + suffix);
    }

    /** A value of a type the saved state cannot hold. */
    public static void reportError(String prefix, Object type, String suffix) {
        throw new IllegalArgumentException(prefix + type + suffix);
    }

    public static void throwIllegalState(String prefix, Object value, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    public static void illegalState() {
        throw new IllegalStateException();
    }

    public static void reportFailure() {
        throw new IllegalStateException();
    }

    /** A coroutine context that may not hold a Job; the message ends with "Had ". */
    public static void t(Object context, String message) {
        // The context is the first parameter, but it is appended after the message in the text.
        throw new IllegalArgumentException(message + context);
    }

    public static void noBranchMatched() {
        // This throws the same exception type Kotlin raises when a when expression matches no
        // branch.
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static Class<MeasurementManager> measurementManagerClass() {
        return MeasurementManager.class;
    }

    public static MeasurementManager toMeasurementManager(Object service) {
        // A service of any other type throws ClassCastException, and null passes through as null.
        return (MeasurementManager) service;
    }
}
