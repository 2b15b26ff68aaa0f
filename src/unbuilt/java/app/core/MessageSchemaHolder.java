/*
 * Holds a shared map entry descriptor with string keys and message values, whose default value is
 * ProtoMessage's default instance.
 */
package app.core;

public abstract class MessageSchemaHolder {
    public static final MapEntryMetadata DEFAULT_DESCRIPTOR = new MapEntryMetadata(WireFieldType.STRING, WireFieldType.MESSAGE, ProtoMessage.getDefaultInstance());
}
