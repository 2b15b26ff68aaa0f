/*
 * Places a set of constraint widgets as chains or as a grid during layout, and measures
 * match-constraint widgets through a shared measurer. layout runs the base layout first, then
 * switches on layoutMode. Chain modes have their ConstraintChain entries create constraints. Mode
 * 2 links per-column and per-row reference widgets into two chains and pins each grid cell to its
 * column and row widgets. measureWidth and measureHeight compute one axis of a widget; when a
 * percentage changes its size, they call applyDimension, which fills the reused Measure, runs the
 * ChainMeasurer and writes the results back onto the widget.
 */
package app.core;

import java.util.ArrayList;

public final class ConstraintGridHelper extends ConstraintHelperBase {
    public int startGoneValue;
    public int endGoneValue;
    public int verticalSpacing;
    public int horizontalSpacing;
    /**
     * 1 selects column-major cell order in layout mode 2; any other value is row-major.
     */
    public int gridOrder;
    public int rowCount;
    public int wrapLimit;
    public int columnCount;
    public int firstVerticalSpacing;
    public int firstHorizontalSpacing;
    public int bottomGoneValue;
    public int topSpacingInRow;
    public int bottomSpacingInRow;
    public int leftSpacingInColumn;
    public int rightSpacingInColumn;
    public int leadingSpacing;
    public int trailingSpacing;
    public float horizontalStartBias;
    public float verticalStartBias;
    public float horizontalEndBias;
    public float verticalEndBias;
    public float horizontalBias;
    public float verticalBias;
    /**
     * Grid dimensions for mode 2: entry 0 is the column count, entry 1 the row count.
     */
    public int[] gridSize;
    /**
     * One reference widget per row, chained top to bottom in mode 2.
     */
    public ConstraintWidget[] horizontalWidgets;
    public boolean needsLayout;
    public int inlineHeight;
    public int inlineWidth;
    public int layoutMode;
    public int inlineX;
    public int inlineY;
    /**
     * Grid cells, indexed row-major or column-major according to gridOrder.
     */
    public ConstraintWidget[] gridWidgets;
    public ChainMeasurer measurer;
    /**
     * One reference widget per column, chained start to end in mode 2.
     */
    public ConstraintWidget[] verticalWidgets;
    public ArrayList arrayList;
    /**
     * Reused by every applyDimension call, so its fields hold only the latest request and result.
     */
    public Measure measure;

    @Override
    public final void markAllWidgetsChanged() {
        // Only the first widgetCount slots of widgets are visited, and null slots are skipped.
        for (int i = 0; i < this.widgetCount; i++) {
            ConstraintWidget constraintWidget = this.widgets[i];
            if (constraintWidget != null) {
                constraintWidget.needsRemeasure = true;
            }
        }
    }

    /**
     * Works on the vertical axis: it reads behaviour index 1 and the height settings. A null
     * widget measures 0.
     */
    public final int measureWidth(ConstraintWidget constraintWidget, int parentSize) {
        if (constraintWidget == null) {
            return 0;
        }
        int[] behaviors = constraintWidget.dimensionBehaviors;
        if (behaviors[1] == 3) {
            int defaultMode = constraintWidget.matchConstraintDefaultHeight;
            // Default mode 0 gives 0, 2 a share of parentSize, 1 the current height and 3 a ratio
            // of the width; other modes fall through to the current height.
            if (defaultMode == 0) {
                return 0;
            }
            if (defaultMode == 2) {
                // For example, a percent of 0.5 with parentSize 400 gives 200; the cast truncates
                // toward zero.
                int size = (int) (constraintWidget.matchConstraintPercentHeight * parentSize);
                if (size != constraintWidget.getHeight()) {
                    // Only a changed size triggers remeasuring. The width keeps its own behaviour
                    // and value, and the height is sent with behaviour 1 and the new size.
                    constraintWidget.measureRequested = true;
                    applyDimension(behaviors[0], constraintWidget.getWidth(), 1, size, constraintWidget);
                }
                return size;
            } else if (defaultMode == 1) {
                return constraintWidget.getHeight();
            } else {
                if (defaultMode == 3) {
                    // Adding 0.5 rounds to the nearest integer: width 101 with ratio 1.5 gives
                    // 151.5 + 0.5, so 152.
                    return (int) ((constraintWidget.getWidth() * constraintWidget.dimensionRatio) + 0.5f);
                }
            }
        }
        return constraintWidget.getHeight();
    }

    /**
     * Mirror of measureWidth on the horizontal axis, using behaviour index 0 and the width
     * settings.
     */
    public final int measureHeight(ConstraintWidget constraintWidget, int parentSize) {
        if (constraintWidget == null) {
            return 0;
        }
        int[] behaviors = constraintWidget.dimensionBehaviors;
        if (behaviors[0] == 3) {
            int defaultMode = constraintWidget.matchConstraintDefaultWidth;
            if (defaultMode == 0) {
                return 0;
            }
            if (defaultMode == 2) {
                int size = (int) (constraintWidget.matchConstraintPercentWidth * parentSize);
                if (size != constraintWidget.getWidth()) {
                    constraintWidget.measureRequested = true;
                    // Here the width goes with behaviour 1 and the new size, while the height
                    // keeps its own behaviour and value.
                    applyDimension(1, size, behaviors[1], constraintWidget.getHeight(), constraintWidget);
                }
                return size;
            } else if (defaultMode == 1) {
                return constraintWidget.getWidth();
            } else {
                if (defaultMode == 3) {
                    // Rounded to the nearest integer as in measureWidth, from height times ratio.
                    return (int) ((constraintWidget.getHeight() * constraintWidget.dimensionRatio) + 0.5f);
                }
            }
        }
        return constraintWidget.getWidth();
    }

    /**
     * Fills the shared Measure, runs the measurer on the widget, then copies the measured width,
     * height, baseline flag and baseline distance back onto it.
     */
    public final void applyDimension(int horizontalBehavior, int horizontalDimension, int verticalBehavior, int verticalDimension, ConstraintWidget constraintWidget) {
        Measure measure = this.measure;
        ChainMeasurer chainMeasurer;
        // take the measurer from the nearest parent that has one
        while (true) {
            chainMeasurer = measurer;
            if (chainMeasurer != null) {
                break;
            }
            ParentWidget parentWidget = parent;
            if (parentWidget == null) {
                break;
            }
            // The found measurer is stored in this.measurer, so later calls find it without the
            // lookup.
            measurer = parentWidget.measurer;
        }
        measure.horizontalBehavior = horizontalBehavior;
        measure.verticalBehavior = verticalBehavior;
        measure.horizontalDimension = horizontalDimension;
        measure.verticalDimension = verticalDimension;
        chainMeasurer.measure(constraintWidget, measure);
        constraintWidget.setWidth(measure.measuredWidth);
        constraintWidget.setHeight(measure.measuredHeight);
        constraintWidget.hasBaseline = measure.measuredHasBaseline;
        constraintWidget.setBaselineDistance(measure.measuredBaseline);
    }

    @Override
    public final void layout(LayoutPass layoutPass, boolean optimize) {
        int size;
        // The base layout runs before any mode-specific constraints are added.
        super.layout(layoutPass, optimize);
        ParentWidget parentWidget = parent;
        // Without a parent, the layout is treated as left-to-right.
        boolean isRtl = parentWidget != null && parentWidget.isRtl;
        int mode = this.layoutMode;
        // Mode 0 has only the first chain create constraints, flagged as last. Modes 1 and 3 both
        // run every chain with its index and flag only the final one as last. Mode 2 builds the
        // grid, and other values create nothing.
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3 && (size = this.arrayList.size()) > 0) {
                        int index = 0;
                        while (index < size) {
                            ((ConstraintChain) this.arrayList.get(index)).createConstraints(index, isRtl, index == size - 1);
                            index++;
                        }
                    }
                } else if (this.gridSize != null && this.verticalWidgets != null && this.horizontalWidgets != null) {
                    // Mode 2 does nothing unless gridSize and both reference arrays are set.
                    for (int index = 0; index < this.rowCount; index++) {
                        // The anchors of the first rowCount cells are reset, so connections from
                        // an earlier pass are cleared before new ones are made.
                        this.gridWidgets[index].resetAnchors();
                    }
                    int[] sizes = this.gridSize;
                    int columns = sizes[0];
                    int rows = sizes[1];
                    float bias = this.verticalStartBias;
                    ConstraintWidget previous = null;
                    for (int column = 0; column < columns; column++) {
                        int index;
                        if (isRtl) {
                            // In right-to-left layouts the columns are walked from the end: with 3
                            // columns, loop position 0 takes verticalWidgets[2]. The bias is also
                            // mirrored, so 0.25 becomes 0.75.
                            index = columns - column - 1;
                            bias = 1.0f - this.verticalStartBias;
                        } else {
                            index = column;
                        }
                        ConstraintWidget widget = this.verticalWidgets[index];
                        if (widget != null) {
                            ConstraintAnchor leftAnchor = widget.left;
                            // Widgets with visibility 8 are skipped, and previous stays on the
                            // last kept widget, so the chain links across them.
                            if (widget.visibility != 8) {
                                if (column == 0) {
                                    // Only the widget at loop position 0 attaches to the helper's
                                    // left edge with startGoneValue and takes
                                    // firstHorizontalSpacing as chain style plus the bias;
                                    // position columns - 1 attaches to the right edge with
                                    // endGoneValue.
                                    widget.connect(leftAnchor, this.left, this.startGoneValue);
                                    widget.horizontalChainStyle = this.firstHorizontalSpacing;
                                    widget.horizontalBiasPercent = bias;
                                }
                                if (column == columns - 1) {
                                    widget.connect(widget.right, this.right, this.endGoneValue);
                                }
                                if (column > 0 && previous != null) {
                                    ConstraintAnchor previousRight = previous.right;
                                    // Each neighbour pair is linked both ways: left to the
                                    // previous right with leadingSpacing, and back with 0. This
                                    // forms the horizontal chain.
                                    widget.connect(leftAnchor, previousRight, this.leadingSpacing);
                                    previous.connect(previousRight, leftAnchor, 0);
                                }
                                previous = widget;
                            }
                        }
                    }
                    previous = null;
                    // Rows repeat the pattern top to bottom, with no right-to-left mirroring. The
                    // first row gets top margin bottomSpacingInRow, chain style bottomGoneValue
                    // and bias horizontalStartBias; the last row gets bottom margin
                    // topSpacingInRow; gaps use trailingSpacing.
                    for (int row = 0; row < rows; row++) {
                        ConstraintWidget widget = this.horizontalWidgets[row];
                        if (widget != null) {
                            ConstraintAnchor topAnchor = widget.top;
                            if (widget.visibility != 8) {
                                if (row == 0) {
                                    widget.connect(topAnchor, this.top, this.bottomSpacingInRow);
                                    widget.verticalChainStyle = this.bottomGoneValue;
                                    widget.verticalBiasPercent = this.horizontalStartBias;
                                }
                                if (row == rows - 1) {
                                    widget.connect(widget.bottom, this.bottom, this.topSpacingInRow);
                                }
                                if (row > 0 && previous != null) {
                                    ConstraintAnchor previousBottom = previous.bottom;
                                    widget.connect(topAnchor, previousBottom, this.trailingSpacing);
                                    previous.connect(previousBottom, topAnchor, 0);
                                }
                                previous = widget;
                            }
                        }
                    }
                    for (int column = 0; column < columns; column++) {
                        for (int row = 0; row < rows; row++) {
                            // Cell index example for 3 columns and 2 rows: row 1, column 0 is 1 *
                            // 3 + 0 = 3 row-major, or 0 * 2 + 1 = 1 when gridOrder is 1.
                            int index = (row * columns) + column;
                            if (this.gridOrder == 1) {
                                index = (column * rows) + row;
                            }
                            ConstraintWidget[] cells = this.gridWidgets;
                            // Positions past the end of gridWidgets are skipped, so a grid may
                            // hold fewer cells than columns times rows.
                            if (index < cells.length) {
                                ConstraintWidget widget = cells[index];
                                if (widget != null && widget.visibility != 8) {
                                    ConstraintWidget columnWidget = this.verticalWidgets[column];
                                    ConstraintWidget rowWidget = this.horizontalWidgets[row];
                                    // A cell that is itself its column or row reference widget is
                                    // not connected to itself on that axis.
                                    if (widget != columnWidget) {
                                        widget.connect(widget.left, columnWidget.left, 0);
                                        widget.connect(widget.right, columnWidget.right, 0);
                                    }
                                    if (widget != rowWidget) {
                                        widget.connect(widget.top, rowWidget.top, 0);
                                        widget.connect(widget.bottom, rowWidget.bottom, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                int chainCount = this.arrayList.size();
                if (chainCount > 0) {
                    int index = 0;
                    while (index < chainCount) {
                        ((ConstraintChain) this.arrayList.get(index)).createConstraints(index, isRtl, index == chainCount - 1);
                        index++;
                    }
                }
            }
        } else if (this.arrayList.size() > 0) {
            ((ConstraintChain) this.arrayList.get(0)).createConstraints(0, isRtl, true);
        }
        // Reached after every mode, including values that create no constraints.
        this.needsLayout = false;
    }
}
