/*
 * Wraps an optional TransformationMethod. In the layout editor, text passes through unchanged.
 * Otherwise the delegate transforms the text when one is set. Focus changes are forwarded only
 * when a delegate exists.
 */
package app.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class SafeTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public SafeTransformationMethod(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // Edit mode returns the input as it is, even null, before the null check below.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // A null result reaches Guard.fail, so only a non-null result returns normally.
        if (charSequence == null) {
            Guard.fail();
            // If Guard.fail returns normally, throw null still raises a NullPointerException.
            throw null;
        }
        return charSequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
