/*
 * Interface that adds no members to QueueBase, only a narrower type name.
 */
package app.core;

public interface Stateful extends QueueBase {
    // empty
}
