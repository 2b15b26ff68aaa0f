/*
 * Applies tint to the button drawable of a CompoundButton or to the check mark of a
 * TintedCheckedTextView, and reads the button drawable, tint list and tint mode from XML
 * attributes. The tint fields and their has-flags are filled in from outside and read by the two
 * apply methods, while loadFromAttributes sets tint directly on the button instead. Each method
 * casts view to the type it needs, so calling one on the other kind of view throws
 * ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class CompoundButtonHelper {
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean dirty;
    /**
     * The has-flags, not null checks on the values, decide whether a tint list or mode is applied,
     * so a null tint list can still be applied on purpose.
     */
    public boolean hasButtonTintList = false;
    public boolean hasButtonTintMode = false;
    public final TextView view;

    public CompoundButtonHelper(TextView textView) {
        this.view = textView;
    }

    public final void applyButtonTint() {
        CompoundButton compoundButton = (CompoundButton) this.view;
        Drawable buttonDrawable = compoundButton.getButtonDrawable();
        if (buttonDrawable == null) {
            return;
        }
        // With neither flag set the drawable is left as it is; mutate gives it its own state so
        // the tint does not spread to other drawables loaded from the same resource.
        if (this.hasButtonTintList || this.hasButtonTintMode) {
            Drawable drawable = buttonDrawable.mutate();
            if (this.hasButtonTintList) {
                drawable.setTintList(this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                drawable.setTintMode(this.buttonTintMode);
            }
            // The tinted copy takes the button's current drawable state so a stateful tint shows
            // the right color at once, and setting it back makes the button draw that copy.
            if (drawable.isStateful()) {
                drawable.setState(compoundButton.getDrawableState());
            }
            compoundButton.setButtonDrawable(drawable);
        }
    }

    public final void applyCheckMarkTint() {
        TintedCheckedTextView checkedTextView = (TintedCheckedTextView) this.view;
        Drawable checkMarkDrawable = checkedTextView.getCheckMarkDrawable();
        if (checkMarkDrawable == null) {
            return;
        }
        // Same steps as applyButtonTint, applied to the check mark drawable and the checked text
        // view's state.
        if (this.hasButtonTintList || this.hasButtonTintMode) {
            Drawable drawable = checkMarkDrawable.mutate();
            if (this.hasButtonTintList) {
                drawable.setTintList(this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                drawable.setTintMode(this.buttonTintMode);
            }
            if (drawable.isStateful()) {
                drawable.setState(checkedTextView.getDrawableState());
            }
            checkedTextView.setCheckMarkDrawable(drawable);
        }
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        CompoundButton compoundButton = (CompoundButton) this.view;
        Context context = compoundButton.getContext();
        int[] attrs = StyleableAttrs.compoundButton;
        ResourceWrapper wrapper = ResourceWrapper.obtain(context, attributeSet, attrs, defStyleAttr);
        TypedArray typedArray = (TypedArray) wrapper.secondary;
        WeakHashMap weakHashMap = ViewCompatHolder.viewMap;
        ViewAttributeSaver.saveAttributeData(compoundButton, compoundButton.getContext(), attrs, attributeSet, (TypedArray) wrapper.secondary, defStyleAttr, 0);
        try {
            // Attribute index 1 is tried first; a missing resource there is swallowed so index 0
            // can still supply the drawable.
            boolean hasValue = typedArray.hasValue(1);
            boolean loaded = false;
            if (hasValue) {
                int resourceId = typedArray.getResourceId(1, 0);
                if (resourceId != 0) {
                    try {
                        compoundButton.setButtonDrawable(DrawableLoader.load(compoundButton.getContext(), resourceId));
                        loaded = true;
                    } catch (Resources.NotFoundException unused) {
                    }
                }
            }
            // Fall back to the second drawable attribute when the first one was not applied
            if (!loaded && typedArray.hasValue(0)) {
                int resourceId2 = typedArray.getResourceId(0, 0);
                if (resourceId2 != 0) {
                    compoundButton.setButtonDrawable(DrawableLoader.load(compoundButton.getContext(), resourceId2));
                }
            }
            if (typedArray.hasValue(2)) {
                compoundButton.setButtonTintList(wrapper.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // The stored int, or -1 when the attribute cannot be read as one, is mapped by
                // TintModeParser with null as its fallback.
                compoundButton.setButtonTintMode(TintModeParser.parse(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally returns the TypedArray even when loading a drawable throws;
            // nothing may read typedArray after this.
            wrapper.recycleArray();
        }
    }
}
