/*
 * Thin subclass of MessageBuilder3 that only hands its MessageLite to the superclass constructor.
 */
package app.core;

public final class SectionWrapper extends MessageBuilder3 {
    public SectionWrapper(MessageLite messageLite) {
        super(messageLite);
    }
}
