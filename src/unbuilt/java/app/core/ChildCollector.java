package app.core;

import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Visitor that adds the children selected from each container scope it meets;
// returning false stops the walk from descending below a collected container.
public final class ChildCollector extends ValueReaderBase {
    /**
     * Shared output set; insertion order is kept and duplicates from several containers are stored
     * once.
     */
    public final LinkedHashSet collected;
    public final Function1 selector;
    public final DescriptorNode root;

    public ChildCollector(DescriptorNode root, LinkedHashSet collected, Function1 selector) {
        this.root = root;
        this.collected = collected;
        this.selector = selector;
    }

    @Override
    public final boolean accepts(Object o) {
        DescriptorNode protoDescriptor = (DescriptorNode) o;
        // The root itself is never collected, so the walk always descends into it.
        if (protoDescriptor == root) {
            return true;
        }
        NodeScope scope = protoDescriptor.getScope();
        // Scopes that are not containers add nothing and let the walk continue below them.
        if (!(scope instanceof ContainerNode)) {
            return true;
        }
        // The selector must return a Collection, or the cast fails with ClassCastException.
        Collection nested = (Collection) selector.invoke(scope);
        LinkedHashSet linkedHashSet = collected;
        linkedHashSet.addAll(nested);
        return false;
    }

    @Override
    public final Object getValue() {
        return Unit.INSTANCE;
    }
}
