package app.core;

/**
 * Wait-list node holding a waiting thread and the next node.
 */
public final class ThreadNode {
    public static final ThreadNode SENTINEL = new ThreadNode(0);
    public volatile Thread thread;
    public volatile ThreadNode next;

    public ThreadNode() {
        // Records the creating thread so it can be woken later.
        FutureBase.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    // Creates a node without recording the current thread.
    public ThreadNode(int i) {
    }
}
