/*
 * Reads values one after another from an encoded source. It has a method for each primitive type
 * and String, plus entry points for nested structures, inline values and values read through a
 * ValueDeserializer.
 */
package app.core;

public interface StructureDecoder {
    CompositeReader beginStructure(SerialDescriptor serialDescriptor);

    boolean decodeBoolean();

    byte decodeByte();

    char decodeChar();

    double decodeDouble();

    int decodeEnum(SerialDescriptor serialDescriptor);

    float decodeFloat();

    StructureDecoder decodeInline(SerialDescriptor serialDescriptor);

    int decodeInt();

    long decodeLong();

    boolean decodeNotNullMark();

    /**
     * With Void as the return type, null is the only value this method can return.
     */
    Void decodeNull();

    Object decodeSerializableValue(ValueDeserializer deserializer);

    short decodeShort();

    String decodeString();
}
