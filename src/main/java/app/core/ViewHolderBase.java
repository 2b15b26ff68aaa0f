/*
 * Base row holder that keeps the last value passed to accept in item, for its delegate to read
 * when binding.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a SectionedListAdapter; it receives its item before its delegate binds it.
 */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder implements ValueConsumer {
    /**
     * null until accept runs; replaced each time a recycled row is given a new value.
     */
    public Object item;

    public ViewHolderBase(View view) {
        super(view);
    }

    @Override
    public void accept(Object value) {
        this.item = value;
    }
}
