package app.core;

/**
 * Three distinct marker instances, compared by identity.
 */
public final class FlowSentinel extends BaseModel {
    public static final FlowSentinel SENTINEL_A = new FlowSentinel();
    public static final FlowSentinel SENTINEL_B = new FlowSentinel();
    public static final FlowSentinel SENTINEL_C = new FlowSentinel();
}
