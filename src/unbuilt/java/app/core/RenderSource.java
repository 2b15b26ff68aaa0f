/*
 * Component interface that resolves one value from a ContinuationImpl3 data context.
 */
package app.core;

public interface RenderSource extends ComponentBase {
    Object resolveValue(ContinuationImpl3 dataContext);
}
