/*
 * Single-method interface that turns a FlowContext into a result object.
 */
package app.core;

public interface ValueTransformer {
    Object transform(FlowContext context);
}
