/*
 * A callback that receives one result of any type, as an Object.
 */
package app.core;

public interface ResultConsumer {
    void accept(Object result);
}
