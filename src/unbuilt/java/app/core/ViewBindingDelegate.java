/*
 * Binding delegate whose constructor passes the BindingRoot holder to its base class.
 */
package app.core;

public final class ViewBindingDelegate extends AbstractSingleValueHolder {
    public ViewBindingDelegate(BindingRoot rootHolder) {
        super(rootHolder);
    }
}
