/*
 * Interface that exposes a single int count through getCount.
 */
package app.core;

public interface CountProvider2 {
    int getCount();
}
