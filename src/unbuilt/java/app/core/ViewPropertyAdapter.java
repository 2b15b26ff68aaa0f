/*
 * Reads, writes and compares one view property chosen by variant: 1 is a description, 0 is an
 * accessibility title, and any other value is a boolean focus flag. The tag, type and two further
 * ints go to the base class unchanged.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;

public final class ViewPropertyAdapter extends KeyedTagIterator {
    public final int variant;

    public ViewPropertyAdapter(int tag, Class type, int valueChecker, int route, int variant) {
        super(tag, type, valueChecker, route);
        this.variant = variant;
    }

    @Override
    public final Object getTagFromView(View view) {
        switch (variant) {
            case 1:
                return ViewDescriptionProperties.getDescription(view);
            case 0:
                return ViewAccessibilityProperties.getTitle(view);
            default:
                return ViewAccessibilityProperties.getFocusFlag(view);
        }
    }

    @Override
    public final void setTagOnView(View view, Object value) {
        switch (variant) {
            case 1:
                ViewDescriptionProperties.setDescription(view, (CharSequence) value);
                break;
            case 0:
                ViewAccessibilityProperties.setTitle(view, (CharSequence) value);
                break;
            default:
                ViewAccessibilityProperties.setFocusFlag(view, (Boolean) value);
                break;
        }
    }

    @Override
    public final boolean isValidTag(Object tag, Object newTag) {
        switch (variant) {
            case 1:
                // For the text variants, a change means the values differ under TextUtils.equals,
                // which treats two nulls as equal.
                return !TextUtils.equals((CharSequence) tag, (CharSequence) newTag);
            case 0:
                return !TextUtils.equals((CharSequence) tag, (CharSequence) newTag);
            default:
                Boolean oldValue = (Boolean) tag;
                Boolean oldEntry = (Boolean) newTag;
                boolean negated = true;
                // Null counts as false. For example, old null and new FALSE match and return
                // false, while old null and new TRUE differ and return true.
                int b2 = oldValue != null && oldValue.booleanValue() ? 1 : 0;
                int b3 = 0;
                if (oldEntry != null && oldEntry.booleanValue()) {
                    b3 = 1;
                }
                if (b2 != b3) negated = false;
                return !negated;
        }
    }
}
