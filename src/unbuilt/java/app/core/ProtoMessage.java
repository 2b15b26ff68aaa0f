/*
 * Message type with a single string value case. Its default instance is registered with
 * StateHandle when the class loads, and dynamicMethod answers the runtime's numbered requests.
 */
package app.core;

public final class ProtoMessage extends StateHandle {

    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    private int valueCase = 0;

    private Object stringValue;

    static {
        StateHandle.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public ProtoMessage() {
    }

    public static PrefsWriter newBuilder() {
        return (PrefsWriter) DEFAULT_INSTANCE.createInstance();
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setStringValue(String value, ProtoMessage view) {
        // getClass rejects a null value with NullPointerException before case 3 is marked active.
        value.getClass();
        view.valueCase = 3;
        view.stringValue = value;
    }

    // Operations requested by the message runtime, selected by number.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object[] objArr;
        // The number is shifted down by one: 1 returns byte 1, 3 the message info, 4 a new
        // message, 5 a builder, and 6 the default instance.
        return switch (methodToInvoke - 1) {
            case 0 -> (byte) 1;
            case 2 -> {
                objArr = new Object[]{
                        "", "",
                        PayloadMessage.class,
                        FieldTag.class};
                yield new MessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            case 3 -> new ProtoMessage();
            case 4 -> new PrefsWriter(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            default -> throw null;
        };
    }

}
