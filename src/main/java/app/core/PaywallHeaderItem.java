/*
 * Wraps one DialogTilesModel as a ListeningModel value, taking its equality, hash code and text
 * from that wrapped model.
 */
package app.core;

public final class PaywallHeaderItem implements ListeningModel {

    public final DialogTilesModel model;

    public PaywallHeaderItem(DialogTilesModel model) {
        this.model = model;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaywallHeaderItem)) {
            return false;
        }
        PaywallHeaderItem other = (PaywallHeaderItem) obj;
        // Equality rests wholly on the model, so two items holding equal models compare equal.
        return this.model.equals(other.model);
    }

    @Override
    public final int hashCode() {
        return this.model.hashCode();
    }

    @Override
    public final String toString() {
        return "AiDialogPaywallHeaderModel(model=" + this.model + ")";
    }
}
