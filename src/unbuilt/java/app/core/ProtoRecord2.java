/*
 * Protocol-buffer-style message with flags, a version and a nested record. Its default instance is
 * registered with StateHandle when the class loads and parseFrom uses it for parsing.
 * dynamicMethod answers the framework's numbered requests.
 */
package app.core;

public final class ProtoRecord2 extends StateHandle {
    private static final ProtoRecord2 DEFAULT_INSTANCE = new ProtoRecord2();
    private int flags_;
    private int version_;
    private NestedRecord nestedRecord_;

    static {
        StateHandle.registerDefault(ProtoRecord2.class, DEFAULT_INSTANCE);
    }

    public static ProtoRecord2 parseFrom(byte[] bytes) throws ProtoParseException {
        return (ProtoRecord2) StateHandle.parseBytes(DEFAULT_INSTANCE, bytes);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The switch is on method minus one: 1 gives the byte 1, 3 the schema info, 4 a new empty
        // record, 5 an EqWrapper of the default, and 6 the default itself. Any other value throws.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objArr0 = {"", "", ""};
                return new MessageSchemaInfo(ProtoRecord2.DEFAULT_INSTANCE, "", objArr0);
            }
            case 3: {
                return new ProtoRecord2();
            }
            case 4: {
                return new EqWrapper(ProtoRecord2.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoRecord2.DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }

    /**
     * An unset nested record reads as its default instance, so callers never get null.
     */
    public final NestedRecord getNestedRecord() {
        NestedRecord nestedRecord = this.nestedRecord_;
        if (nestedRecord == null) {
            nestedRecord = NestedRecord.getDefault();
        }
        return nestedRecord;
    }

    /**
     * Tests bit value 2 of flags_: flags 3 gives true and flags 1 gives false.
     */
    public final boolean hasFlagBit() {
        return (this.flags_ & 2) != 0;
    }
}
