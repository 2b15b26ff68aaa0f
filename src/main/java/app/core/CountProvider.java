/*
 * Interface with a single method that reports an int count.
 */
package app.core;

public interface CountProvider {
    int getCount();
}
