/*
 * Serializes kotlin.Unit by delegating the descriptor and encoding to a DataRequest built around
 * Unit.INSTANCE.
 */
package app.core;

import kotlin.Unit;

public final class UnitSerializer implements KotlinClassRef {
    public static final UnitSerializer INSTANCE = new UnitSerializer();
    public final DataRequest delegate = new DataRequest(Unit.INSTANCE, "kotlin.Unit");

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.delegate.getDescriptor();
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Any value other than a Unit throws ClassCastException here.
        Unit unit = (Unit) obj;
        this.delegate.serialize(encoder, unit);
    }

    @Override
    public final Object deserialize(StructureDecoder structureDecoder) {
        // The delegate's decoded result is discarded, and callers always get the Unit singleton.
        this.delegate.deserialize(structureDecoder);
        return Unit.INSTANCE;
    }
}
