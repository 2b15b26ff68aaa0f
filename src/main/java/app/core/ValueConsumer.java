/*
 * A callback that receives one value of any type and returns nothing.
 */
package app.core;

/** Consumer. */
public interface ValueConsumer {

    void accept(Object value);
}
