/*
 * Message type whose single default instance is created and registered with LiteMessage when the
 * class loads. dynamicMethod answers numbered requests with that instance, a new instance, a
 * builder or message info.
 */
package app.core;

public final class EmptyMessage extends LiteMessage
{
    private static final EmptyMessage DEFAULT_INSTANCE;
    private              int          presenceBits;
    private int value;
    
    static
    {
        LiteMessage.registerDefaultInstance(EmptyMessage.class, (LiteMessage)(DEFAULT_INSTANCE = new EmptyMessage()));
    }
    
    public static EmptyMessage getDefaultInstance() {
        return EmptyMessage.DEFAULT_INSTANCE;
    }
    
    @Override
    public final Object dynamicMethod(final int n) {
        // Cases are on n - 1: n 1 returns byte 1, 3 builds MessageInfo from the default instance,
        // 4 a new message, 5 a builder and 6 the default instance; n 2 and any other value throw
        // NullPointerException.
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                final Object[] array = { "", "", ValueVerifier.INSTANCE };
                final EmptyMessage defaultInstance = EmptyMessage.DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", array);
            }
            case 3: {
                return new EmptyMessage();
            }
            case 4: {
                return new MessageBuilder(EmptyMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return EmptyMessage.DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }
}
