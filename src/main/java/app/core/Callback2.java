/*
 * Declares a single callback that receives one value of any type.
 */
package app.core;

public interface Callback2 {
    void accept(Object value);
}
