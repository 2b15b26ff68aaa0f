/*
 * Holds one Settings object; class loading runs a few setup calls and then builds DEFAULT around
 * Settings(7).
 */
package app.core;

import java.util.Arrays;

public final class ConfigHolder
{
    public static final  ConfigHolder DEFAULT;
    public final        Settings          settings;
    
    static
    {
        // The single byte of "*"
        final byte[] star = {42};
        new ByteSequence(Arrays.copyOf(star, 1));
        kotlin.collections.a.c("*");
        DEFAULT = new ConfigHolder(new Settings(7));
    }
    
    public ConfigHolder(final Settings settings)
    {
        this.settings = (settings);
    }
 
}
