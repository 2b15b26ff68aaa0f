/*
 * Per-axis solver state for a layout widget: a start node, an end node and a size node
 * (verticalResolver), which graph edges link to other widgets' nodes. The static helpers map a
 * WidgetAnchor to the node it targets, and the connect methods record each edge on both ends.
 * applyDimensionConstraints waits until both target nodes hold values, then fills the size if it
 * is still open and places the start and end.
 */
package app.core;

public abstract class WidgetDimensionState implements GraphDependency {
    public int dimensionFlag;
    public int dimensionState;
    public int dimensionType;
    public CriticalPathCalculator anchorOwner;
    public final AnchorNode endAnchor;
    public int horizontalResolver;
    public boolean resolved;
    public final AnchorNode startAnchor;
    public final BranchState verticalResolver;
    public LayoutWidget widget;

    public WidgetDimensionState(LayoutWidget widget) {
        this.verticalResolver = new BranchState(this);
        this.dimensionFlag = 0;
        this.resolved = false;
        this.startAnchor = new AnchorNode(this);
        this.endAnchor = new AnchorNode(this);
        this.dimensionState = 1;
        this.widget = widget;
    }

    /**
     * Records the edge on both nodes: target joins node's targets and node joins target's
     * dependents; the margin is a single field, so a second call overwrites it.
     */
    public static void connect(AnchorNode node, AnchorNode target, int margin) {
        node.targets.add(target);
        node.margin = margin;
        target.dependencies.add(node);
    }

    /**
     * The target's type value picks the node: 1 and 3 give the horizontal start and end, 2 and 4
     * the vertical start and end, 5 the vertical baseline; no target or any other value gives
     * null.
     */
    public static AnchorNode getTargetAnchor(WidgetAnchor anchor) {
        WidgetAnchor target = anchor.target;
        if (target != null) {
            LayoutWidget owner = target.owner;
            int type = EnumOrdinals.ordinal(target.type);
            if (type == 1) {
                return owner.horizontalState.startAnchor;
            }
            if (type == 2) {
                return owner.verticalState.startAnchor;
            }
            if (type == 3) {
                return owner.horizontalState.endAnchor;
            }
            if (type == 4) {
                return owner.verticalState.endAnchor;
            }
            if (type == 5) {
                return owner.verticalState.baseline;
            }
        }

        return null;
    }

    /**
     * Here orientation picks the axis (0 horizontal, anything else vertical) and type only picks
     * the side: 1 or 2 give start, 3 or 4 give end, and any other type, or no target, gives null.
     */
    public static AnchorNode getTargetAnchorForSide(WidgetAnchor anchor, int orientation) {
        WidgetAnchor target = anchor.target;
        if (target != null) {
            LayoutWidget owner = target.owner;
            WidgetDimensionState state;
            if (orientation == 0) {
                state = owner.horizontalState;
            } else {
                state = owner.verticalState;
            }

            int type = EnumOrdinals.ordinal(target.type);
            if (type == 1 || type == 2) {
                return state.startAnchor;
            }
            if (type == 3 || type == 4) {
                return state.endAnchor;
            }
        }

        return null;
    }

    /**
     * Like connect, but node also lists this state's size node among its targets and stores
     * marginFactor and marginSource instead of a fixed margin; node becomes a dependent of both
     * target and marginSource.
     */
    public final void connectWithBarrier(AnchorNode node, AnchorNode target, int marginFactor, BranchState marginSource) {
        node.targets.add(target);
        node.targets.add(this.verticalResolver);
        node.marginFactor = marginFactor;
        node.marginSource = marginSource;
        target.dependencies.add(node);
        marginSource.dependencies.add(node);
    }

    /**
     * Clamps to the widget's min and, only when the max is positive, its max for the axis: with
     * min 50 and max 200, 30 gives 50, 300 gives 200 and 120 stays 120; with max 0, 300 stays 300.
     */
    public final int getLimitedDimension(int size, int orientation) {
        LayoutWidget widget = this.widget;
        if (orientation == 0) {
            int max = widget.maxMatchWidth;
            int limited = Math.max(widget.minMatchWidth, size);
            if (max > 0) {
                limited = Math.min(max, limited);
            }

            if (limited != size) {
                return limited;
            }
        } else {
            int max = widget.maxMatchHeight;
            int limited = Math.max(widget.minMatchHeight, size);
            if (max > 0) {
                limited = Math.min(max, limited);
            }

            if (limited != size) {
                return limited;
            }
        }

        return size;
    }

    public long getResolvedDimension() {
        // An unresolved size reads as 0, the same as a resolved size of zero.
        BranchState dimension = this.verticalResolver;
        long result;
        if (dimension.resolved) {
            result = (long)dimension.value;
        } else {
            result = 0L;
        }

        return result;
    }

    public abstract void applyHorizontal();

    public abstract void applyVertical();

    /**
     * Does nothing until both target nodes hold values; margins then move the positions inward,
     * e.g. start target 0 with margin 10 and end target 300 with margin 20 give 10, 280 and
     * distance 270.
     */
    public final void applyDimensionConstraints(WidgetAnchor startSide, WidgetAnchor endSide, int orientation) {
        AnchorNode startTarget = getTargetAnchor(startSide);
        AnchorNode endTarget = getTargetAnchor(endSide);
        if (startTarget.resolved && endTarget.resolved) {
            int startPosition = startTarget.value + startSide.getMargin();
            int endPosition = endTarget.value - endSide.getMargin();
            int distance = endPosition - startPosition;
            BranchState dimension = this.verticalResolver;
            // The size is computed only while unresolved and with horizontalResolver 3; otherwise
            // any already resolved size is used as is for placement.
            if (!dimension.resolved && this.horizontalResolver == 3) {
                int type = this.dimensionType;
                if (type != 0) {
                    if (type != 1) {
                        if (type != 2) {
                            if (type == 3) {
                                // Ratio sizing: derive this dimension from the other axis unless both axes use ratio
                                LayoutWidget widget = this.widget;
                                WidgetDimensionState horizontal = widget.horizontalState;
                                WidgetDimensionState vertical;
                                if (horizontal.horizontalResolver != 3 || horizontal.dimensionType != 3 || (vertical = widget.verticalState).horizontalResolver != 3 || vertical.dimensionType != 3) {
                                    // Orientation 0 reads the vertical size, otherwise the
                                    // horizontal one; if that size is not resolved yet, this one
                                    // stays open.
                                    AnchorNode other = (orientation == 0 ? widget.verticalState : horizontal).verticalResolver;
                                    if (other.resolved) {
                                        float ratio = widget.dimensionRatio;
                                        int otherValue = other.value;
                                        // Horizontal size is ratio times the other size and
                                        // vertical is the other divided by ratio, rounded by
                                        // adding 0.5 and truncating: ratio 2 with other 100 gives
                                        // 200 or 50, with no min/max clamp.
                                        dimension.resolve(orientation == 1 ? (int)((float)otherValue / ratio + 0.5F) : (int)(ratio * (float)otherValue + 0.5F));
                                    }
                                }
                            }
                        } else {
                            // Percent sizing relative to the parent
                            LayoutWidget widget = this.widget;
                            LayoutWidget parent = widget.parent;
                            if (parent != null) {
                                AnchorNode parentDimension = (orientation == 0 ? parent.horizontalState : parent.verticalState).verticalResolver;
                                if (parentDimension.resolved) {
                                    float percent;
                                    if (orientation == 0) {
                                        percent = widget.percentWidth;
                                    } else {
                                        percent = widget.percentHeight;
                                    }

                                    // For example, a parent size of 400 with percent 0.25 gives
                                    // 100.5, truncated to 100, then clamped.
                                    dimension.resolve(this.getLimitedDimension((int)((float)parentDimension.value * percent + 0.5F), orientation));
                                }
                            }
                        }
                    } else {
                        // Type 1 takes count clamped by the limits, but never more than distance:
                        // count 300 against distance 270 gives 270.
                        dimension.resolve(Math.min(this.getLimitedDimension(dimension.count, orientation), distance));
                    }
                } else {
                    // Type 0 takes the full distance, clamped by getLimitedDimension.
                    dimension.resolve(this.getLimitedDimension(distance, orientation));
                }
            }

            if (dimension.resolved) {
                int size = dimension.value;
                AnchorNode end = this.endAnchor;
                AnchorNode start = this.startAnchor;
                // A size that fills the distance pins the anchors straight to the margin
                // positions.
                if (size == distance) {
                    start.resolve(startPosition);
                    end.resolve(endPosition);
                    return;
                }

                LayoutWidget widget = this.widget;
                float bias;
                if (orientation == 0) {
                    bias = widget.horizontalBias;
                } else {
                    bias = widget.verticalBias;
                }

                // When both sides target the same node, the margins are dropped and bias is forced
                // to 0.5, centering the widget on that node.
                if (startTarget == endTarget) {
                    startPosition = startTarget.value;
                    endPosition = endTarget.value;
                    bias = 0.5F;
                }

                // Free space is split by bias: startPosition 10, endPosition 280, size 100 and
                // bias 0.5 give 170 × 0.5 + 10.5 = 95.5, truncated to a start of 95, and an end of
                // 195.
                start.resolve((int)((float)(endPosition - startPosition - size) * bias + ((float)startPosition + 0.5F)));
                end.resolve(start.value + dimension.value);
            }
        }

    }

    public abstract boolean isResolved();

    public abstract void updateChildren();
}
