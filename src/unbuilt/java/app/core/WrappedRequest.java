/*
 * A request subclass that only passes its BindingRoot to RequestBase's constructor.
 */
package app.core;

public final class WrappedRequest extends RequestBase {
    public WrappedRequest(BindingRoot rootHolder) {
        super(rootHolder);
    }
}
