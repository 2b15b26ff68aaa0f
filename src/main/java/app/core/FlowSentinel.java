package app.core;

/**
 * Three distinct marker instances, compared by identity: the translation practice's opening
 * message, its last-sentence message and a skipped sentence's message.
 */
public final class FlowSentinel extends BaseModel {
    public static final FlowSentinel INTRO = new FlowSentinel();
    public static final FlowSentinel LAST_SENTENCE = new FlowSentinel();
    public static final FlowSentinel SKIPPED = new FlowSentinel();
}
