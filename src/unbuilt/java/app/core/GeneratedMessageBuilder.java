/*
 * Builder subclass that passes its default message instance straight to the parent builder.
 */
package app.core;

public final class GeneratedMessageBuilder extends MessageBuilder2 {
    public GeneratedMessageBuilder(StateHolderOwner defaultInstance) {
        super(defaultInstance);
    }
}
