/*
 * Adds nothing to AbstractSingleValueHolder beyond passing a BindingRoot to its constructor.
 */
package app.core;

public final class DefaultWrapper extends AbstractSingleValueHolder {

    public DefaultWrapper(BindingRoot root) {
        super(root);
    }

}
