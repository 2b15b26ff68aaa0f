package app.core;

import java.util.List;
import java.util.Objects;

/**
 * A TextStyle subclass that carries a list of items; passing a null list fails at construction.
 */
public final class ListHolder extends TextStyle {

    public final List items;

    public ListHolder(List items) {
        super();
        this.items = Objects.requireNonNull(items);
    }
}
