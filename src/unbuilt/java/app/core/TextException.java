/*
 * An exception that carries only an optional text message, passed on to BaseException.
 */
package app.core;

import androidx.annotation.Nullable;

public final class TextException extends BaseException {
    public TextException(@Nullable String message) {
        super(message);
    }
}
