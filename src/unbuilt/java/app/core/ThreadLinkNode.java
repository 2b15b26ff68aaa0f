package app.core;

public final class ThreadLinkNode {
    /**
     * Shared marker node with no thread captured.
     */
    public static final ThreadLinkNode NONE = new ThreadLinkNode(0);
    public volatile Thread thread;
    public volatile ThreadLinkNode next;

    public ThreadLinkNode() {
        // Records the creating thread through the atomic helper rather than a plain field write.
        ListenableFutureBase.atomicHelper.setThread(this, Thread.currentThread());
    }

    // Creates a marker node without capturing the current thread.
    public ThreadLinkNode(int marker) {
    }
}
