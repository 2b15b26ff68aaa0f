/*
 * Lists the CPU architectures the app tells apart and keeps a map from ABI name strings to them,
 * filled once when the enum loads; lookups of absent names return null.
 */
package app.core;

import java.util.HashMap;

public enum CpuArchitecture {
    X86_32,
    X86_64,
    ARM_UNKNOWN,
    PPC,
    PPC64,
    ARMV6,
    ARMV7,
    UNKNOWN,
    ARMV7S,
    ARM64;

    // ABI name to architecture
    public static final HashMap<String, CpuArchitecture> ABI_MAP;

    static {
        HashMap<String, CpuArchitecture> hashMap = new HashMap<>(4);
        ABI_MAP = hashMap;
        hashMap.put("armeabi-v7a", ARMV7);
        hashMap.put("armeabi", ARMV6);
        hashMap.put("", ARM64);
        hashMap.put("", X86_32);
    }
}
