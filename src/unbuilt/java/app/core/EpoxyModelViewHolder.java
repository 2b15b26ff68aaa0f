/*
 * Pairs an item view with the model currently bound to it, lets callers check that a binding
 * exists before use, and prints both with the superclass description for debugging.
 */
package app.core;

import android.view.View;

public final class EpoxyModelViewHolder extends EpoxyHolderBase {
    /**
     * Null means no model is bound, which is the case checkBound rejects.
     */
    public EpoxyModel boundModel;

    public EpoxyModelViewHolder(View view) {
        super(view);
    }

    /**
     * Throws through Check.failState when no model is bound.
     */
    public final void checkBound() {
        if (this.boundModel != null) {
            return;
        }
        Check.failState("This holder is not currently bound.");
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EpoxyViewHolder{epoxyModel=");
        builder.append(this.boundModel);
        builder.append(", view=");
        builder.append(this.itemView);
        builder.append(", super=");
        return HashUtil.appendValue(builder, super.toString(), '}');
    }
}
