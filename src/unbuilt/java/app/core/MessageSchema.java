/*
 * Operations a lite message type supplies: creating instances, merging from a reader or from
 * another message, writing, sizing, equality, hashing, checking initialization and making
 * instances immutable.
 */
package app.core;

import java.io.IOException;

public interface MessageSchema {
    boolean equals(GeneratedLiteMessage obj, GeneratedLiteMessage obj2);

    int getSerializedSize(BaseLiteMessage obj);

    int hashCode(GeneratedLiteMessage obj);

    boolean isInitialized(Object obj);

    void makeImmutable(Object obj);

    void mergeFrom(Object obj, MessageReader messageReader, ExtensionRegistryLite extensionRegistryLite) throws IOException;

    void mergeFrom(GeneratedLiteMessage obj, GeneratedLiteMessage obj2);

    Object newInstance();

    void writeTo(Object obj, Writer writer) throws IOException;
}
