/*
 * BaseModel subclass holding one label string, set once in the constructor.
 */
package app.core;

import androidx.annotation.NonNull;

public final class LabelledValue extends BaseModel {

    public LabelledValue(@NonNull String label) {
        this.label = label;
    }

    public final String label;
}
