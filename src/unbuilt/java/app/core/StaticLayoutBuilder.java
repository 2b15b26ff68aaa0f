/*
 * Collects text, paint, width and layout options in mutable fields; build then turns them into a
 * StaticLayout through StaticLayout.Builder. The constructor sets defaults: the whole text, normal
 * alignment, unlimited lines, no extra spacing, padding on and no ellipsis. build adjusts several
 * fields in place, so calling it may change mText, mEnd and mAlignment.
 */
package app.core;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class StaticLayoutBuilder {
    public LayoutConfigurer mActivityLazyDelegate;
    public Layout.Alignment mAlignment;
    public TextUtils.TruncateAt mEllipsize;
    public int mEnd;
    public int mHyphenationFrequency;
    public boolean mIncludePad;
    public boolean mIsRtl;
    public int mMaxLines;
    public final TextPaint mPaint;
    public float mSpacingAdd;
    public float mSpacingMult;
    public CharSequence mText;
    public final int mWidth;

    public StaticLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        mText = text;
        mPaint = paint;
        mWidth = width;
        mEnd = text.length();
        mAlignment = Layout.Alignment.ALIGN_NORMAL;
        mMaxLines = Integer.MAX_VALUE;
        mSpacingAdd = 0.0F;
        mSpacingMult = 1.0F;
        mHyphenationFrequency = 1;
        mIncludePad = true;
        mEllipsize = null;
    }

    public final StaticLayout build() {
        if (mText == null) {
            mText = "";
        }
        // A negative width is clamped to 0 for both ellipsizing and layout.
        int maxWidth = Math.max(0, mWidth);
        CharSequence text = mText;
        // Single-line text is shortened to fit the width before layout.
        if (mMaxLines == 1) {
            text = TextUtils.ellipsize(text, mPaint, maxWidth, mEllipsize);
        }
        // Ellipsizing can shorten the text, so mEnd is clamped to the new length. For example, 40
        // characters ellipsized to 20 turn an mEnd of 40 into 20, and the clamped value is stored
        // back in the field.
        mEnd = Math.min(text.length(), mEnd);
        // A right-to-left single line is aligned opposite, and the change stays in mAlignment for
        // later builds.
        if (mIsRtl && mMaxLines == 1) {
            mAlignment = Layout.Alignment.ALIGN_OPPOSITE;
        }

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, mEnd, mPaint, maxWidth);
        builder.setAlignment(mAlignment);
        builder.setIncludePad(mIncludePad);
        builder.setTextDirection(mIsRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        if (mEllipsize != null) {
            builder.setEllipsize(mEllipsize);
        }
        builder.setMaxLines(mMaxLines);
        // Line spacing is set only when it differs from the defaults of 0 added and a multiplier
        // of 1.
        if (mSpacingAdd != 0.0F || mSpacingMult != 1.0F) {
            builder.setLineSpacing(mSpacingAdd, mSpacingMult);
        }
        // Hyphenation frequency is applied only to layouts of more than one line.
        if (mMaxLines > 1) {
            builder.setHyphenationFrequency(mHyphenationFrequency);
        }
        // When a delegate is set, its owner must be a TextInputLayout, and the break strategy is
        // copied from that layout's K field.
        if (mActivityLazyDelegate != null) {
            TextInputLayout layout = (TextInputLayout) mActivityLazyDelegate.owner;
            int[][] states = TextInputLayout.T0;
            builder.setBreakStrategy(layout.K.getBreakStrategy());
        }
        return builder.build();
    }
}
