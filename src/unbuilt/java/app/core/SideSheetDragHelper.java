/*
 * Supplies the edge-specific geometry of a side sheet to the TrustManagerBase callbacks. It
 * switches on side: 0 uses left edges, left margins and positive velocities, and any other value
 * uses the matching right-side values. Every method reads the behavior's fields A to E at call
 * time, so the results follow the behavior's current values. Several methods build on
 * getMinPosition and getMaxPosition.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragHelper extends TrustManagerBase {
    public final int side;
    public final SideSheetBehavior sheetBehavior;

    public SideSheetDragHelper(SideSheetBehavior sideSheetBehavior, int i) {
        super();
        this.side = i;
        this.sheetBehavior = sideSheetBehavior;
    }

    @Override // app.core.TrustManagerBase
    public final float computeSlideOffset(int i) {
        SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
        switch (this.side) {
            case 0:
                float min = getMinPosition();
                return (i - min) / (getMaxPosition() - min);
            default:
                float f = sideSheetBehavior.C;
                return (f - i) / (f - getMaxPosition());
        }
    }

    @Override // app.core.TrustManagerBase
    public final int getCollapsedPosition() {
        SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
        switch (this.side) {
            case 0:
                return -sideSheetBehavior.B;
            default:
                return getMaxPosition();
        }
    }

    @Override // app.core.TrustManagerBase
    public final int getDirectionSign() {
        switch (this.side) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override // app.core.TrustManagerBase
    public final int getEndMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.side) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override // app.core.TrustManagerBase
    public final int getExpandedPosition() {
        SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
        switch (this.side) {
            case 0:
                return sideSheetBehavior.E;
            default:
                return sideSheetBehavior.C;
        }
    }

    @Override // app.core.TrustManagerBase
    public final int getMaxPosition() {
        SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
        switch (this.side) {
            case 0:
                return Math.max(0, sideSheetBehavior.D + sideSheetBehavior.E);
            default:
                return Math.max(0, (sideSheetBehavior.C - sideSheetBehavior.B) - sideSheetBehavior.E);
        }
    }

    @Override // app.core.TrustManagerBase
    public final int getMinPosition() {
        int i;
        SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
        switch (this.side) {
            case 0:
                i = -sideSheetBehavior.B;
                return i - sideSheetBehavior.E;
            default:
                return sideSheetBehavior.C;
        }
    }

    @Override // app.core.TrustManagerBase
    public final int getParentEdge(CoordinatorLayout coordinatorLayout) {
        switch (this.side) {
            case 0:
                return coordinatorLayout.getLeft();
            default:
                return coordinatorLayout.getRight();
        }
    }

    @Override // app.core.TrustManagerBase
    public final int getStartMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.side) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override // app.core.TrustManagerBase
    public final int getViewPosition(View view) {
        SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
        switch (this.side) {
            case 0:
                return view.getRight() + sideSheetBehavior.E;
            default:
                return view.getLeft() - sideSheetBehavior.E;
        }
    }

    @Override // app.core.TrustManagerBase
    public final boolean isFlingDominant(float f, float f2) {
        switch (this.side) {
            case 0:
                return Math.abs(f) > Math.abs(f2) && Math.abs(f) > 500.0f;
            default:
                return Math.abs(f) > Math.abs(f2) && Math.abs(f) > 500.0f;
        }
    }

    @Override // app.core.TrustManagerBase
    public final boolean isFlingTowardStart(float f) {
        switch (this.side) {
            case 0:
                return f > 0.0f;
            default:
                return f < 0.0f;
        }
    }

    @Override // app.core.TrustManagerBase
    public final boolean shouldSettle(View view, float f) {
        float left;
        float left2;
        SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
        switch (this.side) {
            case 0:
                left = view.getLeft();
                left2 = Math.abs((sideSheetBehavior.A * f) + left);
                return left2 > 0.5f;
            default:
                left = view.getRight();
                left2 = Math.abs((sideSheetBehavior.A * f) + left);
                return left2 > 0.5f;
        }
    }

    @Override // app.core.TrustManagerBase
    public final boolean shouldSettleToStart(View view) {
        SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
        switch (this.side) {
            case 0:
                return view.getRight() < (getMaxPosition() - getMinPosition()) / 2;
            default:
                return view.getLeft() > (sideSheetBehavior.C + getMaxPosition()) / 2;
        }
    }

    @Override // app.core.TrustManagerBase
    public final void setEdgeMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2) {
        SideSheetBehavior sideSheetBehavior = this.sheetBehavior;
        switch (this.side) {
            case 0:
                if (i <= sideSheetBehavior.C) {
                    marginLayoutParams.leftMargin = i2;
                    return;
                }
                return;
            default:
                int i3 = sideSheetBehavior.C;
                if (i <= i3) {
                    marginLayoutParams.rightMargin = i3 - i;
                    return;
                }
                return;
        }
    }

    @Override // app.core.TrustManagerBase
    public final void setStartMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        switch (this.side) {
            case 0:
                marginLayoutParams.leftMargin = i;
                return;
            default:
                marginLayoutParams.rightMargin = i;
                return;
        }
    }
}
