package app.core;

/**
 * A MessageBuilder2 subclass that only forwards its message to the superclass constructor.
 */
public final class ProtoBuilder2 extends MessageBuilder2
{
    public ProtoBuilder2(final StateHolderOwner stateHolderOwner) {
        super(stateHolderOwner);
    }
}
