/*
 * A layout guideline: a line across its parent with zero width or height, placed at a fixed offset
 * from the parent's begin or end anchor, or at a fraction of the parent's end position. One
 * anchor, top when horizontal and left when vertical, fills every anchor slot. addToSolver turns
 * the chosen placement into solver constraints, and a margin set through setAnchorMargin takes
 * precedence once its value is final. resolveSolver copies the solved margin into the position and
 * stretches the widget across the parent.
 */
package app.core;

/**
 * A guideline widget that other widgets can be anchored to; it is placed by a begin offset,
 * an end offset or a percentage of its parent.
 */
public final class GuidelineWidget extends ConstraintWidget {

    /**
     * -1 means unset for percent, beginOffset and endOffset; addToSolver uses the first one set,
     * in the order begin, end, percent.
     */
    public float percent = -1;

    public int beginOffset = -1;
    public int endOffset = -1;

    /**
     * Starts as the top anchor to match the default orientation 0.
     */
    public ConstraintAnchor anchor = this.mTop;

    // 0 = horizontal, 1 = vertical
    public int orientation;

    /**
     * Set by setAnchorMargin and cleared by addToSolver once the margin has been used.
     */
    public boolean dirty = false;

    public GuidelineWidget() {
        this.orientation = 0;
        mAnchors.clear();
        mAnchors.add(anchor);
        final int mAnchorsSize = mListAnchors.length;
        // Every slot points to the one anchor, so each anchor lookup through mListAnchors reaches
        // the same line.
        for (int i = 0; i < mAnchorsSize; i++) {
            mListAnchors[i] = anchor;
        }
    }

    @Override
    public boolean isAnchorDirty() {
        // isAnchorDirty and isAnchorSet both report whether a margin was set and has not yet been
        // used by addToSolver.
        return dirty;
    }

    @Override
    public boolean isAnchorSet() {
        return dirty;
    }

    @Override
    public void resolveSolver(Solver solver, boolean optimize) {
        if (mParent == null) {
            return;
        }
        int value = Solver.getAnchorMargin(anchor);
        // Vertical case: a margin of 120 gives mX = 120, mY = 0, the parent's height and a width
        // of 0.
        if (orientation == 1) {
            this.mX = value;
            this.mY = 0;
            setHeight(mParent.getHeight());
            setWidth(0);
        } else {
            this.mX = 0;
            this.mY = value;
            setWidth(mParent.getWidth());
            setHeight(0);
        }
    }

    public void setAnchorMargin(int margin) {
        anchor.setMargin(margin);
        dirty = true;
    }

    public void setOrientation(int orientation) {
        // Returning early leaves the anchor lists untouched when the orientation does not change.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        mAnchors.clear();
        if (this.orientation == 1) {
            anchor = mLeft;
        } else {
            anchor = mTop;
        }
        mAnchors.add(anchor);
        final int mAnchorsSize = mListAnchors.length;
        for (int i = 0; i < mAnchorsSize; i++) {
            mListAnchors[i] = anchor;
        }
    }

    @Override
    public void addToSolver(Solver solver, boolean optimize) {
        ConstraintWidget parent = mParent;
        if (parent == null) {
            return;
        }
        // Orientation 1 uses the parent anchors of types 2 and 4 and dimension slot 0; orientation
        // 0 switches to types 3 and 5 and slot 1.
        ConstraintAnchor begin = parent.getAnchor(2);
        ConstraintAnchor end = parent.getAnchor(4);
        ConstraintWidget p = mParent;
        // 2 marks a wrap-content dimension
        boolean parentWrap = (p != null && p.mListDimensionBehaviors[0] == 2);
        if (orientation == 0) {
            begin = parent.getAnchor(3);
            end = parent.getAnchor(5);
            p = mParent;
            parentWrap = (p != null && p.mListDimensionBehaviors[1] == 2);
        }
        // With a final margin, the guideline is pinned to it, and a wrap-content parent is kept
        // from ending before it; dirty is then cleared so later passes use the offsets.
        if (dirty && anchor.mHasFinalValue) {
            SolverVariable guidelineVariable = solver.createObjectVariable(anchor);
            solver.addEquality(guidelineVariable, anchor.getMargin());
            if (beginOffset != -1) {
                if (parentWrap) {
                    SolverVariable parentRight = solver.createObjectVariable(end);
                    solver.addGreaterThan(parentRight, guidelineVariable, 0, 5);
                }
            } else if (endOffset != -1) {
                if (parentWrap) {
                    SolverVariable guidelineRight = solver.createObjectVariable(end);
                    SolverVariable parentLeft = solver.createObjectVariable(begin);
                    solver.addGreaterThan(guidelineVariable, parentLeft, 0, 5);
                    solver.addGreaterThan(guidelineRight, guidelineVariable, 0, 5);
                }
            }
            dirty = false;
            return;
        }

        if (beginOffset != -1) {
            SolverVariable guidelineVariable = solver.createObjectVariable(anchor);
            SolverVariable parentVariable = solver.createObjectVariable(begin);
            // The guideline equals the parent's begin plus beginOffset: an offset of 16 puts it 16
            // past the begin anchor.
            solver.addEqualityWithMargin(guidelineVariable, parentVariable, beginOffset, 8);
            if (parentWrap) {
                SolverVariable parentRight = solver.createObjectVariable(end);
                solver.addGreaterThan(parentRight, guidelineVariable, 0, 5);
            }
        } else if (endOffset != -1) {
            SolverVariable guidelineVariable = solver.createObjectVariable(anchor);
            SolverVariable parentVariable = solver.createObjectVariable(end);
            // endOffset is negated, so an offset of 16 puts the guideline 16 before the parent's
            // end anchor.
            solver.addEqualityWithMargin(guidelineVariable, parentVariable, -endOffset, 8);
            if (parentWrap) {
                solver.addGreaterThan(guidelineVariable, solver.createObjectVariable(begin), 0, 5);
                solver.addGreaterThan(parentVariable, guidelineVariable, 0, 5);
            }
        } else if (percent != -1) {
            SolverVariable guidelineVariable = solver.createObjectVariable(anchor);
            SolverVariable parentVariable = solver.createObjectVariable(end);
            // The row -guideline + percent * end = 0 gives guideline = percent * end: 0.25 with
            // the end at 400 puts it at 100.
            ArrayRow row = solver.createRow();
            row.variables.put(guidelineVariable, -1.0F);
            row.variables.put(parentVariable, percent);
            solver.addConstraint(row);
        }
    }

    @Override
    public boolean isSimple() {
        return true;
    }

    @Override
    public ConstraintAnchor getAnchor(int anchorType) {
        // Returns the guideline's own anchor only for the ordinal pair that matches its
        // orientation, and null for every other type.
        switch (EnumOrdinals.ordinal(anchorType)) {
            case 2:
            case 4:
                if (orientation == 0) {
                    return anchor;
                }
                break;
            case 1:
            case 3:
                if (orientation == 1) {
                    return anchor;
                }
                break;
            default:
        }
        return null;
    }
}
