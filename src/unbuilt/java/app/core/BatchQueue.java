/*
 * Pairs an execution context with a list that starts empty; both references are fixed at
 * construction, but the list itself can still change.
 */
package app.core;

import java.util.ArrayList;

public final class BatchQueue {
    public final ExecutionContext source;
    public final ArrayList items;

    public BatchQueue(ExecutionContext executionContext) {
        this.source = executionContext;
        this.items = new ArrayList();
    }
}
