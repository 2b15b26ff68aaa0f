/*
 * Process-wide cache that builds one MessageSchema per message class on first request. getSchema
 * first checks that the class is a MessageLite or, when SchemaSupport has a generated message base
 * class, a subclass of it. It then gets the class's MessageInfo from the factory's
 * MessageInfoSource and picks a schema variant from the info flags and the lite/full split. The
 * ConcurrentHashMap lets callers on several threads build schemas at once, while putIfAbsent keeps
 * only the first stored one.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public final ConcurrentHashMap messageInfoCache;
    public final AppHelper messageInfoFactory;
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public SchemaRegistry() {
        this.messageInfoCache = new ConcurrentHashMap();
        this.messageInfoFactory = new AppHelper(2);
    }

    public final MessageSchema getSchema(Class messageType) {
        ProtoUtil.checkNotNull(messageType, "messageType");
        ConcurrentHashMap cache = this.messageInfoCache;
        MessageSchema schema = (MessageSchema) cache.get(messageType);
        if (schema == null) {
            Class<?> generatedType = SchemaSupport.generatedMessageClass;
            // A class that is not a MessageLite passes this check unchecked when
            // SchemaSupport.generatedMessageClass is null.
            if (!MessageLite.class.isAssignableFrom(messageType)) {
                Class<?> generatedClass = SchemaSupport.generatedMessageClass;
                if (generatedClass != null) {
                    if (!generatedClass.isAssignableFrom(messageType)) {
                        Preconditions2.throwIllegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                        return null;
                    }
                }
            }
            MessageInfo info = ((MessageInfoSource) this.messageInfoFactory.delegate).messageInfoFor(messageType);
            MessageSchema newSchema;
            // Bit 2 in the flags takes precedence over bit 1: flags 3 builds a MessageSchemaLite
            // with unknown-field and extension handlers. By contrast, flags 1 on a lite class
            // builds a reflective schema with lite extensions.
            if (((info.flags & 2) == 2 ? 1 : 0) != 0) {
                if (MessageLite.class.isAssignableFrom(messageType)) {
                    newSchema = new MessageSchemaLite(SchemaSupport.liteUnknownFields, ExtensionSupport.liteExtensions, info.schema);
                } else {
                    UnknownFieldHandler unknownFields = SchemaSupport.unknownFieldsWithExtensions;
                    ExtensionHandler extensions = ExtensionSupport.fullExtensions;
                    // Non-lite types need ExtensionSupport.fullExtensions; when it is null, the
                    // call goes to an illegal-state precondition instead of building a schema.
                    if (extensions == null) {
                        Preconditions2.throwIllegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    newSchema = new MessageSchemaLite(unknownFields, extensions, info.schema);
                }
            } else if (MessageLite.class.isAssignableFrom(messageType)) {
                if ((info.flags & 1) == 1) {
                    newSchema = ReflectiveSchema.newSchema(info, InstanceFactories.LITE, ListSchemas.LITE, SchemaSupport.liteUnknownFields, ExtensionSupport.liteExtensions, MapSchemas.LITE);
                } else {
                    // Without bit 1, no extension handler is passed; the lite and full variants
                    // differ only in the instance factory, list and map schemas and unknown-field
                    // handler.
                    newSchema = ReflectiveSchema.newSchema(info, InstanceFactories.LITE, ListSchemas.LITE, SchemaSupport.liteUnknownFields, null, MapSchemas.LITE);
                }
            } else if ((info.flags & 1) == 1) {
                InstanceFactory instanceFactory = InstanceFactories.FULL;
                ListSchema listSchema = ListSchemas.FULL;
                UnknownFieldHandler unknownFields = SchemaSupport.unknownFieldsWithExtensions;
                ExtensionHandler extensions = ExtensionSupport.fullExtensions;
                if (extensions == null) {
                    Preconditions2.throwIllegalState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                newSchema = ReflectiveSchema.newSchema(info, instanceFactory, listSchema, unknownFields, extensions, MapSchemas.FULL);
            } else {
                newSchema = ReflectiveSchema.newSchema(info, InstanceFactories.FULL, ListSchemas.FULL, SchemaSupport.unknownFields, null, MapSchemas.FULL);
            }
            // If another thread stored a schema first, that one is returned and the new one
            // discarded, so every caller gets the same instance per class.
            MessageSchema existingSchema = (MessageSchema) cache.putIfAbsent(messageType, newSchema);
            return existingSchema != null ? existingSchema : newSchema;
        } else {
            return schema;
        }
    }
}
