/*
 * Lets a constraint helper push its own visibility and elevation onto the views it references.
 * loadAttributes turns two XML attributes into flags, and onAttachedToWindow applies them to the
 * children listed in ids through the parent ConstraintLayout's id map. The visibility and
 * elevation setters call refreshLayout after the superclass. applyLayout hands the layout to
 * applyToLayout, and subclasses supply applyToWidget.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Helper that, once attached to a ConstraintLayout, can hand its own visibility
 * and elevation on to the views it references.
 */
public abstract class ConstraintHelperView extends ConstraintHelperBase
{
    public boolean propagateVisibility;
    public boolean propagateElevation;

    public abstract void applyToWidget(final ConstraintGridHelper widget, final int visibility,
                                       final int n);

    @Override
    public final void applyLayout(final ConstraintLayout constraintLayout) {
        applyToLayout(constraintLayout);
    }

    @Override
    public void loadAttributes(final AttributeSet set) {
        super.loadAttributes(set);
        if (set != null) {
            final TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(set, StyleableAttrs2.helperAttrs);
            for (int i = 0, indexCount = obtainStyledAttributes.getIndexCount(); i < indexCount; ++i) {
                final int index = obtainStyledAttributes.getIndex(i);
                // getIndex returns a position within StyleableAttrs2.helperAttrs, so 6 and 22 are
                // positions in that array; any other attribute is ignored.
                if (index == 6) {
                    this.propagateVisibility = true;
                } else if (index == 22) {
                    this.propagateElevation = true;
                }
            }
            // Android requires the TypedArray to be recycled once reading is done, which is why
            // this comes after the loop.
            obtainStyledAttributes.recycle();
        }
    }

    public ConstraintHelperView(final Context context) {
        super(context);
    }

    public ConstraintHelperView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Propagation runs only here, at attach time, and only when the parent is a
        // ConstraintLayout.
        if (this.propagateVisibility || this.propagateElevation) {
            final ViewParent parent = this.getParent();
            if (parent instanceof ConstraintLayout) {
                final ConstraintLayout constraintLayout = (ConstraintLayout)parent;
                final int visibility = this.getVisibility();
                final float elevation = this.getElevation();
                for (int i = 0; i < this.count; ++i) {
                    // An id with no child in the parent's map gives null and is skipped.
                    final View view = constraintLayout.mChildrenByIds.get(this.ids[i]);
                    if (view != null) {
                        if (this.propagateVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation adds to each view's own translationZ: a helper at 4 over a
                        // view at 2 leaves that view at 6, and zero or negative elevation changes
                        // nothing.
                        if (this.propagateElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(final float elevation) {
        super.setElevation(elevation);
        this.refreshLayout();
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        this.refreshLayout();
    }
}
