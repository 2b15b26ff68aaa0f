/*
 * Binary version that copies its input array and carries a strict flag. isCompatibleWith checks
 * this version against an upper bound: the larger of the other version and a fixed limit, BASE
 * when strict and NEXT otherwise. Versions with major 0 or exactly 1.0 are never compatible.
 */
package app.core;

import java.util.Arrays;
import java.util.Objects;

public final class SemanticVersion2 extends BinaryVersion {
    public static final SemanticVersion2 BASE;
    public static final SemanticVersion2 NEXT;
    public final boolean strict;

    public SemanticVersion2(int[] versionArray, boolean strict) {
        super(Arrays.copyOf(Objects.requireNonNull(versionArray), versionArray.length));
        this.strict = strict;
    }

    /**
     * The limit replaces other when the limit is higher by major, or by minor when majors match.
     * The result is true only when this major.minor does not exceed that bound. Example:
     * non-strict, with NEXT at 2.3 and other 1.0, the bound becomes 2.3, so 2.3 is compatible and
     * 2.4 is not.
     */
    public final boolean isCompatibleWith(SemanticVersion2 other) {
        other.getClass();
        SemanticVersion2 version = this.strict ? BASE : NEXT;
        int major = this.major;
        int minor = this.minor;
        int limitMajor = version.major;
        int otherMajor = other.major;
        if (limitMajor > otherMajor || (limitMajor >= otherMajor && version.minor > other.minor)) {
            other = version;
        }
        int targetMajor = other.major;
        if (major == 1 && minor == 0) {
            return false;
        }
        if (major == 0) {
            return false;
        }
        return !(major > targetMajor || (major >= targetMajor && minor > other.minor));
    }

    static {
        SemanticVersion2 semanticVersion = new SemanticVersion2(new int[]{2, 2, 0}, false);
        BASE = semanticVersion;
        SemanticVersion2 semanticVersion2;

        // NEXT is built from BASE's major and minor. A 1.9 base rolls over to 2.0.0, and any other
        // base bumps the minor with patch 0, so a 2.2 base gives 2.3.0.
        int minor = semanticVersion.minor;
        int major = semanticVersion.major;
        if (major == 1 && minor == 9) {
            semanticVersion2 = new SemanticVersion2(new int[]{2, 0, 0}, false);
        } else {
            semanticVersion2 = new SemanticVersion2(new int[]{major, minor + 1, 0}, false);
        }
        NEXT = semanticVersion2;
        new SemanticVersion2(new int[0], false);
    }
}
