/*
 * Reads the coroutine channel buffer setting once at class load, passing 64 and the bounds 1 and
 * 2147483646.
 */
package app.core;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int DEFAULT_BUFFER = (int) ThemeColors.getLongProperty("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
}
