/*
 * Single-method contract that turns a RequestInput into a result of any type.
 */
package app.core;

public interface RequestHandler {
    Object process(RequestInput input);
}
