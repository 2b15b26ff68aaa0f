/*
 * Row holder that, on each bind, places the current item's view into the binding's container.
 */
package app.core;

import androidx.annotation.NonNull;

public final class ViewAttachAction extends ItemViewHolder {

    /**
     * Binding must be a ViewContainerBinding and the item a ViewItem, or the casts throw.
     */
    @Override
    public final void bind() {
        ((ViewContainerBinding) this.binding).container.setView(((ViewItem) getItem()).view);
    }

    public ViewAttachAction(@NonNull BindingRoot binding) {
        super(binding);
    }
}
