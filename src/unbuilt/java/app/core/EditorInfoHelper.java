/*
 * Stores surrounding text and selection bounds in an EditorInfo's extras under EditorInfoCompat
 * keys, and reports whether the current user is unlocked.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.UserManager;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoHelper {
    public static final int DEFAULT_FLAGS = 0;
    public static final ErrorType CONTEXT_INFO_FACTORY;

    static {
        CONTEXT_INFO_FACTORY = new ErrorType(23);
    }

    public static boolean isUserUnlocked2(final Context context) {
        // UserManager.isUserUnlocked needs API 24 or higher.
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }

    public static void setSurroundingText(final EditorInfo editorInfo, final CharSequence charSequence, final int n, final int n2) {
        if (editorInfo.extras == null) {
            // The extras Bundle is created only when absent, so existing extras are kept and only
            // these three keys are overwritten.
            editorInfo.extras = new Bundle();
        }
        CharSequence charSequence2;
        if (charSequence == null) {
            charSequence2 = null;
        }
        else {
            // Copying into a SpannableStringBuilder keeps later edits to the caller's text out of
            // the stored value; null text is stored as null.
            charSequence2 = new SpannableStringBuilder(charSequence);
        }
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", charSequence2);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", n);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", n2);
    }
}
