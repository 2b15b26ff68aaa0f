/*
 * Draws the contents that come before it in a shape list several times, placing each copy with a
 * repeater transform and fading copies between a start and an end opacity. initialize must run
 * first: it moves those earlier items into a ContentGroupNode, which getPath, draw, getBounds,
 * setContents and resolveKeyPath all need. Changes in copies, offset or transform come back
 * through onValueChanged and invalidate the drawable. getPath and draw share the matrix field as
 * scratch space.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class RepeaterContent implements DrawingElement, PathElement, GreedyElement, AnimationUpdateListener, TypedShape {
    public ContentGroupNode contentGroup;
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final CompositionDrawable drawable;
    public final BaseLayerNode layer;
    public final String name;
    public final boolean hidden;
    public final FloatKeyframeAnimator copies;
    public final FloatKeyframeAnimator offset;
    public final TransformAnimator transform;

    public RepeaterContent(CompositionDrawable drawable, BaseLayerNode layer, RepeaterModel model) {
        this.drawable = drawable;
        this.layer = layer;
        this.name = model.name;
        this.hidden = model.hidden;
        this.copies = model.copies.createAnimation();
        // Each animation is added to the layer with this as its listener, so any change reaches
        // onValueChanged.
        layer.addAnimation(this.copies);
        this.copies.addListener(this);
        this.offset = ((AnimatableFloat) model.offset).createAnimation();
        layer.addAnimation(this.offset);
        this.offset.addListener(this);
        AnimatableTransform transformModel = (AnimatableTransform) model.transform;
        Objects.requireNonNull(transformModel);
        this.transform = new TransformAnimator(transformModel);
        this.transform.addToLayer(layer);
        this.transform.addListener(this);
    }

    @Override
    public final void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void resolveKeyPath(PathKey keyPath, int depth, ArrayList accumulator, PathKey currentPartialKeyPath) {
        MiscHelpers.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
        for (int index = 0; index < this.contentGroup.contents.size(); index++) {
            ContentItem content = (ContentItem) this.contentGroup.contents.get(index);
            if (content instanceof TypedShape) {
                MiscHelpers.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, (TypedShape) content);
            }
        }
    }

    @Override
    public final Path getPath() {
        Path groupPath = this.contentGroup.getPath();
        Path path = this.path;
        path.reset();
        float copyCount = (Float) this.copies.getValue();
        float offsetValue = (Float) this.offset.getValue();
        // Copies run from the count truncated to int, minus 1, down to 0, each placed at n plus
        // offset. With copies 3.7 and offset 0.5, the matrices are taken at 2.5, 1.5 and 0.5. A
        // count below 1 leaves the path empty.
        for (int n = (int) copyCount - 1; n >= 0; n--) {
            Matrix copyMatrix = this.transform.getRepeaterMatrix(n + offsetValue);
            this.matrix.set(copyMatrix);
            path.addPath(groupPath, this.matrix);
        }
        return path;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void addValueCallback(Object property, PropertyCallback callback) {
        // The transform gets the first claim on the property. Only if it declines are copies and
        // offset checked, and any other property is ignored.
        if (this.transform.applyValueCallback(property, callback)) {
            return;
        }
        if (property == AnimatedProperties.REPEATER_COPIES) {
            this.copies.setValueCallback(callback);
            return;
        }
        if (property == AnimatedProperties.REPEATER_OFFSET) {
            this.offset.setValueCallback(callback);
        }
    }

    // Takes over the contents that precede this repeater in the list.
    @Override
    public final void initialize(ListIterator listIterator) {
        // A second call does nothing once the group exists.
        if (this.contentGroup != null) return;
        // Steps back to this repeater's own place in the list, then removes every earlier item,
        // collecting them last-first.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        ArrayList arrayList = new ArrayList<>();
        while (listIterator.hasPrevious()) {
            arrayList.add((ContentItem) listIterator.previous());
            listIterator.remove();
        }
        // Reversing restores the original order: A, B, C are collected as C, B, A and become A, B,
        // C again.
        Collections.reverse(arrayList);
        this.contentGroup = new ContentGroupNode(this.drawable, this.layer, "Repeater", this.hidden, arrayList, null);
    }

    @Override
    public final void setContents(List list, List list2) {
        this.contentGroup.setContents(list, list2);
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        this.contentGroup.getBounds(rectF, matrix, z);
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawEffects effects) {
        float copyCount = (Float) this.copies.getValue();
        float offsetValue = (Float) this.offset.getValue();
        TransformAnimator transform = this.transform;
        // Opacities are read as percentages, so 100 becomes 1.0.
        float startOpacity = (Float) transform.startOpacity.getValue() / 100.0f;
        float endOpacity = (Float) transform.endOpacity.getValue() / 100.0f;
        // Copies are drawn from the highest index down, so copy 0 is drawn last and ends up on
        // top.
        for (int n = (int) copyCount - 1; n >= 0; n--) {
            Matrix copyMatrix = this.matrix;
            // The matrix is reset from parentMatrix for each copy, so one copy's transform does
            // not build on the previous one.
            copyMatrix.set(parentMatrix);
            float copyIndex = n;
            copyMatrix.preConcat(transform.getRepeaterMatrix(copyIndex + offsetValue));
            // Each copy's alpha comes from lerp at n / copyCount, scaled by parentAlpha and
            // truncated to int. With 4 copies, the fractions are 0.75, 0.5, 0.25 and 0.
            float alpha = MiscHelpers.lerp(startOpacity, endOpacity, copyIndex / copyCount) * parentAlpha;
            this.contentGroup.draw(canvas, copyMatrix, (int) alpha, effects);
        }
    }
}
