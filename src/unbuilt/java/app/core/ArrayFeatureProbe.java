package app.core;

// Ordinal lookup table used by a switch over an enum.
public abstract class ArrayFeatureProbe {
    public static final int[] SWITCH_MAPPING;

    static {
        // One slot per enum ordinal; ordinals left unset map to 0.
        int[] mapping = new int[EnumTables.values(2).length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAPPING = mapping;
    }
}
