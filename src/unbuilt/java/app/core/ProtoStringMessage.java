/*
 * Message type holding one string field with a presence bit. Its default instance is created and
 * registered once when the class loads, and newBuilder derives builders from that default.
 */
package app.core;

public final class ProtoStringMessage extends StateHandle {
    private static final ProtoStringMessage DEFAULT_INSTANCE;
    private int bitField;
    private String text_ = "";

    static {
        ProtoStringMessage protoStringMessage = new ProtoStringMessage();
        DEFAULT_INSTANCE = protoStringMessage;
        StateHandle.registerDefaultInstance(ProtoStringMessage.class, protoStringMessage);
    }

    public static WrappedDispatcher newBuilder() {
        return (WrappedDispatcher) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setText(ProtoStringMessage protoStringMessage, String str) {
        // Bit 0 records that text was set, even when it is set to an empty string.
        protoStringMessage.bitField |= 1;
        protoStringMessage.text_ = str;
    }

    // Answers the message runtime's requests for schema, instances and builders
    @Override
    public final Object dynamicMethod(int i) {
        // Request codes are offset by one, so code 1 gives the byte 1, code 4 a new empty message,
        // code 5 a builder and code 6 the shared default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoStringMessage();
            case 4:
                return new WrappedDispatcher(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
