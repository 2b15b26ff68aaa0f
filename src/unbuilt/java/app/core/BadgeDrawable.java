/*
 * Draws a badge shape, with optional centred text, at a position computed from an anchor view,
 * using the current values in BadgeState. The constructor builds the text measurer, state and
 * shape drawable, then applies style values. updateBadgeBounds turns radii, offsets, gravity and
 * layout direction into a centre point, clamps it with clampToParent, and writes the bounds that
 * draw and the intrinsic size use. The context and anchor are held through weak references, so
 * methods that need them return early or fall back once they are cleared.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.engbright.R;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;

/**
 * A badge drawn over an anchor view, showing either a text or a number.
 */
public final class BadgeDrawable extends Drawable implements TextDrawableDelegate {

    /**
     * Weakly held so the drawable does not keep the context alive; every reader checks for null.
     */
    public final WeakReference<Context> contextRef;
    public final BadgeState badgeState;
    public final BadgeShapeDrawable shapeDrawable;
    public final TextWidthMeasurer textHelper;

    public float centerX;
    public float centerY;
    /**
     * Largest number shown before switching to the "max+" form; -2 means no limit.
     */
    public final int maxNumber;
    /**
     * Half the badge's width and height, recomputed on each bounds update.
     */
    public float radiusHorizontal;
    public float radiusVertical;
    /**
     * Radius from BadgeState for the current mode; -1 means none is set and the size comes from
     * width and height.
     */
    public float fixedRadius;

    /**
     * Null until setAnchorView runs, so bounds updates before that do nothing.
     */
    public WeakReference<View> anchorView;
    public WeakReference<FrameLayout> anchorContainer;

    /**
     * Badge rectangle in anchor (or container) coordinates; also reported as the intrinsic size.
     */
    public final Rect bounds;

    public BadgeDrawable(Context context, BadgeSavedState savedState) {
        contextRef = new WeakReference<>(context);
        ThemeChecks.checkStyleAttributes(
                context, ThemeChecks.colorPrimaryVariantAttrs, "Theme.MaterialComponents");
        bounds = new Rect();
        textHelper = new TextWidthMeasurer(this);
        Paint textPaint = textHelper.textPaint;
        textPaint.setTextAlign(Paint.Align.CENTER);
        // badgeState must be assigned before shouldShowText is called below, because that method
        // reads it.
        badgeState = new BadgeState(context, savedState);
        BadgeSavedState state = badgeState.currentState;
        shapeDrawable =
                new BadgeShapeDrawable(
                        ShapeAppearance.builder(
                                shouldShowText() ? state.badgeWithTextShapeAppearanceResId.intValue() : state.badgeShapeAppearanceResId.intValue(),
                                shouldShowText() ? state.badgeWithTextShapeAppearanceOverlayResId.intValue() : state.badgeShapeAppearanceOverlayResId.intValue(),
                                context).build());
        onBadgeShapeAppearanceChange();
        Context localContext = contextRef.get();
        if (localContext != null) {
            TextAppearance textAppearance =
                    new TextAppearance(localContext, state.badgeTextAppearanceResId);
            if (textHelper.textAppearance != textAppearance) {
                textHelper.setTextAppearance(textAppearance, localContext);
                textPaint.setColor(state.badgeTextColor.intValue());
                invalidateSelf();
                // No anchor is set yet during construction, so this call returns early; bounds are
                // first computed from setAnchorView.
                updateBadgeBounds();
                invalidateSelf();
            }
        }
        // -2 means the badge content is never truncated.
        int maxCharacterCount = state.maxCharacterCount;
        // Example: a maxCharacterCount of 4 gives 10^3 - 1 = 999, so 1000 and above show as
        // "999+".
        if (maxCharacterCount != -2) {
            // Calculates the largest number that can fit in the badge.
            maxNumber = (int) Math.pow(10.0D, maxCharacterCount - 1.0D) - 1;
        } else {
            maxNumber = state.maxNumber;
        }
        // Marks the text size dirty so the next bounds update re-measures text height.
        textHelper.textSizeDirty = true;
        updateBadgeBounds();
        invalidateSelf();
        textHelper.textSizeDirty = true;
        onBadgeShapeAppearanceChange();
        updateBadgeBounds();
        invalidateSelf();
        // Keeps the text paint's alpha in step with the badge alpha from the saved state.
        textPaint.setAlpha(getAlpha());
        invalidateSelf();
        ColorStateList backgroundColor = ColorStateList.valueOf(state.backgroundColor);
        if (shapeDrawable.drawableState.fillColor != backgroundColor) {
            shapeDrawable.setFillColor(backgroundColor);
            invalidateSelf();
        }
        textPaint.setColor(state.badgeTextColor.intValue());
        invalidateSelf();
        if (anchorView != null
                && anchorView.get() != null) {
            setAnchorView(anchorView.get(), anchorContainer != null ? anchorContainer.get() : null);
        }
        updateBadgeBounds();
        // Applies the saved visibility without restarting any animation.
        setVisible(state.visible, false);
    }

    @Override
    public final boolean isStateful() {
        return false;
    }

    public final int getNumber() {
        // -1 means no number is set; callers then see 0.
        int result = badgeState.currentState.number;
        return result != -1 ? result : 0;
    }

    /**
     * Returns true if this badge shows a number instead of a text.
     */
    public final boolean hasNumber() {
        // A text, when set, takes precedence, so a badge with both counts as a text badge.
        return badgeState.currentState.text == null && badgeState.currentState.number != -1;
    }

    /**
     * Returns the string to draw: the text, possibly truncated, the formatted number or "max+",
     * null for a badge without text or number, or "" when truncation needs the context and it is
     * gone.
     */
    public final String getBadgeText() {
        BadgeSavedState state = badgeState.currentState;
        String contentText = state.text;
        if (contentText != null) {
            int maxCharNum = state.maxCharacterCount;
            // Example: with a max of 5, "Notifications" becomes the first 4 characters plus the
            // ellipsis, so the result fits 5 characters.
            if (maxCharNum == -2 || contentText.length() <= maxCharNum) {
                return contentText;
            }
            Context context = contextRef.get();
            if (context != null) {
                // Whenever truncating the text, we show '…' after the truncated text as the indicator
                // so we will display 1 less character than max.
                return String.format(
                        context.getString(R.string.m3_exceed_max_badge_text_suffix),
                        contentText.substring(0, maxCharNum - 1),
                        "\u2026");
            }
        } else {
            if (!hasNumber()) {
                return null;
            }
            int maxBadgeNumberCalCount = maxNumber;
            if (maxBadgeNumberCalCount == -2
                    || getNumber() <= maxBadgeNumberCalCount) {
                // Formats with the state's locale, so digits and grouping follow it.
                return NumberFormat.getInstance(state.numberLocale).format(getNumber());
            }
            Context context = contextRef.get();
            if (context != null) {
                // Example: with maxNumber 99 and number 150, the max value and "+" go into the
                // suffix format string.
                return String.format(
                        state.numberLocale,
                        context.getString(com.appsflyer.R.string.mtrl_exceed_max_badge_number_suffix),
                        Integer.valueOf(maxBadgeNumberCalCount),
                        "+");
            }
        }

        return "";
    }

    /**
     * Returns the alpha value of this badge.
     */
    @Override
    public final int getAlpha() {
        return badgeState.currentState.alpha;
    }

    /**
     * Sets the alpha value of this badge.
     *
     * @param alpha an int in the range [0..255] where 0 is completely transparent and 255 is
     *              completely opaque
     */
    @Override
    public final void setAlpha(int alpha) {
        // Written to both the overriding and the current state, so the value is kept in both.
        badgeState.overridingState.alpha = alpha;
        badgeState.currentState.alpha = alpha;
        textHelper.textPaint.setAlpha(getAlpha());
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // No-op
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getIntrinsicWidth() {
        // Zero until a bounds update with an anchor has run.
        return bounds.width();
    }

    @Override
    public final int getIntrinsicHeight() {
        return bounds.height();
    }

    /**
     * The view must already have a ViewGroup parent; otherwise the cast or the setClipChildren
     * call throws.
     */
    public final void setAnchorView(View view, FrameLayout viewContainer) {
        anchorView = new WeakReference<>(view);
        anchorContainer = new WeakReference<>(viewContainer);
        // Make sure the anchor view's clip children is false, otherwise the badge will be clipped by
        // the anchor view's parent.
        ViewGroup anchorViewRoot = (ViewGroup) view.getParent();
        anchorViewRoot.setClipChildren(false);
        anchorViewRoot.setClipToPadding(false);
        updateBadgeBounds();
        invalidateSelf();
    }

    public final FrameLayout getContainer() {
        if (anchorContainer != null) {
            return anchorContainer.get();
        }
        return null;
    }

    public final void updateBadgeBounds() {
        Context context = contextRef.get();
        // Nothing is computed once the context or anchor has been collected; the old bounds stay.
        if (context == null) {
            return;
        }
        View anchorViewLocal = (anchorView != null) ? anchorView.get() : null;
        if (anchorViewLocal == null) {
            return;
        }

        // Remember the current bounds so the shape is only resized when they change.
        Rect oldBounds = new Rect(bounds);

        final Rect rect = new Rect();
        anchorViewLocal.getDrawingRect(rect);

        FrameLayout viewContainer = getContainer();

        if (viewContainer != null) {
            // With a container, the anchor's rect is moved into the container's coordinates so the
            // badge is placed relative to it.
            viewContainer.offsetDescendantRectToMyCoords(anchorViewLocal, rect);
        }

        fixedRadius = shouldShowText() ? badgeState.badgeWithTextRadius : badgeState.badgeRadius;

        // -1 means no radius is set.
        if (fixedRadius != -1.0F) {
            // If a radius is specified then assign it to the horizontal and vertical radius,
            // so double the radius will be equal to the badge's size.
            radiusHorizontal = fixedRadius;
            radiusVertical = fixedRadius;
        } else {
            // Set the radius to half the width and height.
            radiusHorizontal =
                    Math.round((shouldShowText() ? badgeState.badgeWithTextWidth : badgeState.badgeWidth) / 2.0F);
            radiusVertical =
                    Math.round((shouldShowText() ? badgeState.badgeWithTextHeight : badgeState.badgeHeight) / 2.0F);
        }

        BadgeSavedState state = badgeState.currentState;

        if (shouldShowText()) {
            String badgeText = getBadgeText();
            float textWidth = textHelper.getTextWidth(badgeText);
            int textHorizontalPadding = state.badgeHorizontalPadding.intValue();
            // The badge widens to fit the text. Example: a text 20 wide with padding 4 needs 14,
            // which beats a radius of 8.
            radiusHorizontal = Math.max(radiusHorizontal, (textWidth / 2.0F) + textHorizontalPadding);

            float newBadgeRadiusVertical = radiusVertical;
            // Text height is re-measured only when marked dirty; otherwise the cached height is
            // used.
            if (textHelper.textSizeDirty) {
                textHelper.refreshTextDimens(badgeText);
            }
            float textHeight = textHelper.textHeight;
            int textVerticalPadding = state.badgeVerticalPadding.intValue();
            radiusVertical = Math.max(newBadgeRadiusVertical, (textHeight / 2.0F) + textVerticalPadding);

            // The horizontal radius never drops below the vertical one, so short text never gives
            // a badge narrower than it is tall.
            radiusHorizontal = Math.max(radiusHorizontal, radiusVertical);
        }

        int offsetAlignmentMode = badgeState.offsetAlignmentMode;

        int originalVerticalOffset = state.verticalOffsetWithoutText;
        if (shouldShowText()) {
            originalVerticalOffset = state.verticalOffsetWithText;
            Context fontContext = contextRef.get();
            if (fontContext != null) {
                // Move the badge towards the adjusted offset as the font scale grows.
                originalVerticalOffset =
                        AnimationMath.lerp(
                                originalVerticalOffset,
                                AnimationMath.lerpInRange(
                                        0.0F, 1.0F, 0.3F, 1.0F,
                                        fontContext.getResources().getConfiguration().fontScale - 1.0F),
                                originalVerticalOffset - state.largeFontVerticalOffsetAdjustment.intValue());
            }
        }

        // Mode 0 shifts the offset by the vertical radius. Example: an offset of 10 and a radius
        // of 8 gives 2.
        int verticalOffset =
                offsetAlignmentMode == 0 ? originalVerticalOffset - Math.round(radiusVertical) : originalVerticalOffset;
        int badgeVerticalPadding = state.additionalVerticalOffset.intValue() + verticalOffset;

        int gravity = state.badgeGravity;
        // Bottom gravities measure the offset up from the anchor's bottom; all others measure down
        // from its top.
        if (gravity != (Gravity.BOTTOM | Gravity.START) && gravity != (Gravity.BOTTOM | Gravity.END)) {
            centerY = rect.top + badgeVerticalPadding;
        } else {
            centerY = rect.bottom - badgeVerticalPadding;
        }

        int originalHorizontalOffset =
                shouldShowText()
                        ? state.horizontalOffsetWithText
                        : state.horizontalOffsetWithoutText;

        int horizontalOffset =
                offsetAlignmentMode == 1
                        ? originalHorizontalOffset + (shouldShowText() ? badgeState.horizontalInsetWithText : badgeState.horizontalInset)
                        : originalHorizontalOffset;
        int badgeHorizontalPadding = state.additionalHorizontalOffset.intValue() + horizontalOffset;

        // Picks the side by gravity, fixed edge and layout direction. Example: LTR, END gravity,
        // fixed edge 0, right 100, radius 8, padding 4 gives a centre x of 100 + 8 - 4 = 104.
        if (gravity != (Gravity.TOP | Gravity.START) && gravity != (Gravity.BOTTOM | Gravity.START)) {
            if (badgeState.badgeFixedEdge == 0) {
                if (anchorViewLocal.getLayoutDirection() != View.LAYOUT_DIRECTION_LTR) {
                    centerX = rect.left - radiusHorizontal + badgeHorizontalPadding;
                } else {
                    centerX = rect.right + radiusHorizontal - badgeHorizontalPadding;
                }
            } else if (anchorViewLocal.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                centerX = rect.right - radiusHorizontal + (radiusVertical * 2.0F - badgeHorizontalPadding);
            } else {
                centerX = rect.left + radiusHorizontal - (radiusVertical * 2.0F - badgeHorizontalPadding);
            }
        } else {
            if (badgeState.badgeFixedEdge == 0) {
                if (anchorViewLocal.getLayoutDirection() != View.LAYOUT_DIRECTION_LTR) {
                    centerX = rect.right - radiusHorizontal + (radiusVertical * 2.0F - badgeHorizontalPadding);
                } else {
                    centerX = rect.left + radiusHorizontal - (radiusVertical * 2.0F - badgeHorizontalPadding);
                }
            } else if (anchorViewLocal.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                centerX = rect.left - radiusHorizontal + badgeHorizontalPadding;
            } else {
                centerX = rect.right + radiusHorizontal - badgeHorizontalPadding;
            }
        }

        // With auto-adjust, clamping stops at the grandparent of the container or anchor parent,
        // and is skipped if either level is not a View; otherwise the walk in clampToParent has no
        // stop view.
        if (state.autoAdjustToWithinGrandparentBounds) {
            ViewParent anchorParent = getContainer();
            if (anchorParent == null) {
                anchorParent = anchorViewLocal.getParent();
            }
            if (anchorParent instanceof View && anchorParent.getParent() instanceof View) {
                clampToParent(anchorViewLocal, (View) anchorParent.getParent());
            }
        } else {
            clampToParent(anchorViewLocal, /* anchorViewRoot= */ null);
        }

        // Center-aligns the badge's bounds to the anchor view.
        bounds.set(
                (int) (centerX - radiusHorizontal),
                (int) (centerY - radiusVertical),
                (int) (centerX + radiusHorizontal),
                (int) (centerY + radiusVertical));

        // A set radius overrides every corner of the shape with the same fixed size.
        if (fixedRadius != -1.0F) {
            ShapeAppearanceBuilder builder = shapeDrawable.drawableState.shapeAppearance.toBuilder();
            builder.topLeftCorner = new FixedCornerSize(fixedRadius);
            builder.topRightCorner = new FixedCornerSize(fixedRadius);
            builder.bottomRightCorner = new FixedCornerSize(fixedRadius);
            builder.bottomLeftCorner = new FixedCornerSize(fixedRadius);
            shapeDrawable.setShapeAppearanceModel(builder.build());
        }

        // The shape's bounds are only set when the rectangle actually changed.
        if (!oldBounds.equals(bounds)) {
            shapeDrawable.setBounds(bounds);
        }
    }

    /**
     * Attempts to clamp the badge's center within the nearest clipping ancestor to avoid the case
     * where the badge may be drawn off screen.
     */
    public final void clampToParent(View anchorView, View anchorViewRoot) {
        // Offsets accumulate the distance from the badge's coordinate space to the clipping
        // ancestor found below.
        float parentTop = 0;
        float parentLeft = 0;
        FrameLayout container = getContainer();
        ViewParent viewParent = container == null ? anchorView.getParent() : container;

        if (container == null) {
            // If no container is used, we need to account for the anchor view's offset within the
            // parent.
            parentTop = anchorView.getY();
            parentLeft = anchorView.getX();
        }
        // Climbs while the next parent does not clip its children, since the badge may spill into
        // such a parent; it stops at anchorViewRoot.
        while (viewParent instanceof View
                && viewParent != anchorViewRoot
                && viewParent.getParent() instanceof ViewGroup
                && !((ViewGroup) viewParent.getParent()).getClipChildren()) {
            View parentView = (View) viewParent;
            parentTop += parentView.getY();
            parentLeft += parentView.getX();
            viewParent = viewParent.getParent();
        }

        if (viewParent instanceof View) {
            // The values named bottom and right are the badge's top and left edges in the clipping
            // view's space; parentBottom and parentRight are how far its bottom and right edges
            // pass that view.
            float bottom = centerY - radiusVertical + parentTop;
            float right = centerX - radiusHorizontal + parentLeft;
            float parentHeight = ((View) viewParent).getHeight();
            float parentBottom = centerY + radiusVertical - parentHeight + parentTop;
            float parentWidth = ((View) viewParent).getWidth();
            float parentRight = centerX + radiusHorizontal - parentWidth + parentLeft;
            // Example: centre y 5, vertical radius 8 and parentTop 0 give a top edge of -3, so the
            // centre moves to 8.
            if (bottom < 0) {
                centerY += Math.abs(bottom);
            }
            if (right < 0) {
                centerX += Math.abs(right);
            }
            // Both overflow values were computed from the unshifted centre, so for a badge larger
            // than the view the bottom and right shifts are applied last.
            if (parentBottom > 0) {
                centerY -= Math.abs(parentBottom);
            }
            if (parentRight > 0) {
                centerX -= Math.abs(parentRight);
            }
        }
    }

    /**
     * Rebuilds the shape from the appearance resources for the current mode, text or no text; does
     * nothing once the context is gone.
     */
    public final void onBadgeShapeAppearanceChange() {
        Context contextLocal = contextRef.get();
        if (contextLocal == null) {
            return;
        }
        BadgeSavedState state = badgeState.currentState;
        shapeDrawable.setShapeAppearanceModel(
                ShapeAppearance.builder(
                        shouldShowText() ? state.badgeWithTextShapeAppearanceResId.intValue() : state.badgeShapeAppearanceResId.intValue(),
                        shouldShowText() ? state.badgeWithTextShapeAppearanceOverlayResId.intValue() : state.badgeShapeAppearanceOverlayResId.intValue(),
                        contextLocal).build());
        invalidateSelf();
    }

    @Override
    public final boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is painted when bounds are empty, alpha is 0 or the badge is hidden.
        if (getBounds().isEmpty() || getAlpha() == 0 || !isVisible()) {
            return;
        }
        shapeDrawable.draw(canvas);
        if (shouldShowText()) {
            String badgeText = getBadgeText();
            if (badgeText != null) {
                Rect textBounds = new Rect();
                textHelper.textPaint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);

                // Subtracting the text bounds' exact centre puts the glyphs' visual middle on
                // centerY.
                float badgeCenterY = centerY - (textBounds.exactCenterY());
                // The baseline is truncated when the text bounds' bottom is at or above 0 and
                // rounded otherwise.
                canvas.drawText(badgeText, centerX, (textBounds.bottom <= 0 ? (int) badgeCenterY : Math.round(badgeCenterY)), textHelper.textPaint);
            }
        }
    }

    /**
     * The description order is: text or its custom description, then the numberless description,
     * then the quantity or over-max string; null when hidden, unset or without context.
     */
    public final CharSequence getContentDescription() {
        // Return null if the view isn't visible
        if (!isVisible()) {
            return null;
        }
        BadgeSavedState state = badgeState.currentState;
        // If the badge has a text, use its custom content description or the text itself.
        if (state.text != null) {
            CharSequence contentDescription = state.contentDescriptionForText;
            if (contentDescription != null) {
                return contentDescription;
            } else {
                return state.text;
            }
        }
        if (!hasNumber()) {
            // It's a number-less badge
            return state.contentDescriptionNumberless;
        }
        // A resource id of 0 means no quantity strings, so no description is given.
        if (state.contentDescriptionQuantityStrings == 0) {
            return null;
        }

        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        // Example: with maxNumber 99 and number 150, the over-max string is formatted with 99.
        if (maxNumber != -2 && getNumber() > maxNumber) {
            return context.getString(state.contentDescriptionExceedsMaxBadgeNumberRes, Integer.valueOf(maxNumber));
        }
        return context.getResources().getQuantityString(state.contentDescriptionQuantityStrings, getNumber(), Integer.valueOf(getNumber()));
    }

    public final boolean shouldShowText() {
        return badgeState.currentState.text != null || hasNumber();
    }

    @Override
    public final void onTextSizeChange() {
        invalidateSelf();
    }

}
