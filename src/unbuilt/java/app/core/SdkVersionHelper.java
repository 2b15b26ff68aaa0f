/*
 * Reads SDK extension versions once at class load and answers whether the device runs at least the
 * VanillaIceCream release. Codename checks treat a release build, marked "REL", as never being at
 * or past any preview codename.
 */
package app.core;

import android.os.Build;

import java.util.Locale;

public final class SdkVersionHelper {
    public static final int EXTENSION_R;
    public static final int EXTENSION_S;
    public static final int EXTENSION_SDK_EXT;
    public static final int EXTENSION_T;
    public static final SdkVersionHelper INSTANCE = new SdkVersionHelper();

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        // Extension versions are read only on API 30 and above; older devices get 0 for all four.
        EXTENSION_R = sdkInt >= 30 ? ExtensionVersionReader.INSTANCE.getVersion(30) : 0;
        EXTENSION_S = sdkInt >= 30 ? ExtensionVersionReader.INSTANCE.getVersion(31) : 0;
        EXTENSION_T = sdkInt >= 30 ? ExtensionVersionReader.INSTANCE.getVersion(33) : 0;
        EXTENSION_SDK_EXT = sdkInt >= 30 ? ExtensionVersionReader.INSTANCE.getVersion(1000000) : 0;
    }

    private SdkVersionHelper() {
    }

    public static final boolean isCodenameAtLeast(String latest, String codename) {
        latest.getClass();
        codename.getClass();
        if ("REL".equals(codename)) {
            return false;
        }
        // The comparison is case-insensitive and lexicographic in the root locale. For example,
        // codename VanillaIceCream against VanillaIceCream compares as 0, so the result is true.
        String upperCase = codename.toUpperCase(Locale.ROOT);
        upperCase.getClass();
        String upperCase2 = latest.toUpperCase(Locale.ROOT);
        upperCase2.getClass();
        return upperCase.compareTo(upperCase2) >= 0;
    }

    public static final boolean isAtLeastVanillaIceCream() {
        int i = Build.VERSION.SDK_INT;
        // API 35 and above returns true. API 34 counts only when its preview codename sorts at or
        // after VanillaIceCream. Anything lower returns false.
        if (i < 35) {
            if (i < 34) {
                return false;
            }
            String CODENAME = Build.VERSION.CODENAME;
            CODENAME.getClass();
            if (!isCodenameAtLeast("VanillaIceCream", CODENAME)) {
                return false;
            }
        }
        return true;
    }
}
