/*
 * Message type with name and description strings whose default instance is created and registered
 * with StateHolderOwner when the class loads. dynamicMethod answers requests by index with a new
 * instance, a builder, schema info, the default instance or a lazily created shared parser.
 * getName reads the stored name.
 */
package app.core;

public final class DataMessage extends StateHolderOwner {
    private static final DataMessage DEFAULT_INSTANCE;
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built parser.
     */
    private static volatile MessageParser parser;
    private int bitField;
    private String name_ = "";
    private String description_ = "";

    static {
        DataMessage defaultInstance = new DataMessage();
        DEFAULT_INSTANCE = defaultInstance;
        StateHolderOwner.registerDefaultInstance(DataMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The argument minus one indexes TypeOwner.switchMap, and the case labels match the
        // table's values, not the raw argument; an argument of 1, for example, reads switchMap[0].
        switch (TypeOwner.switchMap[methodToInvoke - 1]) {
            case 1:
                return new DataMessage();
            case 2:
                return new DataMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked lazy creation of the shared parser.
                MessageParser current = parser;
                MessageParser result = current;
                if (current == null) {
                    synchronized (DataMessage.class) {
                        MessageParser latest = parser;
                        result = latest;
                        if (latest == null) {
                            result = new DefaultInstanceParser();
                            parser = result;
                        }
                    }
                }
                return result;
            case 6:
                // Returned as a boxed Byte holding 1.
                return (byte) 1;
            case 7:
                return null;
            default:
                com.appsflyer.internal.n.b();
                return null;
        }
    }

    public final String getName() {
        return this.name_;
    }
}
