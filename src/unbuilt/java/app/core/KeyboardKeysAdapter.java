/*
 * Adapter for keyboard keys held in the items list. getItemViewType maps BACKSPACE to 1, SPACER to
 * 2 and any other key type to 0, and onCreateViewHolder builds the holder for that type.
 * onBindViewHolder binds the key at a position together with the shared keyboardListener.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

import java.util.ArrayList;
import java.util.Objects;

public final class KeyboardKeysAdapter extends ItemHolder {
    public final ArrayList items;
    public final ReceiverCallback keyboardListener;

    public KeyboardKeysAdapter(ReceiverCallback keyboardListener) {
        this.keyboardListener = keyboardListener;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        KeyType keyType = ((KeyItem) this.items.get(position)).type;
        // BACKSPACE is tested before SPACER; every other type, symbol keys included, gets 0.
        return keyType.equals(KeyTypes.BACKSPACE) ? 1 : keyType.equals(KeyTypes.SPACER) ? 2 : 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        Object obj = this.items.get(position);
        Objects.requireNonNull(obj);
        baseViewHolder.bind((KeyItem) obj, this.keyboardListener);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View inflate = from.inflate(R.layout.constuctor_symbol_key, parent, false);
            Objects.requireNonNull(inflate);
            return new SymbolKeyViewHolder(inflate);
        } else if (viewType == 1) {
            View backspaceView = from.inflate(R.layout.constuctor_backspace_key, parent, false);
            Objects.requireNonNull(backspaceView);
            return new ScaleOnClickBinder(backspaceView, 0);
        } else if (viewType == 2) {
            // The spacer holder wraps a bare View, with no inflated layout.
            return new ScaleOnClickBinder(new View(parent.getContext()), 1);
        } else {
            // getItemViewType only produces types 0 to 2; any other value is reported through
            // Check.fail.
            Check.fail(HashUtil.append(viewType, "Unexpected view type "));
            return null;
        }
    }
}
