/*
 * Protocol-buffer style message holding a code, a kind and one payload out of three message types.
 * The static setters write fields directly and record presence in bitField0, and the payload
 * setters share one slot whose type is marked by payloadCase, so setting one payload replaces any
 * other. dynamicMethod answers runtime requests by number, using the single registered
 * DEFAULT_INSTANCE for layout, builder and default lookups.
 */
package app.core;

public final class ProtoCommand extends StateHandle {

    private static final ProtoCommand DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 for code, 2 for kind.
     */
    private int bitField0;
    private int kind;
    private int code;
    private int payloadCase = 0;
    private Object payload;

    static {
        ProtoCommand protoCommand = new ProtoCommand();
        DEFAULT_INSTANCE = protoCommand;
        StateHandle.registerDefaultInstance(ProtoCommand.class, protoCommand);
    }

    public static void setCode(ProtoCommand protoCommand, int number) {
        // Stores one less than the given number, so setCode(c, 3) keeps 2.
        protoCommand.code = number - 1;
        protoCommand.bitField0 |= 1;
    }

    public static void setKind(ProtoCommand protoCommand, CommandKind commandKind) {
        protoCommand.kind = commandKind.number;
        protoCommand.bitField0 |= 2;
    }

    public static void setPayloadA(ProtoCommand protoCommand, CountedMessage countedMessage) {
        protoCommand.payload = countedMessage;
        // payloadCase 2 marks CountedMessage, 3 ProtoPayloadC and 4 ProtoPayloadB; 0 means no
        // payload has been set.
        protoCommand.payloadCase = 2;
    }

    public static void setPayloadB(ProtoCommand protoCommand, ProtoPayloadB protoPayloadB) {
        protoCommand.payload = protoPayloadB;
        protoCommand.payloadCase = 4;
    }

    public static void setPayloadC(ProtoCommand protoCommand, ProtoPayloadC protoPayloadC) {
        protoCommand.payload = protoPayloadC;
        protoCommand.payloadCase = 3;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object result;
        // Cases are offset by one: methodToInvoke 1 returns byte 1, 3 the field layout, 4 a fresh
        // instance, 5 a builder and 6 the default instance.
        switch (methodToInvoke - 1) {
            case 0:
                result = (byte) 1;
                break;
            case 2:
                ProtoCommand protoCommand = DEFAULT_INSTANCE;
                result = new MessageLayout(protoCommand, "", new Object[]{"", "", "", "", FieldType.CODE_VERIFIER, CountedMessage.class, ProtoPayloadC.class, ProtoPayloadB.class, "", FieldType.KIND_VERIFIER});
                break;
            case 3:
                result = new ProtoCommand();
                break;
            case 4:
                result = new ProtoCommandBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                result = DEFAULT_INSTANCE;
                break;
            default:
                throw null;
        }
        return result;
    }

    public final ProtoPayloadB getPayloadB() {
        // Returns the stored payload only in the B case, and the B default instance otherwise.
        if (this.payloadCase == 4) {
            return (ProtoPayloadB) this.payload;
        }
        return ProtoPayloadB.getDefaultInstance();
    }

    public static ProtoCommandBuilder newBuilder() {
        return (ProtoCommandBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
