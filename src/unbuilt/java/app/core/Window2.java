/*
 * Holds two ints and an abstract indexed getter; ofLength builds Span(first + second, 1), so 3 and
 * 4 give Span(7, 1), and empty builds Span(0, 1).
 */
package app.core;

public abstract class Window2 {
    public final int first;
    public final int second;

    public Window2(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public abstract Object get(int i);

    public static Span ofLength(Window2 window) {
        int i = window.first;
        return new Span(window.second + i, 1);
    }

    public static Span empty() {
        return new Span(0, 1);
    }
}
