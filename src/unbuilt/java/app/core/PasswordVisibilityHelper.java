/*
 * Keeps a TextView's input filters and transformation method in step with one flag. While the flag
 * is on, getFilters appends this helper's EmojiTextFilter and wrapTransformationMethod wraps the
 * current method in SafeTransformationMethod. While it is off, emoji filters are removed and the
 * wrapper is unwrapped. setTransformationEnabled stores the flag and then applies both changes to
 * the view.
 */
package app.core;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class PasswordVisibilityHelper extends TextHelperBase {
    public final TextView textView;
    public final EmojiTextFilter emojiFilter;
    public boolean transformationEnabled;

    public PasswordVisibilityHelper(TextView textView) {
        this.textView = textView;
        transformationEnabled = true;
        emojiFilter = new EmojiTextFilter(textView);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters) {
        if (!transformationEnabled) {
            // remove the emoji filters
            SparseArray<InputFilter> emojiInputFilters = new SparseArray<>(1);
            // The indexes of every EmojiTextFilter are recorded, not only this helper's own
            // instance.
            for (int index = 0; index < filters.length; index++) {
                InputFilter filter = filters[index];
                if (filter instanceof EmojiTextFilter) {
                    emojiInputFilters.put(index, filter);
                }
            }

            if (emojiInputFilters.size() == 0) {
                return filters;
            }

            int newSize = filters.length - emojiInputFilters.size();
            int newIndex = 0;
            InputFilter[] newFilters = new InputFilter[newSize];
            for (int index = 0, length = filters.length; index < length; index++) {
                // A negative indexOfKey means the index was not recorded, so that filter is kept;
                // for [A, E, B] with E an emoji filter, the result is [A, B].
                if (0 > emojiInputFilters.indexOfKey(index)) {
                    newFilters[newIndex++] = filters[index];
                }
            }
            return newFilters;
        } else {
            // add the emoji filter
            int length = filters.length;
            for (int i = 0; i < length; i++) {
                // Presence is checked by identity against this helper's filter, so another
                // EmojiTextFilter instance doesn't stop the append; the helper's filter goes last,
                // turning [A] into [A, emojiFilter].
                if (filters[i] == emojiFilter)
                    return filters;
            }

            InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, length);
            newFilters[length] = emojiFilter;

            return newFilters;
        }
    }

    @Override
    public final boolean isEnabled() {
        return transformationEnabled;
    }

    @Override
    public final void updateTransformationMethod(boolean updateOnly) {
        // A false argument leaves the view untouched.
        if (updateOnly) {
            textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
        }
    }

    @Override
    public final void setTransformationEnabled(boolean transformationEnabled) {
        this.transformationEnabled = transformationEnabled;

        textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
        textView.setFilters(getFilters(textView.getFilters()));
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (transformationEnabled) {
            if (transformationMethod instanceof SafeTransformationMethod) {
                return transformationMethod;
            }

            // Existing wrappers and password transformations are returned as they are, so nothing
            // is wrapped twice; a null method fails both checks and is passed to a new
            // SafeTransformationMethod.
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }

            return new SafeTransformationMethod(transformationMethod);
        } else {

            if (transformationMethod instanceof SafeTransformationMethod) {
                // Unwraps one level by returning the stored delegate.
                return ((SafeTransformationMethod) transformationMethod).delegate;
            }

            return transformationMethod;
        }
    }
}
