/*
 * A settings record whose static setters write one field each and set its bit in bitField: 0x1
 * timeout, 0x4 name, 0x8 label, 0x10 token, 0x20 region. dispatch returns a marker byte, schema,
 * new record, builder or the shared default that the static block registers.
 */
package app.core;

public final class SettingsProto extends StateHandle {
   
    private static final SettingsProto DEFAULT_INSTANCE;
    private int bitField;
    private int timeoutSeconds;
    private int retryCount;
    private String name_ = "";
    private String label_ = "";
    private String token_ = "";
    private String region_ = "";

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.makeBuilder();
    }

    public static void setName(SettingsProto settings, String name) {
        settings.bitField |= 0x4;
        settings.name_ = name;
    }

    public static void clearLabel(SettingsProto settings) {
        settings.bitField |= 0x8;
        settings.label_ = "";
    }

    @Override
    public final Object dispatch(int i) {
        // The switch uses i - 1, so i = 1 gives byte 1, 3 the schema, 4 a new record, 5 a builder,
        // 6 the default; 2 or any other value throws NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawSchema(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new SettingsProto();
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        SettingsProto instance = new SettingsProto();
        DEFAULT_INSTANCE = instance;
        StateHandle.registerDefault(SettingsProto.class, instance);
    }

    public static void setTimeoutDefault(SettingsProto settings) {
        settings.bitField |= 0x1;
        settings.timeoutSeconds = 24;
    }

    public static void setToken(SettingsProto settings, String token) {
        // A null token throws NullPointerException here, before bitField or the field changes.
        token.getClass();
        settings.bitField |= 0x10;
        settings.token_ = token;
    }

    public static void setRegion(SettingsProto settings, String region) {
        region.getClass();
        settings.bitField |= 0x20;
        settings.region_ = region;
    }
}
