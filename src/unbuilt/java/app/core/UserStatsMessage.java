/*
 * Message class holding an optional payload and a timestamp, with bitField recording which of the
 * two have been set. A single DEFAULT_INSTANCE is created and registered in the static block.
 * newBuilder and dynamicMethod derive builders and new instances from that instance, and the
 * static setters write fields directly on a given message.
 */
package app.core;

public final class UserStatsMessage extends StateHandle {
    private static final UserStatsMessage DEFAULT_INSTANCE;
    private int bitField;
    private PayloadMessage payload;
    private long timestampMillis;

    static {
        UserStatsMessage userStatsMessage = new UserStatsMessage();
        DEFAULT_INSTANCE = userStatsMessage;
        StateHandle.registerDefaultInstance(UserStatsMessage.class, userStatsMessage);
    }

    public static ForwardingStateHolder newBuilder() {
        return (ForwardingStateHolder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setPayload(UserStatsMessage userStatsMessage, PayloadMessage value) {
        userStatsMessage.payload = value;
        // Bit 1 marks the payload as set and bit 2 the timestamp. The setters only OR bits in, so
        // a field once marked stays marked.
        userStatsMessage.bitField |= 1;
    }

    public static void setTimestampMillis(UserStatsMessage userStatsMessage, long timestampMillis) {
        userStatsMessage.bitField |= 2;
        userStatsMessage.timestampMillis = timestampMillis;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // With i - 1 as the case, i = 1 returns the byte 1, 3 the MessageInfo, 4 a new instance, 5
        // a builder and 6 DEFAULT_INSTANCE. Any other i, including 2, reaches throw null, which
        // raises NullPointerException.
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ForwardingStateHolder(DEFAULT_INSTANCE);
                }
                return new UserStatsMessage();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
