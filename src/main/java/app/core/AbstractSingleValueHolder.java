package app.core;

/**
 * Holds the most recent value passed to accept; each call replaces the previous one.
 */
public abstract class AbstractSingleValueHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements ValueConsumer {
    public Object value;
    public final BindingRoot source;

    public AbstractSingleValueHolder(BindingRoot source) {
        // The item view is the root of source.
        super(source.getRoot());
        this.source = source;
    }

    @Override
    public final void accept(Object value) {
        this.value = value;
    }
}
