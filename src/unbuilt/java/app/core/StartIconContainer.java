/*
 * Horizontal strip at the start of a TextInputLayout that holds a checkable start icon and a
 * prefix text view. The constructor reads styled attributes for the icon's tint, drawable,
 * description, size and scale type and for the prefix's appearance and text, then adds the icon
 * before the prefix. Visibility is derived, not stored: the prefix shows only when it has text and
 * the hint is not hidden, and the strip hides only when both parts are hidden.
 * updatePrefixPadding, run again after each measure, lines the prefix up with the input's edit
 * text.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appsflyer.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class StartIconContainer extends LinearLayout {
    public View.OnLongClickListener startIconLongClickListener;
    public ImageView.ScaleType startIconScaleType;
    public int startIconSize;
    public ColorStateList startIconTint;
    public PorterDuff.Mode startIconTintMode;
    public final CheckableImageButton startIconView;
    public final TextInputLayout textInputLayout;
    public CharSequence prefixText;
    public final CompatTextView prefixTextView;
    public boolean hintHidden;

    public StartIconContainer(TextInputLayout textInputLayout, StyledAttributes styledAttributes) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts GONE, horizontal, wrap-content wide, matching the parent's height, with gravity
        // start; updateVisibility later sets the real state.
        setVisibility(8);
        setOrientation(0);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        // Inflated without attaching, so the addView calls at the end fix the child order, icon
        // before prefix.
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, (ViewGroup) this, false);
        this.startIconView = checkableImageButton;
        // With a large font scale the icon's end margin is set to 0, which also lowers
        // getTotalStartWidth.
        if (TableSchemaReader.isLargeFontScale(getContext())) {
            ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).setMarginEnd(0);
        }
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        // These steps clear both click listeners and make the icon's clickability follow the
        // now-null long-click listener.
        checkableImageButton.setOnClickListener(null);
        StartIconHelper.updateIconClickable(checkableImageButton, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        StartIconHelper.updateIconClickable(checkableImageButton, null);
        TypedArray typedArray = (TypedArray) styledAttributes.typedArray;
        if (typedArray.hasValue(70)) {
            this.startIconTint = TableSchemaReader.getColorStateList(getContext(), styledAttributes, 70);
        }
        if (typedArray.hasValue(71)) {
            this.startIconTintMode = TintModeParser.parse(typedArray.getInt(71, -1), null);
        }
        // The description and checkable settings apply only when the drawable attribute is
        // present; checkable defaults to true.
        if (typedArray.hasValue(67)) {
            setStartIconDrawable(styledAttributes.getDrawable(67));
            if (typedArray.hasValue(66)) {
                CharSequence text = typedArray.getText(66);
                // The content description is compared by reference and set only when it differs.
                if (checkableImageButton.getContentDescription() != text) {
                    checkableImageButton.setContentDescription(text);
                }
            }
            checkableImageButton.setCheckable(typedArray.getBoolean(65, true));
        }
        int dimensionPixelSize = typedArray.getDimensionPixelSize(68, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        // A negative size is rejected before it is stored; the default is the minimum touch target
        // dimension.
        if (!(dimensionPixelSize >= 0)) {
            Preconditions2.throwIllegalArgument("startIconSize cannot be less than 0");
            throw null;
        }
        // startIconSize starts at 0, so any positive size sets the icon's minimum width and height
        // here.
        if (dimensionPixelSize != this.startIconSize) {
            this.startIconSize = dimensionPixelSize;
            checkableImageButton.setMinimumWidth(dimensionPixelSize);
            checkableImageButton.setMinimumHeight(dimensionPixelSize);
        }
        if (typedArray.hasValue(69)) {
            ImageView.ScaleType scaleType = StartIconHelper.convertScaleType(typedArray.getInt(69, -1));
            this.startIconScaleType = scaleType;
            checkableImageButton.setScaleType(scaleType);
        }
        CompatTextView textView = new CompatTextView(getContext(), null);
        this.prefixTextView = textView;
        textView.setVisibility(8);
        textView.setId(R.id.textinput_prefix_text);
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        textView.setAccessibilityLiveRegion(1);
        textView.setTextAppearance(typedArray.getResourceId(61, 0));
        if (typedArray.hasValue(62)) {
            textView.setTextColor(styledAttributes.getColorStateList(62));
        }
        CharSequence text2 = typedArray.getText(60);
        // Empty text is stored as null, which keeps the prefix hidden in updateVisibility, while
        // the view still receives the raw text.
        this.prefixText = TextUtils.isEmpty(text2) ? null : text2;
        textView.setText(text2);
        updateVisibility();
        addView(checkableImageButton);
        addView(textView);
    }

    /**
     * Adds the strip's start padding, the icon width plus its end margin when the icon is visible,
     * and the prefix's start padding; for example 4 + 48 + 8 + 0 = 60, or 4 + 0 + 16 when the icon
     * is hidden.
     */
    public final int getTotalStartWidth() {
        int i;
        CheckableImageButton checkableImageButton = this.startIconView;
        if (checkableImageButton.getVisibility() == 0) {
            i = checkableImageButton.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).getMarginEnd();
        } else {
            i = 0;
        }
        return getPaddingStart() + i + this.prefixTextView.getPaddingStart();
    }

    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setImageDrawable(drawable);
        // A non-null drawable is tinted before the icon is shown; a null one hides the icon and
        // clears its listeners and description.
        if (drawable != null) {
            ColorStateList colorStateList = this.startIconTint;
            PorterDuff.Mode mode = this.startIconTintMode;
            TextInputLayout textInputLayout = this.textInputLayout;
            StartIconHelper.applyIconTint(textInputLayout, checkableImageButton, colorStateList, mode);
            setStartIconVisible(true);
            StartIconHelper.refreshIconState(textInputLayout, checkableImageButton, this.startIconTint);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButton.setOnClickListener(null);
        StartIconHelper.updateIconClickable(checkableImageButton, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        StartIconHelper.updateIconClickable(checkableImageButton, null);
        if (checkableImageButton.getContentDescription() != null) {
            checkableImageButton.setContentDescription(null);
        }
    }

    public final void setStartIconVisible(boolean z) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // Acts only when the requested state differs from the current one, so repeated calls do no
        // layout work.
        if ((checkableImageButton.getVisibility() == 0) != z) {
            int i = 0;
            if (!z) {
                i = 8;
            }
            checkableImageButton.setVisibility(i);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        EditText editText = this.textInputLayout.u;
        // With no EditText yet there is nothing to line up with, so the padding stays unchanged.
        if (editText == null) {
            return;
        }
        // The prefix sits flush after a visible icon and otherwise takes the edit text's start
        // padding; top and bottom copy its compound paddings.
        this.prefixTextView.setPaddingRelative(this.startIconView.getVisibility() == 0 ? 0 : editText.getPaddingStart(), editText.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding), editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        int i;
        int i2 = 0;
        // For example, prefix text set with the hint shown makes the prefix VISIBLE; prefix null
        // with the icon GONE hides the whole strip, but a visible icon keeps the strip VISIBLE.
        if (this.prefixText == null || this.hintHidden) {
            i = 8;
        } else {
            i = 0;
        }
        if (this.startIconView.getVisibility() != 0 && i != 0) {
            i2 = 8;
        }
        setVisibility(i2);
        this.prefixTextView.setVisibility(i);
        // s() is called on every update, even when no visibility changed.
        this.textInputLayout.s();
    }

    @Override // android.widget.LinearLayout, android.view.View
    public final void onMeasure(int i, int i2) {
        // Padding is worked out again after each measure, so it follows later changes to the edit
        // text's padding.
        super.onMeasure(i, i2);
        updatePrefixPadding();
    }
}
