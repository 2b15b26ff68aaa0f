/*
 * Message type with two int fields and a bit field that answers the runtime's requests through
 * dynamicMethod. One default instance is built and registered when the class loads, and it serves
 * as the prototype for builders and message info. The parser is created lazily once and shared.
 * primaryValue and secondaryValue pass their stored ints through MapCollectionUtil.countOf and
 * report 1 in place of 0.
 */
package app.core;

public final class ProtoMessageLite extends StateHolderOwner {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private int secondaryCount;
    private int primaryCount;

    static {
        // Registration happens in static init, so the default exists before any dynamicMethod
        // call.
        ProtoMessageLite instance = new ProtoMessageLite();
        DEFAULT_INSTANCE = instance;
        StateHolderOwner.registerDefault(ProtoMessageLite.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The request number is 1-based, hence the subtraction of 1 before indexing ordinalMap.
        switch (DynamicMethodMap.ordinalMap[method - 1]) {
            case 1:
                return new ProtoMessageLite();

            case 2:
                // Builders start from the shared default instance, not from a new empty message.
                return new MessageBuilder4(ProtoMessageLite.DEFAULT_INSTANCE);

            case 3:
                Object[] repeatFields = new Object[5];
                repeatFields[0] = "";
                repeatFields[1] = "";
                repeatFields[2] = FieldKind.MESSAGE;
                repeatFields[3] = "";
                repeatFields[4] = FieldKind.MESSAGE;

                ProtoMessageLite defaultInstance = ProtoMessageLite.DEFAULT_INSTANCE;
                return new CompactMessageInfo(defaultInstance, "", repeatFields);

            case 4:
                return ProtoMessageLite.DEFAULT_INSTANCE;

            case 5:
                // Double-checked locking: the volatile field lets the unlocked first read see a
                // fully built parser, and the second read inside the lock stops two threads from
                // each creating one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageLite.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;

            case 6:
                return (byte) 1;

            case 7:
                return null;

            default:
                com.appsflyer.internal.n.b();
                return null;
        }
    }

    public final int primaryValue() {
        int count = MapCollectionUtil.countOf(this.primaryCount);
        // A result of 0 is reported as 1, so this never returns 0.
        return count == 0 ? 1 : count;
    }

    public final int secondaryValue() {
        int count = MapCollectionUtil.countOf(this.secondaryCount);
        return count == 0 ? 1 : count;
    }
}
