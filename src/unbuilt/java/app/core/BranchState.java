/*
 * Dependency node whose type is 2 for a PrimaryDimensionState and 3 for any other dimension state.
 */
package app.core;

import java.util.ArrayList;

public class BranchState extends DependencyNode {
    public int count;

    public BranchState(WidgetDimensionState dimensionState) {
        super(dimensionState);
        if (dimensionState instanceof PrimaryDimensionState) {
            this.type = 2;
        } else {
            this.type = 3;
        }
    }

    @Override // app.core.DependencyNode
    public final void resolve(int resolvedValue) {
        // Only the first resolve counts: later values are ignored, and each dependent is updated
        // once.
        if (!this.resolved) {
            this.resolved = true;
            this.value = resolvedValue;
            for (Dependency dependency : (ArrayList<Dependency>) this.dependents) {
                dependency.update(dependency);
            }
        }
    }
}
