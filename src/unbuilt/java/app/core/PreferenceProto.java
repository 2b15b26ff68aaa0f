/*
 * Message class with a name, an enabled flag and two nested messages, with field presence tracked
 * in bitField. dynamicMethod answers numbered requests with a new instance, a builder, message
 * info, the default instance or a parser.
 */
package app.core;

public final class PreferenceProto extends StateHolderOwner {
    /**
     * Presence bits read by the has methods: 1 settings, 2 preferences, 4 enabled, 8 name.
     */
    private int bitField;
    private boolean enabled;
    private String name;
    private PreferencesMessage preferences;
    private ConfigMessage3 settings;
    /**
     * Created before the static block registers it with StateHolderOwner, since static
     * initializers run in textual order.
     */
    private static final PreferenceProto DEFAULT_INSTANCE = new PreferenceProto();
    private static volatile MessageParser PARSER;

    static {
        StateHolderOwner.registerDefaultInstance(PreferenceProto.class, DEFAULT_INSTANCE);
    }

    public PreferenceProto() {
        this.name = "";
    }

    /**
     * Sets the name's presence bit along with the value, so hasName then returns true.
     */
    public static void setName(PreferenceProto proto, String name) {
        proto.bitField |= 8;
        proto.name = name;
    }

    @Override // app.core.StateHolderOwner
    public final Object dynamicMethod(int i) {
        switch (ProtoMethodSwitch.CASES[i - 1]) {
            case 1:
                return new PreferenceProto();
            case 2:
                return new PreferenceProtoBuilder(DEFAULT_INSTANCE);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The parser is created lazily with double-checked locking: PARSER is volatile and
                // rechecked under the class lock, so concurrent first calls publish a single
                // DefaultParser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    MessageParser parser;
                    synchronized (PreferenceProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                break;
            default:
                com.appsflyer.internal.n.b();
                break;
        }
        return null;
    }

    public final PreferencesMessage getPreferences() {
        // An unset nested message reads as its type's default instance rather than null.
        PreferencesMessage preferences = this.preferences;
        return preferences == null ? PreferencesMessage.getDefaultInstance() : preferences;
    }

    public final ConfigMessage3 getSettings() {
        ConfigMessage3 settings = this.settings;
        return settings == null ? ConfigMessage3.getDefaultInstance() : settings;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasEnabled() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasPreferences() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasName() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasSettings() {
        return (this.bitField & 1) != 0;
    }

    public static PreferenceProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
