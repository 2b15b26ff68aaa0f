/*
 * Builds one row or column of grid widgets as a chain: orientation 0 runs horizontally and 1
 * vertically. addWidget accumulates the main-axis total, the number of match-constraint widgets
 * and the largest cross-axis widget. distributeSpace can then share spare space among the
 * match-constraint widgets and rebuild those totals, and applyChainConstraints wires each widget
 * to its neighbours, the chain bounds and that largest widget. Widgets are not stored here but
 * read back from layout.gridWidgets, from firstIndex for widgetCount slots, stopping at
 * layout.rowCount.
 */
package app.core;

public final class ConstraintChain {
    /**
     * Start slot in layout.gridWidgets; the constructor zeroes it and configure leaves it alone,
     * so callers set it directly.
     */
    public int firstIndex;
    /**
     * firstView is the widget with the largest cross-axis measure so far and firstSize is that
     * measure; the strict comparison keeps the earlier widget on ties.
     */
    public int firstSize;
    public Widget firstView;
    /**
     * applyChainConstraints connects left sides to startAnchor, right sides to topAnchor, top
     * sides to endAnchor and bottom sides to bottomAnchor, in both orientations.
     */
    public Anchor endAnchor;
    public Anchor bottomAnchor;
    public Anchor startAnchor;
    public int bottomMargin;
    public int leftMargin;
    public int measureSpec;
    public final ConstraintGridHelper layout;
    public int orientation;
    public int rightMargin;
    public Anchor topAnchor;
    public int topMargin;
    /**
     * In orientation 0 totalWidth is the main-axis sum and totalHeight the largest cross-axis
     * measure; orientation 1 swaps these roles.
     */
    public int totalHeight;
    public int totalWidth;
    public int widgetCount;
    /**
     * Count of added widgets whose main-axis behaviour is match-constraint; distributeSpace
     * divides spare space by it.
     */
    public int matchConstraintCount;

    public ConstraintChain(ConstraintGridHelper layout, int orientation, Anchor startAnchor, Anchor endAnchor, Anchor topAnchor, Anchor bottomAnchor, int measureSpec) {
        this.layout = layout;
        this.firstView = null;
        this.firstSize = 0;
        this.totalWidth = 0;
        this.totalHeight = 0;
        this.firstIndex = 0;
        this.widgetCount = 0;
        this.matchConstraintCount = 0;

        this.orientation = orientation;
        this.startAnchor = startAnchor;
        this.endAnchor = endAnchor;
        this.topAnchor = topAnchor;
        this.bottomAnchor = bottomAnchor;
        this.leftMargin = layout.leftStartMargin;
        this.topMargin = layout.topMargin;
        this.rightMargin = layout.rightEndMargin;
        this.bottomMargin = layout.bottomMargin;
        this.measureSpec = measureSpec;
    }

    /**
     * applyChainConstraints and distributeSpace reread layout.gridWidgets from firstIndex rather
     * than keeping the added widgets, so those slots should hold the same widgets in the same
     * order.
     */
    public final void addWidget(Widget widget) {
        // A dimension behaviour of 3 means match-constraint; visibility 8 means gone
        if (orientation == 0) {
            int widgetHeight = layout.measureHeight(widget, measureSpec);
            if (widget.dimensionBehaviors[0] == 3) {
                matchConstraintCount++;
                // A match-constraint widget adds no size of its own, leaving its size to
                // distributeSpace, but its spacing is still counted.
                widgetHeight = 0;
            }
            int spacing = layout.horizontalChainSpacing;
            int visibility = widget.visibility;
            int spacingToUse = 0;
            if (visibility != 8) {
                spacingToUse = spacing;
            }
            // Spacing follows every widget that is not gone: with spacing 8 and visible widgets
            // whose measureHeight is 40 and 60, totalWidth becomes 40+8+60+8 = 116.
            totalWidth = totalWidth + widgetHeight + spacingToUse;
            int widgetWidth = layout.measureWidth(widget, measureSpec);
            // With measureWidth values of 20 then 30, the second widget replaces the first as
            // firstView and totalHeight becomes 30.
            if (firstView == null || firstSize < widgetWidth) {
                firstView = widget;
                firstSize = widgetWidth;
                totalHeight = widgetWidth;
            }
        } else {
            // Vertical chains swap the roles: measureWidth is summed into totalHeight, and
            // measureHeight is the cross-axis size kept in totalWidth.
            int widgetWidth = layout.measureHeight(widget, measureSpec);
            int widthToUse = layout.measureWidth(widget, measureSpec);
            if (widget.dimensionBehaviors[1] == 3) {
                matchConstraintCount++;
                widthToUse = 0;
            }
            int spacing = layout.verticalChainSpacing;
            int visibility = widget.visibility;
            int spacingToUse = 0;
            if (visibility != 8) {
                spacingToUse = spacing;
            }
            totalHeight = totalHeight + widthToUse + spacingToUse;
            if (firstView == null || firstSize < widgetWidth) {
                firstView = widget;
                firstSize = widgetWidth;
                totalWidth = widgetWidth;
            }
        }
        widgetCount++;
    }

    /**
     * The parameter firstIndex differs from the field. The field locates widgets in gridWidgets,
     * while a parameter above zero marks a chain that follows an earlier one: the chain spacing is
     * added to its leading margin and it links back to the earlier chain's bound owner.
     */
    public final void applyChainConstraints(int firstIndex, boolean reverseDirection, boolean isRtl) {
        // Reset the anchors of every widget in the chain
        for (int index = 0; index < widgetCount; index++) {
            // Old connections are cleared before the early return below, so they are dropped even
            // when nothing new is wired.
            int widgetIndex = this.firstIndex + index;
            if (widgetIndex >= layout.rowCount) {
                break;
            }
            Widget widget = layout.gridWidgets[widgetIndex];
            if (widget != null) {
                widget.resetAnchors();
            }
        }
        if (widgetCount == 0 || firstView == null) {
            return;
        }
        // When isRtl is set on the first chain, non-first widgets that reach the fallback
        // alignment attach their cross-axis sides to the chain bounds instead of to firstView.
        boolean handleEdgeMargins = isRtl && firstIndex == 0;
        // Positions, in traversal order, of the first and last widgets with visibility 0; both
        // stay -1 when none is visible, so no gone margin is set below.
        int firstVisibleIndex = -1;
        int lastVisibleIndex = -1;
        for (int index = 0; index < widgetCount; index++) {
            int currentIndex = reverseDirection ? widgetCount - 1 - index : index;
            int widgetIndex = this.firstIndex + currentIndex;
            if (widgetIndex >= layout.rowCount) {
                break;
            }
            Widget widget = layout.gridWidgets[widgetIndex];
            if (widget != null && widget.visibility == 0) {
                if (firstVisibleIndex == -1) {
                    firstVisibleIndex = index;
                }
                lastVisibleIndex = index;
            }
        }
        if (orientation == 0) {
            firstView.verticalChainStyle = layout.firstVerticalMargin;
            Anchor baseTop = firstView.bottomAnchor;
            Anchor currentTop = firstView.topAnchor;
            // Example: topMargin 16 and verticalChainSpacing 8 give 24 for a following chain and
            // 16 for the first.
            int topConnectionPoint = (firstIndex > 0) ? topMargin + layout.verticalChainSpacing : topMargin;
            currentTop.connect(endAnchor, topConnectionPoint);
            if (isRtl) {
                baseTop.connect(bottomAnchor, bottomMargin);
            }
            if (firstIndex > 0) {
                // Links the previous chain's bottom back to this chain's top, joining the two rows
                // in both directions.
                endAnchor.owner.bottomAnchor.connect(currentTop, 0);
            }
            // Widget whose baseline the others align to
            Widget baselineWidget = firstView;
            // For baseline alignment (rowLimit 3), when firstView has no baseline, the first
            // widget in traversal order that has one becomes the target.
            if (layout.rowLimit == 3 && !firstView.hasBaseline) {
                for (int i3 = 0; i3 < widgetCount; i3++) {
                    int currentIndex = reverseDirection ? widgetCount - 1 - i3 : i3;
                    int widgetIndex = this.firstIndex + currentIndex;
                    if (widgetIndex >= layout.rowCount) {
                        break;
                    }
                    Widget candidate = layout.gridWidgets[widgetIndex];
                    if (candidate.hasBaseline) {
                        baselineWidget = candidate;
                        break;
                    }
                }
            }
            Widget widgetAnchor = null;
            for (int i3 = 0; i3 < widgetCount; i3++) {
                int currentIndex = reverseDirection ? widgetCount - 1 - i3 : i3;
                int widgetIndex = this.firstIndex + currentIndex;
                if (widgetIndex >= layout.rowCount) {
                    break;
                }
                Widget widget = layout.gridWidgets[widgetIndex];
                if (widget != null) {
                    Anchor otherRight = widget.topAnchor;
                    Anchor horizontalLeft = widget.bottomAnchor;
                    Anchor horizontalRight = widget.leftAnchor;
                    if (i3 == 0) {
                        // The first widget in traversal order meets the left bound; under
                        // reverseDirection that is the last slot.
                        widget.connect(horizontalRight, startAnchor, leftMargin);
                    }
                    // Style and bias go on the first slot whichever way the chain runs, and
                    // reversal mirrors the bias, so 0.3 becomes 0.7.
                    if (currentIndex == 0) {
                        int gravity = layout.firstHorizontalMargin;
                        float horizontalBias = layout.firstHorizontalBias;
                        float horizontalGravity = reverseDirection ? 1.0f - horizontalBias : horizontalBias;
                        float biasToUse;
                        // A value of -1 marks an unset override. A chain starting at grid slot 0
                        // takes horizontalSpacing and lastHorizontalBias; otherwise, when isRtl is
                        // set, it takes horizontalPadding and horizontalBias; else the first
                        // values stay.
                        if (this.firstIndex == 0 && layout.horizontalSpacing != -1) {
                            biasToUse = layout.lastHorizontalBias;
                            horizontalGravity = reverseDirection ? 1.0f - biasToUse : biasToUse;
                            gravity = layout.horizontalSpacing;
                        }
                        else if (isRtl && layout.horizontalPadding != -1) {
                            biasToUse = layout.horizontalBias;
                            horizontalGravity = reverseDirection ? 1.0f - biasToUse : biasToUse;
                            gravity = layout.horizontalPadding;
                        }
                        widget.horizontalChainStyle = gravity;
                        widget.horizontalBias = horizontalGravity;
                    }
                    if (i3 == widgetCount - 1) {
                        widget.connect(widget.rightAnchor, topAnchor, rightMargin);
                    }
                    if (widgetAnchor != null) {
                        Anchor anchorRight = widgetAnchor.rightAnchor;
                        // Neighbours are linked both ways: this widget's left side to the previous
                        // right side with the chain spacing, and that right side back with 0.
                        horizontalRight.connect(anchorRight, layout.horizontalChainSpacing);
                        if (i3 == firstVisibleIndex) {
                            if (horizontalRight.isConnected()) {
                                // Giving the first visible widget's left side a gone margin of
                                // leftMargin keeps the edge margin when the widgets before it are
                                // gone.
                                horizontalRight.goneMargin = leftMargin;
                            }
                        }
                        anchorRight.connect(horizontalRight, 0);
                        // At the slot after the last visible widget, that visible predecessor's
                        // right side gets a gone margin of rightMargin.
                        if (i3 == lastVisibleIndex + 1) {
                            if (anchorRight.isConnected()) {
                                anchorRight.goneMargin = rightMargin;
                            }
                        }
                    }
                    if (widget != firstView) {
                        // rowLimit picks the cross-axis alignment: 3 joins baselines when both
                        // widgets have one, 0 joins tops to firstView and 1 joins bottoms. Any
                        // other value, including 3 without baselines, uses the chain bounds under
                        // handleEdgeMargins and otherwise pins both sides to firstView.
                        int alignment = layout.rowLimit;
                        if (alignment == 3 && baselineWidget.hasBaseline && widget != baselineWidget && widget.hasBaseline) {
                            widget.baselineAnchor.connect(baselineWidget.baselineAnchor, 0);
                        } else if (alignment == 0) {
                            otherRight.connect(currentTop, 0);
                        } else if (alignment == 1) {
                            horizontalLeft.connect(baseTop, 0);
                        } else if (handleEdgeMargins) {
                            otherRight.connect(endAnchor, topMargin);
                            horizontalLeft.connect(bottomAnchor, bottomMargin);
                        } else {
                            otherRight.connect(currentTop, 0);
                            horizontalLeft.connect(baseTop, 0);
                        }
                    }
                    widgetAnchor = widget;
                }
            }
        }
        else {
            // The vertical branch mirrors the horizontal one with the axes swapped, but walks the
            // slots in order; reverseDirection only changes which side meets the bounds and how
            // the alignment values map.
            firstView.horizontalChainStyle = layout.firstHorizontalMargin;
            Anchor baseLeft = firstView.leftAnchor;
            Anchor currentLeft = firstView.rightAnchor;
            int leftConnectionPoint = (firstIndex > 0) ? leftMargin + layout.horizontalChainSpacing : leftMargin;
            // Example: leftMargin 12 and horizontalChainSpacing 4 make leftConnectionPoint 16 for
            // a following column. Reversed columns apply it to firstView's right side and link
            // back from the previous column's left side.
            if (reverseDirection) {
                currentLeft.connect(topAnchor, leftConnectionPoint);
                if (isRtl) {
                    baseLeft.connect(startAnchor, rightMargin);
                }
                if (firstIndex > 0) {
                    topAnchor.owner.leftAnchor.connect(currentLeft, 0);
                }
            }
            else {
                baseLeft.connect(startAnchor, leftConnectionPoint);
                if (isRtl) {
                    currentLeft.connect(topAnchor, rightMargin);
                }
                if (firstIndex > 0) {
                    startAnchor.owner.rightAnchor.connect(baseLeft, 0);
                }
            }
            Widget widgetAnchor = null;
            for (int i3 = 0; i3 < widgetCount; i3++) {
                int widgetIndex = this.firstIndex + i3;
                if (widgetIndex >= layout.rowCount) {
                    break;
                }
                Widget widget = layout.gridWidgets[widgetIndex];
                if (widget != null) {
                    Anchor verticalTop = widget.leftAnchor;
                    Anchor verticalBottom = widget.topAnchor;
                    Anchor verticalRight = widget.rightAnchor;
                    if (i3 == 0) {
                        // The first slot meets the top bound and carries the chain style and bias;
                        // unlike the horizontal branch, the bias is not mirrored on reversal.
                        widget.connect(verticalBottom, endAnchor, topMargin);
                        int gravity = layout.firstVerticalMargin;
                        float verticalBias = layout.firstVerticalBias;
                        int styleToUse;
                        // Overrides follow the horizontal order: verticalSpacing with
                        // lastVerticalBias for a chain starting at slot 0, then verticalPadding
                        // with verticalBias when isRtl is set, each skipped when -1.
                        if (this.firstIndex == 0 && layout.verticalSpacing != -1) {
                            styleToUse = layout.verticalSpacing;
                            verticalBias = layout.lastVerticalBias;
                        }
                        else if (isRtl && layout.verticalPadding != -1) {
                            styleToUse = layout.verticalPadding;
                            verticalBias = layout.verticalBias;
                        }
                        else {
                            styleToUse = gravity;
                        }
                        widget.verticalChainStyle = styleToUse;
                        widget.verticalBias = verticalBias;
                    }
                    if (i3 == widgetCount - 1) {
                        widget.connect(widget.bottomAnchor, bottomAnchor, bottomMargin);
                    }
                    if (widgetAnchor != null) {
                        Anchor anchorBottom = widgetAnchor.bottomAnchor;
                        verticalBottom.connect(anchorBottom, layout.verticalChainSpacing);
                        if (i3 == firstVisibleIndex) {
                            if (verticalBottom.isConnected()) {
                                verticalBottom.goneMargin = topMargin;
                            }
                        }
                        anchorBottom.connect(verticalBottom, 0);
                        if (i3 == lastVisibleIndex + 1) {
                            if (anchorBottom.isConnected()) {
                                anchorBottom.goneMargin = bottomMargin;
                            }
                        }
                    }
                    if (widget != firstView) {
                        // Here layout.widgetCount acts as the cross-axis alignment. Reversed, 0
                        // pins the right side to firstView's and 1 the left; forward, 0 pins the
                        // left and 1 the right. 2 pins both sides, and forward chains use the
                        // bounds for 2 under handleEdgeMargins. Other values leave the cross axis
                        // unconnected.
                        if (reverseDirection) {
                            switch (layout.widgetCount) {
                                case 0:
                                    verticalRight.connect(currentLeft, 0);
                                    break;
                                case 1:
                                    verticalTop.connect(baseLeft, 0);
                                    break;
                                case 2:
                                    verticalTop.connect(baseLeft, 0);
                                    verticalRight.connect(currentLeft, 0);
                                    break;
                            }
                        }
                        else {
                            switch (layout.widgetCount) {
                                case 0:
                                    verticalTop.connect(baseLeft, 0);
                                    break;
                                case 1:
                                    verticalRight.connect(currentLeft, 0);
                                    break;
                                case 2:
                                    if (handleEdgeMargins) {
                                        verticalTop.connect(startAnchor, leftMargin);
                                        verticalRight.connect(topAnchor, rightMargin);
                                    }
                                    else {
                                        verticalTop.connect(baseLeft, 0);
                                        verticalRight.connect(currentLeft, 0);
                                    }
                                    break;
                            }
                        }
                    }
                    widgetAnchor = widget;
                }
            }
        }
    }

    public final int getWidth() {
        // Returns the cross-axis maximum for horizontal chains and, for vertical ones, the
        // main-axis sum less one trailing spacing.
        int totalSpacing = (orientation == 1) ? totalHeight - layout.verticalChainSpacing : totalHeight;
        return totalSpacing;
    }

    public final int getHeight() {
        // In orientation 0 the main-axis sum loses its trailing spacing, so the earlier 116 with
        // spacing 8 gives 108.
        int totalSpacing = (orientation == 0) ? totalWidth - layout.horizontalChainSpacing : totalWidth;
        return totalSpacing;
    }

    /**
     * Nothing happens when no widget is match-constraint; otherwise the share is applied and the
     * totals and firstView are rebuilt from the new sizes.
     */
    public final void distributeSpace(int delta) {
        if (matchConstraintCount != 0) {
            // Integer division drops the remainder: delta 100 over 3 widgets gives 33 each and
            // leaves 1 unassigned.
            int availableSpace = delta / matchConstraintCount;
            for (int index = 0; index < widgetCount; index++) {
                int widgetIndex = firstIndex + index;
                if (widgetIndex >= layout.rowCount) {
                    break;
                }
                Widget widget = layout.gridWidgets[widgetIndex];
                if (orientation == 0) {
                    if (widget != null) {
                        int[] constraintTypes = widget.dimensionBehaviors;
                        // Only widgets with matchConstraintDefaultWidth 0 are resized, while the
                        // divisor counts every match-constraint widget. The call passes behaviour
                        // 1 and the share for one dimension, and keeps the widget's behaviour and
                        // getHeight for the other.
                        if (constraintTypes[0] == 3 && widget.matchConstraintDefaultWidth == 0) {
                            layout.applyDimension(1, availableSpace, constraintTypes[1], widget.getHeight(), widget);
                        }
                    }
                }
                else if (widget != null) {
                    int[] constraintTypes = widget.dimensionBehaviors;
                    if (constraintTypes[1] == 3 && widget.matchConstraintDefaultHeight == 0) {
                        layout.applyDimension(constraintTypes[0], widget.getWidth(), 1, availableSpace, widget);
                    }
                }
            }
            // matchConstraintCount and widgetCount are kept; only the totals and firstView start
            // over.
            totalWidth = 0;
            totalHeight = 0;
            firstView = null;
            firstSize = 0;
            for (int i3 = 0; i3 < widgetCount; i3++) {
                int widgetIndex = firstIndex + i3;
                if (widgetIndex >= layout.rowCount) {
                    break;
                }
                Widget widget = layout.gridWidgets[widgetIndex];
                if (orientation == 0) {
                    int margin = layout.horizontalChainSpacing;
                    if (widget.visibility == 8) {
                        margin = 0;
                    }
                    // The horizontal sum here reads widget.getWidth() where addWidget used
                    // measureHeight.
                    totalWidth = totalWidth + widget.getWidth() + margin;
                    int widgetSize = layout.measureWidth(widget, measureSpec);
                    if (firstView == null || firstSize < widgetSize) {
                        firstView = widget;
                        firstSize = widgetSize;
                        totalHeight = widgetSize;
                    }
                }
                else {
                    int widgetHeight = layout.measureHeight(widget, measureSpec);
                    int widgetWidth = layout.measureWidth(widget, measureSpec);
                    int margin = layout.verticalChainSpacing;
                    if (widget.visibility == 8) {
                        margin = 0;
                    }
                    totalHeight = totalHeight + widgetWidth + margin;
                    if ((firstView == null) || (firstSize < widgetHeight)) {
                        firstView = widget;
                        firstSize = widgetHeight;
                        totalWidth = widgetHeight;
                    }
                }
            }
        }
    }

    /**
     * Takes explicit margins rather than the layout's; widgetCount, the totals, firstView and
     * firstIndex are left untouched.
     */
    public final void configure(int orientation, Anchor startAnchor, Anchor endAnchor, Anchor topAnchor, Anchor bottomAnchor, int leftMargin, int topMargin, int rightMargin, int bottomMargin, int measureSpec) {
        this.orientation = orientation;
        this.startAnchor = startAnchor;
        this.endAnchor = endAnchor;
        this.topAnchor = topAnchor;
        this.bottomAnchor = bottomAnchor;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
        this.measureSpec = measureSpec;
    }
}
