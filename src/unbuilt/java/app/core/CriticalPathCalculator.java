/*
 * Walks a layout dependency graph of nodes grouped into runs to find extreme reachable offsets:
 * traverseEnd takes the minimum and traverseStart the maximum. Both recurse into targets that
 * belong to other runs, adding each target's own offset to the running total. When the node is its
 * run's end (or start), they also cross the run by its dimension to reach the opposite node. A
 * node whose run is a chain run returns the offset unchanged.
 */
package app.core;

import java.util.ArrayList;

public final class CriticalPathCalculator {
    public LayoutRun firstRun;
    public ArrayList runs;

    // Smallest offset reachable from the node, stopping at chain runs.
    public static long traverseEnd(GraphNode node, long offset) {
        LayoutRun run = node.run;
        ArrayList targets = node.targets;
        if(run instanceof ChainLayoutRun) {
            return offset;
        }
        int size = targets.size();
        long result = offset;
        for(int i = 0; i < size; i++) {
            GraphDependency dependency = (GraphDependency)targets.get(i);
            if(dependency instanceof GraphNode) {
                GraphNode target = (GraphNode)dependency;
                // Targets in the same run are skipped here; moving within a run happens only
                // through the end-to-start step below.
                if(target.run != run) {
                    result = Math.min(result, CriticalPathCalculator.traverseEnd(target, target.offset + offset));
                }
            }
        }
        GraphNode endNode = run.endNode;
        GraphNode startNode = run.startNode;
        if(node == endNode) {
            // Crossing the run backwards, for example: offset 50 with dimension 30 gives
            // startOffset 20, and a start node offset of 5 adds the candidate 15.
            long startOffset = offset - run.getDimension();
            return Math.min(Math.min(result, CriticalPathCalculator.traverseEnd(startNode, startOffset)), startOffset - startNode.offset);
        }
        return result;
    }

    // Largest offset reachable from the node, stopping at chain runs.
    public static long traverseStart(GraphNode node, long offset) {
        LayoutRun run = node.run;
        ArrayList targets = node.targets;
        if(run instanceof ChainLayoutRun) {
            return offset;
        }
        int size = targets.size();
        long result = offset;
        for(int i = 0; i < size; i++) {
            GraphDependency dependency = (GraphDependency)targets.get(i);
            if(dependency instanceof GraphNode) {
                GraphNode target = (GraphNode)dependency;
                if(target.run != run) {
                    result = Math.max(result, CriticalPathCalculator.traverseStart(target, target.offset + offset));
                }
            }
        }
        GraphNode startNode = run.startNode;
        GraphNode endNode = run.endNode;
        if(node == startNode) {
            // Mirror of the end case: offset 10 with dimension 40 gives endOffset 50, and an end
            // node offset of -8 adds the candidate 58.
            long endOffset = run.getDimension() + offset;
            return Math.max(Math.max(result, CriticalPathCalculator.traverseStart(endNode, endOffset)), endOffset - endNode.offset);
        }
        return result;
    }
}
