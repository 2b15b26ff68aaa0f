/*
 * Draws animated, stroked paths onto a canvas. The constructor turns opacity, width, dash, dash
 * offset and optional blur into animations, adds them to the layer and listens to each, so any
 * value change invalidates the drawable. setContents sorts the following path contents into
 * groups, each tied to a trim path or none, and getBounds and draw read those groups. draw sets up
 * the paint from current animation values and strokes every group, cut to the trimmed span when a
 * trim path applies.
 */
package app.core;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class StrokeContent implements DrawingElement, TypedShape, UpdateListener {

    public final PathMeasure pathMeasure = new PathMeasure();
    public final Path path = new Path();
    public final Path tempPath = new Path();
    public final RectF bounds = new RectF();
    /**
     * Filled by setContents with PathGroup entries, each pairing a trim path, possibly null, with
     * the paths it governs.
     */
    public final ArrayList groups = new ArrayList();
    public final DrawingLayer layer;
    public final SceneDrawable drawable;
    public final ShapePaint strokePaint;
    public final ArrayList dashAnimations;
    /**
     * One slot per dash animation, refilled on each draw with clamped values and handed to
     * DashPathEffect, so no array is made per frame.
     */
    public final float[] dashPattern;
    public final IntegerAnimation opacityAnimation;
    public final FloatAnimation widthAnimation;
    public final FloatAnimation dashOffsetAnimation;

    public KeyframeAnimation blurAnimation;
    public CallbackValueAnimation colorFilterAnimation;
    public float lastBlurRadius;

    /**
     * dashValues must not be null, since its size sizes both dash arrays. A null dashOffset leaves
     * dashOffsetAnimation null and draw then uses an offset of 0. A blur animation is made here
     * only if the layer has a blur effect; addValueCallback can add one later.
     */
    public StrokeContent(SceneDrawable drawable, DrawingLayer layer, Paint.Cap cap, Paint.Join join, float miterLimit, AnimatedIntProperty opacity, AnimatedFloatProperty width, ArrayList dashValues, AnimatedFloatProperty dashOffset) {
        this.strokePaint = new ShapePaint(1, 0);
        int i = 0;
        this.lastBlurRadius = 0.0f;
        this.drawable = drawable;
        this.layer = layer;
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(cap);
        this.strokePaint.setStrokeJoin(join);
        this.strokePaint.setStrokeMiter(miterLimit);
        this.opacityAnimation = (IntegerAnimation) opacity.createAnimation();
        this.widthAnimation = width.createAnimation();
        if (dashOffset == null) {
            this.dashOffsetAnimation = null;
        } else {
            this.dashOffsetAnimation = dashOffset.createAnimation();
        }
        this.dashAnimations = new ArrayList(dashValues.size());
        this.dashPattern = new float[dashValues.size()];
        for (int j = 0; j < dashValues.size(); j++) {
            this.dashAnimations.add(((AnimatedFloatProperty) dashValues.get(j)).createAnimation());
        }
        layer.addAnimation(this.opacityAnimation);
        layer.addAnimation(this.widthAnimation);
        for (int j = 0; j < this.dashAnimations.size(); j++) {
            layer.addAnimation((KeyframeAnimation) this.dashAnimations.get(j));
        }
        FloatAnimation offsetAnimation = this.dashOffsetAnimation;
        if (offsetAnimation != null) {
            layer.addAnimation(offsetAnimation);
        }
        this.opacityAnimation.addUpdateListener(this);
        this.widthAnimation.addUpdateListener(this);
        while (i < dashValues.size()) {
            ((KeyframeAnimation) this.dashAnimations.get(i)).addUpdateListener(this);
            i++;
        }
        FloatAnimation offsetListenerTarget = this.dashOffsetAnimation;
        if (offsetListenerTarget != null) {
            offsetListenerTarget.addUpdateListener(this);
        }
        if (layer.getBlurEffect() != null) {
            KeyframeAnimation blur = ((AnimatedFloatProperty) layer.getBlurEffect().blurriness).createAnimation();
            this.blurAnimation = blur;
            blur.addUpdateListener(this);
            layer.addAnimation(this.blurAnimation);
        }
    }


    /**
     * Merges every group's paths, each transformed by matrix, into the shared path, then grows the
     * bounds by half the width animation's start value and by one more unit per side. Example:
     * bounds 10 to 50 with a start width of 4 become 8 to 52, and outBounds gets 7 to 53.
     */
    @Override
    public final void getBounds(RectF outBounds, Matrix matrix, boolean applyParents) {
        PathGroup group;
        this.path.reset();
        for (int i = 0; i < this.groups.size(); i++) {
            group = (PathGroup) this.groups.get(i);
            for (int j = 0; j < group.paths.size(); j++) {
                this.path.addPath(((PathContent) group.paths.get(j)).getPath(), matrix);
            }
        }
        this.path.computeBounds(this.bounds, false);
        float startValue = this.widthAnimation.getStartValue();
        RectF strokeBounds = this.bounds;
        float halfWidth = startValue / 2.0f;
        strokeBounds.set(strokeBounds.left - halfWidth, strokeBounds.top - halfWidth, strokeBounds.right + halfWidth, strokeBounds.bottom + halfWidth);
        outBounds.set(this.bounds);
        outBounds.set(outBounds.left - 1.0f, outBounds.top - 1.0f, outBounds.right + 1.0f, outBounds.bottom + 1.0f);
    }

    /**
     * Each animation registered through addUpdateListener calls here; invalidating the drawable
     * asks for a redraw.
     */
    @Override
    public final void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void resolveKeyPath(ElementPath keyPath, int depth, ArrayList accumulator, ElementPath currentPartialKeyPath) {
        PathGeometry.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    /**
     * Scanning contentsBefore from the end lets the last assignment win, so groupTrimPath is its
     * earliest type-2 trim path; it trims the paths listed after the last type-2 trim path in
     * contentsAfter. contentsAfter is also walked from the end: each type-2 trim path closes the
     * current group and opens a new one, and each PathContent joins the current group. Example:
     * [P1, T, P2] yields a group with groupTrimPath holding P2, then one with T holding P1; draw
     * walks paths backwards to restore their order.
     */
    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        TrimPathContent groupTrimPath = null;
        PathGroup currentGroup = null;
        for (int i = contentsBefore.size() - 1; i >= 0; i--) {
            ContentElement content = (ContentElement) contentsBefore.get(i);
            if ((content instanceof TrimPathContent) && ((TrimPathContent) content).type == 2) {
                groupTrimPath = (TrimPathContent) content;
            }
        }
        if (groupTrimPath != null) {
            groupTrimPath.addListener(this);
        }
        for (int i = contentsAfter.size() - 1; i >= 0; i--) {
            ContentElement content = (ContentElement) contentsAfter.get(i);
            if ((content instanceof TrimPathContent) && ((TrimPathContent) content).type == 2) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (currentGroup != null) {
                    this.groups.add(currentGroup);
                }
                PathGroup newGroup = new PathGroup(trimPath);
                trimPath.addListener(this);
                currentGroup = newGroup;
            } else if (content instanceof PathContent) {
                if (currentGroup == null) {
                    currentGroup = new PathGroup(groupTrimPath);
                }
                currentGroup.paths.add((PathContent) content);
            }
        }
        if (currentGroup != null) {
            this.groups.add(currentGroup);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int parentAlpha, DropShadowEffect dropShadow) {
        float[] points = (float[]) PathUtils.sPathPool.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[2] = 37394.73f;
        points[3] = 39575.234f;
        matrix.mapPoints(points);
        // nothing is drawn when the matrix collapses the probe points on an axis
        if (points[0] != points[2] && points[1] != points[3]) {
            // Opacity animates on a 0 to 100 scale and scales the parent alpha before clampToByte.
            // Example: opacity 50 and parentAlpha 200 give an alpha of 100.
            float opacity = ((Integer) this.opacityAnimation.getValue()).intValue() / 100.0f;
            this.strokePaint.setAlpha(PathGeometry.clampToByte((int) (parentAlpha * opacity)));
            this.strokePaint.setStrokeWidth(((Float) this.widthAnimation.getValue()).floatValue());
            // A stroke width of zero or less returns here, before canvas.save, so nothing needs
            // restoring.
            if ((this.strokePaint.getStrokeWidth() <= 0.0f ? 1 : 0) != 0) {
                return;
            }
            // Even slots, the drawn dashes, are raised to at least 1 and odd slots, the gaps, to
            // at least 0.1: [0.5, 0, 3, 0.05] becomes [1, 0.1, 3, 0.1]. DashPathEffect needs an
            // even count of at least two values. With no dash animations the path effect is left
            // as it was.
            if (!this.dashAnimations.isEmpty()) {
                for (int i = 0; i < this.dashAnimations.size(); i++) {
                    float dashValue = ((Float) ((KeyframeAnimation) this.dashAnimations.get(i)).getValue()).floatValue();
                    float[] pattern = this.dashPattern;
                    pattern[i] = dashValue;
                    if (i % 2 == 0) {
                        if (pattern[i] < 1.0f) {
                            pattern[i] = 1.0f;
                        }
                    } else if (pattern[i] < 0.1f) {
                        pattern[i] = 0.1f;
                    }
                }
                FloatAnimation offsetAnimation = this.dashOffsetAnimation;
                float dashOffset = offsetAnimation == null ? 0.0f : ((Float) offsetAnimation.getValue()).floatValue();
                this.strokePaint.setPathEffect(new DashPathEffect(this.dashPattern, dashOffset));
            }
            CallbackValueAnimation colorFilter = this.colorFilterAnimation;
            if (colorFilter != null) {
                this.strokePaint.setColorFilter((ColorFilter) colorFilter.getValue());
            }
            KeyframeAnimation blur = this.blurAnimation;
            // A zero radius clears the mask filter. Otherwise a filter is set only when the radius
            // changed since the last draw, and the layer keeps one BlurMaskFilter for its last
            // radius so strokes sharing that radius reuse it. The filter uses half the animated
            // value: 10 gives 5.
            if (blur != null) {
                float blurRadius = (Float) blur.getValue();
                if (blurRadius == 0.0f) {
                    this.strokePaint.setMaskFilter(null);
                } else if (blurRadius != this.lastBlurRadius) {
                    DrawingLayer owner = this.layer;
                    BlurMaskFilter filter;
                    if (owner.blurMaskFilterRadius == blurRadius) {
                        filter = owner.blurMaskFilter;
                    } else {
                        filter = owner.blurMaskFilter = new BlurMaskFilter(blurRadius / 2.0f, BlurMaskFilter.Blur.NORMAL);
                        owner.blurMaskFilterRadius = blurRadius;
                    }
                    this.strokePaint.setMaskFilter(filter);
                }
                this.lastBlurRadius = blurRadius;
            }
            if (dropShadow != null) {
                // The shadow gets this stroke's opacity on a 0 to 255 scale, without parentAlpha:
                // opacity 0.5 gives 127.
                dropShadow.applyTo((int) (opacity * 255.0f), this.strokePaint);
            }
            // Paths stay in local coordinates; the matrix goes on the canvas instead and restore
            // undoes it after every group.
            canvas.save();
            canvas.concat(matrix);
            for (int i = 0; i < this.groups.size(); i++) {
                PathGroup group = (PathGroup) this.groups.get(i);
                TrimPathContent trimPath = group.trimPath;
                if (trimPath != null) {
                    this.path.reset();
                    for (int j = group.paths.size() - 1; j >= 0; j--) {
                        this.path.addPath(((PathContent) group.paths.get(j)).getPath());
                    }
                    // Start and end are percentages and offset is in degrees; each becomes a
                    // fraction of the total length.
                    float start = ((Float) trimPath.start.getValue()).floatValue() / 100.0f;
                    float end = ((Float) trimPath.end.getValue()).floatValue() / 100.0f;
                    float offset = ((Float) trimPath.offset.getValue()).floatValue() / 360.0f;
                    if (start < 0.01f && end > 0.99f) {
                        canvas.drawPath(this.path, this.strokePaint);
                    } else {
                        this.pathMeasure.setPath(this.path, false);
                        float totalLength = this.pathMeasure.getLength();
                        while (this.pathMeasure.nextContour()) {
                            totalLength += this.pathMeasure.getLength();
                        }
                        float offsetLength = offset * totalLength;
                        float startLength = (start * totalLength) + offsetLength;
                        float endLength = (end * totalLength) + offsetLength;
                        // trimEnd is kept one unit short of a full lap past startLength. Example:
                        // total 100, start 0.2, end 0.9 and offset 0.5 give offsetLength 50,
                        // startLength 70 and endLength 140, so trimEnd is min(140, 169) = 140,
                        // running 40 past the end.
                        float trimEnd = Math.min(endLength, (startLength + totalLength) - 1.0f);
                        int j = group.paths.size() - 1;
                        float currentLength = 0.0f;
                        // Walks the paths in drawing order, adding each length to currentLength;
                        // each path is copied into tempPath first so trimming leaves the source
                        // path intact.
                        while (j >= 0) {
                            Path contentPath = ((PathContent) group.paths.get(j)).getPath();
                            Path trimmed = this.tempPath;
                            trimmed.set(contentPath);
                            this.pathMeasure.setPath(trimmed, false);
                            float segmentLength = this.pathMeasure.getLength();
                            float wrappedEnd;
                            // When trimEnd passes totalLength, wrappedEnd is the part that
                            // restarts from length 0. In the example wrappedEnd is 40, so a path
                            // covering 0 to 60 is drawn from 0 to 40/60 of its length.
                            if (trimEnd > totalLength && (wrappedEnd = trimEnd - totalLength) < currentLength + segmentLength && currentLength < wrappedEnd) {
                                PathUtils.trimPath(trimmed, startLength > totalLength ? (startLength - totalLength) / segmentLength : 0.0f, Math.min(wrappedEnd / segmentLength, 1.0f), 0.0f);
                                canvas.drawPath(trimmed, this.strokePaint);
                            } else {
                                float segmentEnd = currentLength + segmentLength;
                                // A path wholly before startLength or after trimEnd is skipped,
                                // one wholly inside is drawn whole, and one crossing a bound is
                                // cut to fractions of its own length. In the example, a path
                                // covering 60 to 100 is drawn from (70-60)/40 = 0.25 to 1.
                                if (!(segmentEnd < startLength) && !(currentLength > trimEnd)) {
                                    if (segmentEnd <= trimEnd && startLength < currentLength) {
                                        canvas.drawPath(trimmed, this.strokePaint);
                                    } else {
                                        PathUtils.trimPath(trimmed, startLength < currentLength ? 0.0f : (startLength - currentLength) / segmentLength, trimEnd > segmentEnd ? 1.0f : (trimEnd - currentLength) / segmentLength, 0.0f);
                                        canvas.drawPath(trimmed, this.strokePaint);
                                    }
                                }
                            }
                            j--;
                            currentLength += segmentLength;
                        }
                    }
                } else {
                    this.path.reset();
                    for (int j = group.paths.size() - 1; j >= 0; j--) {
                        this.path.addPath(((PathContent) group.paths.get(j)).getPath());
                    }
                    canvas.drawPath(this.path, this.strokePaint);
                }
            }
            canvas.restore();
            return;
        }
    }

    /**
     * Properties are matched by identity. Integer.valueOf(4) returns the cached Integer, so an
     * autoboxed 4 from the caller selects opacity. A color filter callback replaces any previous
     * animation on the layer, while blur reuses its existing animation and adds a new callback
     * animation only when there is none.
     */
    @Override
    public void addValueCallback(Object property, PropertyValueCallback callback) {
        PointF point = DynamicTextDefaults.TEMP_POINT_A;
        if (property == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(callback);
        } else if (property == DynamicTextDefaults.STEP_2) {
            this.widthAnimation.setValueCallback(callback);
        } else if (property == DynamicTextDefaults.TINT_FILTER) {
            CallbackValueAnimation previous = this.colorFilterAnimation;
            if (previous != null) {
                this.layer.removeAnimation(previous);
            }
            CallbackValueAnimation colorFilter = new CallbackValueAnimation(null, callback);
            this.colorFilterAnimation = colorFilter;
            colorFilter.addUpdateListener(this);
            this.layer.addAnimation(this.colorFilterAnimation);
        } else if (property == DynamicTextDefaults.SIZE_LARGE) {
            KeyframeAnimation blur = this.blurAnimation;
            if (blur != null) {
                blur.setValueCallback(callback);
                return;
            }
            CallbackValueAnimation newBlur = new CallbackValueAnimation(null, callback);
            this.blurAnimation = newBlur;
            newBlur.addUpdateListener(this);
            this.layer.addAnimation(this.blurAnimation);
        }
    }
}
