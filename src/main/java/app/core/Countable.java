/*
 * Declares a single method that reports an integer count.
 */
package app.core;

public interface Countable {
    int count();
}
