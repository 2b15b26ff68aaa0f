/*
 * Holds three mutable int positions; isFinished is true when current equals limit. The window
 * constructor takes first from the window's offset and current from its length.
 */
package app.core;

public final class Progress {

    public int first;
    public int current;
    public int limit;

    public Progress() {
        first = 0;
        current = 0;
        limit = 0;
    }

    public boolean isFinished() {
        return this.current == this.limit;
    }

    public Progress(int first, int current, int limit) {
        this.first = first;
        this.current = current;
        this.limit = limit;
    }

    public Progress(Window2 window, int limit) {
        this(window.offset, window.length, limit);
    }
}
