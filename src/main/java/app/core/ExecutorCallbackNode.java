/*
 * One node of a singly linked list that pairs a Runnable with an Executor. next is the only field
 * that can change after construction. The shared EMPTY node has a null runnable and a null
 * executor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorCallbackNode {
    public static final ExecutorCallbackNode EMPTY = new ExecutorCallbackNode();
    public final Executor executor;
    public final Runnable runnable;
    public ExecutorCallbackNode next;

    public ExecutorCallbackNode() {
        runnable = null;
        executor = null;
    }

    public ExecutorCallbackNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
