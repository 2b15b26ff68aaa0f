/*
 * Protocol-buffer-lite style message holding an int, a flag and two SettingsProto2 configs, with
 * bitField0 recording which fields were set. The static setters write a field together with its
 * presence bit, the has methods read those bits, and the config getters fall back to a default
 * when unset. dynamicMethod answers the runtime's requests for new instances, builders, message
 * info, the default instance and a lazily created parser.
 */
package app.core;

public final class ConfigMessage extends StateHolderOwner {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Presence bits: 1 intValue, 2 primaryConfig, 4 secondaryConfig, 8 enabled; e.g. after
     * setIntValue and setEnabled it holds 9.
     */
    private int bitField0;
    private boolean enabled;
    private int intValue;
    private SettingsProto2 primaryConfig;
    private SettingsProto2 secondaryConfig;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        // The shared default instance is registered against ConfigMessage.class so the base class
        // can find it.
        StateHolderOwner.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public static void setIntValue(ConfigMessage configMessage, int i) {
        configMessage.bitField0 |= 1;
        configMessage.intValue = i;
    }

    public static void setPrimaryConfig(ConfigMessage configMessage, SettingsProto2 settingsProto2) {
        configMessage.primaryConfig = settingsProto2;
        configMessage.bitField0 |= 2;
    }

    public static void setEnabled(ConfigMessage configMessage, boolean enabled) {
        configMessage.bitField0 |= 8;
        configMessage.enabled = enabled;
    }

    public static ViewModelWrapper newBuilder() {
        return (ViewModelWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean hasSecondaryConfig() {
        return (this.bitField0 & 4) != 0;
    }

    public static void setSecondaryConfig(ConfigMessage configMessage, SettingsProto2 settingsProto2) {
        settingsProto2.getClass();
        configMessage.secondaryConfig = settingsProto2;
        configMessage.bitField0 |= 4;
    }

    @Override // app.core.StateHolderOwner
    public final Object dynamicMethod(int i) {
        // ProtoMethodSwitch.ordinals maps i to a case, so i is expected to start at 1.
        switch (ProtoMethodSwitch.ordinals[i - 1]) {
            case 1:
                return new ConfigMessage();
            case 2:
                return new ViewModelWrapper(DEFAULT_INSTANCE);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile PARSER is read once without the lock, then
                // rechecked under the class lock so only one parser is ever stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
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

    public final int getIntValue() {
        return this.intValue;
    }

    public final SettingsProto2 getPrimaryConfig() {
        SettingsProto2 settingsProto2 = this.primaryConfig;
        // An unset config yields SettingsProto2's default instance rather than null.
        return settingsProto2 == null ? SettingsProto2.getDefaultInstance() : settingsProto2;
    }

    public final SettingsProto2 getSecondaryConfig() {
        SettingsProto2 settingsProto2 = this.secondaryConfig;
        return settingsProto2 == null ? SettingsProto2.getDefaultInstance() : settingsProto2;
    }

    public final boolean getEnabled() {
        // Returns false until setEnabled runs; hasEnabled tells an unset flag from an explicit
        // false.
        return this.enabled;
    }

    public final boolean hasIntValue() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 8) != 0;
    }
}
