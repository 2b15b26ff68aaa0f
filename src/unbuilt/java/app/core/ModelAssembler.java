/*
 * Maps a ModelItem by loading its id from the owner's store and mapping the result through a
 * ModelStep built from the item and a flag.
 */
package app.core;

public final class ModelAssembler implements Mapper {
    public final int variant;
    public final ModelRepository owner;

    public ModelAssembler(ModelRepository owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object item) {
        int variant = this.variant;
        ModelRepository owner = this.owner;
        // Variant 0 passes flag 0 and any other variant passes 1; the two branches differ only in
        // that number.
        switch (variant) {
            case 0: {
                ModelItem modelItem = (ModelItem) item;
                CardActionStore store = owner.store;
                return store.load(modelItem.id).map(new ModelStep(modelItem, 0));
            }
            default: {
                ModelItem modelItem = (ModelItem) item;
                CardActionStore store = owner.store;
                return store.load(modelItem.id).map(new ModelStep(modelItem, 1));
            }
        }
    }
}
