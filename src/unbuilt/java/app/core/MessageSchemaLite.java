/*
 * Implements message schema operations for messages whose content lives in their unknown-field
 * set. Merges are delegated to SchemaUtils, and extensions are reached through an
 * ExtensionSchemaLite. Equality and hashing look only at unknownFields, and the serialized size is
 * summed per entry and memoized on that set.
 */
package app.core;

public final class MessageSchemaLite implements MessageSchema {
    public final MessageView defaultInstance;
    public final ExtensionSchemaLite extensionSchema;
    public final UnknownFieldsSchema fieldInfo;

    public MessageSchemaLite(UnknownFieldsSchema unknownFieldsSchema, ExtensionSchemaLite extensionSchemaLite, MessageView messageView) {
        this.fieldInfo = unknownFieldsSchema;
        // A null extension schema fails here with NullPointerException, before the remaining
        // fields are set.
        if (extensionSchemaLite == null) {
            throw null;
        }
        this.extensionSchema = extensionSchemaLite;
        this.defaultInstance = messageView;
    }

    @Override // app.core.MessageSchema
    public final void mergeFrom(MessageLite messageLite, MessageLite messageLite2) {
        SchemaUtils.mergeUnknownFields(this.fieldInfo, messageLite, messageLite2);
    }

    @Override // app.core.MessageSchema
    public final boolean equals(MessageLite messageLite, MessageLite messageLite2) {
        if (this.fieldInfo == null) {
            throw null;
        }
        // Two messages are equal exactly when their unknown-field sets are equal; nothing else is
        // compared.
        if (!messageLite.unknownFields.equals(messageLite2.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override // app.core.MessageSchema
    public final int hashCode(MessageLite messageLite) {
        UnknownFieldsSchema schema = this.fieldInfo;
        if (schema != null) {
            // Consistent with equals: the hash is that of the unknown-field set alone.
            return messageLite.unknownFields.hashCode();
        }
        throw null;
    }

    @Override // app.core.MessageSchema
    public final void makeImmutable(Object obj) {
        UnknownFieldsSchema schema = this.fieldInfo;
        if (schema == null) {
            throw null;
        }
        ((MessageLite) obj).unknownFields.isMutable = false;
        this.extensionSchema.getClass();
        Formatter.reject(obj);
        throw null;
    }

    @Override // app.core.MessageSchema
    public final Object newInstance() {
        // Builds a new message by passing 5 to the default instance's dynamicMethod to get a
        // builder, then returning its buildPartial().
        return ((MessageBuilder3) ((MessageLite) this.defaultInstance).dynamicMethod(5)).buildPartial();
    }

    @Override // app.core.MessageSchema
    public final void mergeFrom(Object obj, InputReader reader, ExtensionRegistry registry) {
        UnknownFieldsSchema schema = this.fieldInfo;
        if (schema == null) {
            throw null;
        }
        MessageLite messageLite = (MessageLite) obj;
        // The default set is shared, so it is swapped for a fresh one before anything could write
        // into it.
        if (messageLite.unknownFields == UnknownFieldSet.DEFAULT_INSTANCE) {
            messageLite.unknownFields = UnknownFieldSet.newInstance();
        }
        if (this.extensionSchema == null) {
            throw null;
        }
        obj.getClass();
        throw new ClassCastException();
    }

    // Message-set layout: each entry is a group holding a type id and a bytes payload.
    @Override // app.core.MessageSchema
    public final int getSerializedSize(MessageView messageView) {
        UnknownFieldsSchema schema = this.fieldInfo;
        int size = 0;
        if (schema == null) {
            throw null;
        }
        UnknownFieldSet fields = ((MessageLite) messageView).unknownFields;
        // -1 means not yet computed; any other value is returned without recounting.
        int memoized = fields.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        for (int i = 0; i < fields.count; i++) {
            // Shifting the tag right by 3 drops its wire-type bits, so a tag of 8010 gives type id
            // 1001.
            int fieldNumber = fields.tags[i] >>> 3;
            ByteChunk value = (ByteChunk) fields.objects[i];
            // Each entry costs two tags for field 1, which open and close the group, and the tag
            // for field 2 plus the type id as a varint. The payload is then counted as bytes field
            // 3.
            int groupTags = CodedSizes.computeTagSize(1) * 2;
            int typeIdTag = CodedSizes.computeTagSize(2);
            int entrySize = CodedSizes.computeUInt32SizeNoTag(fieldNumber) + typeIdTag + groupTags;
            size += CodedSizes.computeBytesSize(3, value) + entrySize;
        }
        fields.memoizedSize = size;
        return size;
    }

    @Override // app.core.MessageSchema
    public final boolean isInitialized(Object obj) {
        ExtensionSchemaLite extensionSchemaLite = this.extensionSchema;
        if (extensionSchemaLite == null) {
            throw null;
        }
        Formatter.reject(obj);
        throw null;
    }

    @Override // app.core.MessageSchema
    public final void writeTo(Object obj, OutputWriter writer) {
        if (this.extensionSchema == null) {
            throw null;
        }
        Formatter.reject(obj);
        throw null;
    }
}
