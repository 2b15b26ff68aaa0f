/*
 * Protocol-buffer message holding a type code, a flag, a string and an item list, with presence
 * bits kept in bitField. One default instance is created and registered at class load, and
 * dynamicMethod is the single entry point through which the runtime asks for new instances,
 * builders, schema info, the default instance or the shared parser.
 */
package app.core;

import java.util.List;

public final class ConfigMessage3 extends StateHolderOwner {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField;
    private int type_;
    private boolean flag_;
    private String code_ = "";
    private MessageFieldList items_ = ProtoUtils.emptyList;

    static {
        ConfigMessage3 configMessage1 = new ConfigMessage3();
        DEFAULT_INSTANCE = configMessage1;
        StateHolderOwner.registerDefaultInstance(ConfigMessage3.class, configMessage1);
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getItemsCount() {
        return this.items_.size();
    }

    /**
     * Maps stored type 0 to 6 onto 1 to 7; any other stored value yields 0, which is returned as
     * 1. For example type_ 3 gives 4, and type_ 9 gives 0 and then 1.
     */
    public final int getTypeNumber() {
        int typeNumber;
        switch (this.type_) {
            case 0:
                typeNumber = 1;
                break;
            case 1:
                typeNumber = 2;
                break;
            case 2:
                typeNumber = 3;
                break;
            case 3:
                typeNumber = 4;
                break;
            case 4:
                typeNumber = 5;
                break;
            case 5:
                typeNumber = 6;
                break;
            case 6:
                typeNumber = 7;
                break;
            default:
                typeNumber = 0;
                break;
        }
        return typeNumber == 0 ? 1 : typeNumber;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // methodToInvoke is one-based, so it is shifted before indexing the lookup table; passing
        // 0 throws ArrayIndexOutOfBoundsException.
        switch (ProtoMethodMap.indices[methodToInvoke - 1]) {
            case 1:
                return new ConfigMessage3();
            case 2:
                return new MessageBuilder4(DEFAULT_INSTANCE);
            case 3:
                Object[] fieldInfo = {"", "", TypeVerifier.verifier, "", "", ""};
                ConfigMessage3 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", fieldInfo);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Lazily create the shared parser with double-checked locking
                MessageParser localParser = parser;
                if (localParser == null) {
                    synchronized (ConfigMessage3.class) {
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new DefaultParser();
                            parser = localParser;
                        }
                    }
                }
                return localParser;
            case 6:
                // Answers 1 as a boxed Byte without inspecting any field.
                return (byte) 1;
            case 7:
                return null;
            default:
                com.appsflyer.internal.n.b();
                return null;
        }
    }

    public final String getLabel() {
        return this.code_;
    }

    public final List getItemsList() {
        return this.items_;
    }

    public final boolean getFlag() {
        return this.flag_;
    }

    /**
     * Presence is read only from bitField: bit value 4 here, 2 for hasLabel and 1 for hasType.
     */
    public final boolean hasCode() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasLabel() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasType() {
        return (this.bitField & 1) != 0;
    }
}
