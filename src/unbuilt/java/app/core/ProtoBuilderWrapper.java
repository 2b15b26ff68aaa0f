/*
 * Builder view over an ItemListMessage kept in the inherited message field. Getters read straight
 * from that message. Both add methods first call ensureMutable and then append through
 * ItemListMessage.addItem.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class ProtoBuilderWrapper extends MessageBuilder2 {

    public ProtoBuilderWrapper(final StateHolderOwner owner) {
        super(owner);
    }

    public final ItemMessage getItem(final int index) {
        return ((ItemListMessage) this.message).getItem(index);
    }

    public final List getItemList() {
        // Wrapped read-only, so callers cannot add items except through the add methods, which
        // call ensureMutable first.
        return Collections.unmodifiableList(((ItemListMessage) this.message).getItemList());
    }

    public final long getLongValue() {
        return ((ItemListMessage) this.message).getLongValue();
    }

    public final String getStringValue() {
        return ((ItemListMessage) this.message).getStringValue();
    }

    public final void addItem(ItemMessage value) {
        this.ensureMutable();
        ItemListMessage.addItem((ItemListMessage) this.message, value);
    }

    public final void addItemFromBuilder(ItemMessageBuilder valueBuilder) {
        this.ensureMutable();
        // The nested builder is built at this point, so later changes to valueBuilder do not reach
        // the appended item.
        ItemListMessage.addItem((ItemListMessage) this.message, (ItemMessage) valueBuilder.build());
    }
}
