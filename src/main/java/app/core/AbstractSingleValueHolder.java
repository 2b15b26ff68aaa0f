/*
 * RecyclerView view holder built on a binding whose root becomes the item view; accept overwrites
 * the public value field with each value it receives.
 */
package app.core;

public abstract class AbstractSingleValueHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements ValueConsumer {
    public Object value;
    public final BindingRoot binding;

    public AbstractSingleValueHolder(BindingRoot binding) {
        // The item view is the root of binding.
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public final void accept(Object value) {
        this.value = value;
    }
}
