/*
 * Message holding a count and a duration in milliseconds, with a bit field recording which of the
 * two has been set. Static setters mark presence and store the values, and dispatch answers
 * numbered requests for new instances, builders, the shared default instance and a lazily created
 * parser.
 */
package app.core;

public final class UsageStats extends StateHolderOwner {
    private int count;
    private long durationMillis;

    private static final app.core.UsageStats DEFAULT_INSTANCE;
    /**
     * volatile makes the parser assigned under the lock visible to threads that read PARSER
     * outside it.
     */
    private static volatile MessageParser PARSER;

    /**
     * Bit 1 marks count as set and bit 2 marks durationMillis. The getters return the stored value
     * whatever the bits say, so hasCount and hasDurationMillis are what tell an explicit zero from
     * an unset field.
     */
    private int bitField;

    public static void setCount(UsageStats stats, int value) {
        stats.bitField |= 1;
        stats.count = value;
    }

    public static void setDurationMillis(UsageStats stats, long value) {
        stats.bitField |= 2;
        stats.durationMillis = value;
    }

    public final int getCount() {
        return count;
    }

    public final long getDurationMillis() {
        return durationMillis;
    }

    public final boolean hasDurationMillis() {
        return (bitField & 2) != 0;
    }

    public final boolean hasCount() {
        return (bitField & 1) != 0;
    }

    // ===== Message dispatch =====

    @Override
    public final Object dispatch(int op) {
        // op is 1-based: it is shifted down by one before indexing MethodSwitchMap.values, whose
        // entry picks the case.
        switch (MethodSwitchMap.values[op - 1]) {
            case 1:
                return new UsageStats();
            case 2:
                return new ChildScopeHolder(DEFAULT_INSTANCE);
            case 3: {
                Object[] info = {"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", info);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Lazily created parser, double-checked under the class lock
                MessageParser parser = UsageStats.PARSER;
                if (parser == null) {
                    synchronized (UsageStats.class) {
                        parser = UsageStats.PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            UsageStats.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                // Case 7 and any unmatched value both end with a null result.
                break;
            default:
                com.appsflyer.internal.n.b();
                break;
        }
        return null;
    }

    // ===== Builder =====

    public static ChildScopeHolder newBuilder() {
        return (ChildScopeHolder) DEFAULT_INSTANCE.createBuilder();
    }

    // ===== Static init =====

    static {
        // The default instance is created and registered once, when the class is initialised, so
        // newBuilder and dispatch can rely on it being present.
        UsageStats instance = new UsageStats();
        DEFAULT_INSTANCE = instance;
        StateHolderOwner.registerDefaultInstance(UsageStats.class, instance);
    }
}
