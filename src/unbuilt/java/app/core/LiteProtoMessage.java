/*
 * A protobuf-lite style message with a timestamp and a label, whose shared default instance is
 * created and registered with StateHolderOwner when the class loads. dynamicMethod maps op through
 * ProtoMethodOrdinals and, for each case, returns one of these: a new message, a builder, message
 * info, the default instance or a lazily created parser.
 */
package app.core;

public final class LiteProtoMessage extends StateHolderOwner {
    private static final LiteProtoMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField;
    private long timestamp;
    private String label = "";

    static {
        LiteProtoMessage defaultInstance = new LiteProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        StateHolderOwner.registerDefaultInstance(LiteProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int op) {
        // The op value is 1-based, because it is shifted down by one before indexing the ordinal
        // table.
        switch (ProtoMethodOrdinals.ordinals[op - 1]) {
            case 1:
                return new LiteProtoMessage();
            case 2:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] messageObjects = {"", "", ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", messageObjects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The parser is created lazily with double-checked locking. The volatile field
                // together with the second read under the class lock ensures that only one parser
                // is created and then shared.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (LiteProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultProtoParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                com.appsflyer.internal.n.b();
                return null;
        }
    }
}
