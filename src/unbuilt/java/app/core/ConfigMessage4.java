/*
 * A message built on StateHandle. A shared default instance is registered when the class loads,
 * and it backs newBuilder, parseFrom and dynamicMethod. Three payload kinds share payload_, and
 * payloadCase_ records which one is held, so setting one payload replaces another. bitField
 * records which of the remaining fields have been set.
 */
package app.core;

public final class ConfigMessage4 extends StateHandle {
    private static final ConfigMessage4 DEFAULT_INSTANCE;
    /**
     * Bit 1 marks sourceIndex_, bit 2 marks statsPayload_ and bit 4 marks durationMs_.
     */
    private int bitField;
    private Object payload_;
    /**
     * 0 means no payload is held. The setters use 4 for a log payload, 6 for a network payload and
     * 7 for a session payload.
     */
    private int payloadCase_ = 0;
    private int durationMs_;
    private int sourceIndex_;
    private StatsPayload statsPayload_;

    static {
        ConfigMessage4 instance = new ConfigMessage4();
        DEFAULT_INSTANCE = instance;
        StateHandle.registerDefaultInstance(ConfigMessage4.class, instance);
    }

    public static void setSessionPayload(ConfigMessage4 message, SessionPayload payload) {
        message.payload_ = payload;
        message.payloadCase_ = 7;
    }

    public static void setNetworkPayload(ConfigMessage4 message, NetworkPayload payload) {
        message.payload_ = payload;
        message.payloadCase_ = 6;
    }

    public static void setSourceIndex(ConfigMessage4 message, int index) {
        // The stored value is one less than the argument, so 3 is stored as 2.
        message.sourceIndex_ = index - 1;
        message.bitField |= 1;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage4 parseFrom(byte[] bArr) throws IoFailureException {
        return (ConfigMessage4) StateHandle.parseFromBytes(DEFAULT_INSTANCE, bArr);
    }

    public static void setDuration(ConfigMessage4 message, DurationType durationType) {
        message.durationMs_ = durationType.value;
        message.bitField |= 4;
    }

    public static void setStatsPayload(ConfigMessage4 message, StatsPayload payload) {
        message.statsPayload_ = payload;
        message.bitField |= 2;
    }

    public static void setLogPayload(ConfigMessage4 message, LogPayload payload) {
        message.payload_ = payload;
        message.payloadCase_ = 4;
    }

    @Override // app.core.StateHandle
    public final Object dynamicMethod(int i) {
        // The switch is on i - 1, so i = 4 yields a new message and i = 6 the default instance.
        // Any i other than 1 or 3 through 6 reaches throw null, which raises a
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            default:
                throw null;
            case 2:
                return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", EnumVerifiers.sourceVerifier, "", LogPayload.class, "", EnumVerifiers.durationVerifier, NetworkPayload.class, SessionPayload.class});
            case 3:
                return new ConfigMessage4();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final SessionPayload getSessionPayload() {
        if (this.payloadCase_ == 7) {
            return (SessionPayload) this.payload_;
        }
        // Any other case, including no payload or a log or network payload, returns
        // SessionPayload's default instance instead of null.
        return SessionPayload.getDefaultInstance();
    }
}
