/*
 * Resolves a FunctionDescriptor to a TypeProjection from a source chosen by kind. Kind 0 treats
 * the source as a list of keys and builds each projection from the key's return type. Every other
 * kind treats the source as a Map from key to projection.
 */
package app.core;

import java.util.ArrayList;
import java.util.Map;

public final class LookupResolver extends TypeTransformer {
    public final int kind;
    public final Object source;

    public LookupResolver(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public boolean isSupported() {
        switch (kind) {
            case 1:
                // Kind 1 always reports unsupported; other kinds defer to the base class.
                return false;
            default:
                return super.isSupported();
        }
    }

    @Override
    public boolean isEmptyCollection() {
        switch (kind) {
            case 1:
                // For kind 1 the source must be a Map, and the transformer is empty exactly when
                // the map is.
                return ((Map) source).isEmpty();
            default:
                return super.isEmptyCollection();
        }
    }

    @Override
    public final TypeProjection resolve(FunctionDescriptor key) {
        int kind = this.kind;
        Object source = this.source;
        // Throws NullPointerException on a null key before any lookup.
        key.getClass();
        switch (kind) {
            case 0: {
                // kind 0: the source is a list of keys that get a projection of their own parameter
                TypeProjectionImpl projection;
                if (((ArrayList) source).contains(key)) {
                    TypeNode node = key.getReturnType();
                    node.getClass();
                    // The return type must be a TypeParameter, or the cast throws
                    // ClassCastException.
                    projection = TypeProjections.createProjection((TypeParameter) node);
                } else {
                    // Keys not in the list resolve to null.
                    projection = null;
                }
                return projection;
            }
            default:
                // Covers kind 1 and any other non-zero kind; a key absent from the map gives null.
                return (TypeProjection) ((Map) source).get(key);
        }
    }
}
