/*
 * Minimal queue contract: offer adds an element, poll takes one out, and there are clear and
 * emptiness checks.
 */
package app.core;

public interface SimpleQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object obj);

    Object poll();
}
