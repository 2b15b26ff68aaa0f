/*
 * Implements the ProtoTag annotation interface at runtime for a given tag, with the encoding
 * always IntegerEncoding.DEFAULT.
 */
package app.core;

public final class ProtobufTagAnnotation implements ProtoTag {
    public final int tagValue;

    public ProtobufTagAnnotation(int i) {
        this.tagValue = i;
    }

    @Override
    public final Class annotationType() {
        return ProtoTag.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality accepts any ProtoTag, annotation or not, that has the same tag and an encoding
        // equal to DEFAULT.
        if (obj instanceof ProtoTag) {
            ProtoTag protoTag = (ProtoTag) obj;
            if (this.tagValue == protoTag.tag() && IntegerEncoding.DEFAULT.equals(protoTag.intEncoding())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only the tag varies in this hash, so two instances with equal tags produce equal hashes,
        // as equals requires.
        return (IntegerEncoding.DEFAULT.hashCode() ^ 0x79ad669e) + (this.tagValue ^ 14552422);
    }

    @Override
    public final IntegerEncoding intEncoding() {
        return IntegerEncoding.DEFAULT;
    }

    @Override
    public final int tag() {
        return this.tagValue;
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tagValue + "intEncoding=" + IntegerEncoding.DEFAULT + ")";
    }
}
