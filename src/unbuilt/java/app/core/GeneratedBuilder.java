/*
 * Builder that hands its default instance straight to MessageBuilder2.
 */
package app.core;

public final class GeneratedBuilder extends MessageBuilder2 {
    public GeneratedBuilder(StateHolderOwner defaultInstanceForType) {
        super(defaultInstanceForType);
    }
}
