/*
 * Abstract handler that subclasses implement to act on one LinkedNode.
 */
package app.core;

public abstract class ActionHandler {
    public abstract void handle(LinkedNode linkedNode);
}
