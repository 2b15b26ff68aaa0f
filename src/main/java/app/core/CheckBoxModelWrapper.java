/*
 * Wraps a PracticeOptionModel so that two wrappers are equal exactly when their models are equal.
 * The selectable-animation flag is always true, so toString always reports it as true and hashCode
 * always adds the same constant.
 */
package app.core;

public final class CheckBoxModelWrapper implements ListeningModel {
    public final PracticeOptionModel model;

    public CheckBoxModelWrapper(PracticeOptionModel model) {
        this.model = model;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CheckBoxModelWrapper)) {
            return false;
        }
        return this.model.equals(((CheckBoxModelWrapper)other).model);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) is 1231, so the hash is 1231 plus 31 times the model's hash.
        return Boolean.hashCode(true) + this.model.hashCode() * 0x1F;
    }

    @Override
    public final String toString() {
        return "CheckBoxModel(model=" + this.model + ", withSelectableAnimation=true)";
    }
}
