/*
 * Static helpers that resolve a ClassId from an encoded name, throw for a missing saved-state key,
 * build a ConfigHolder6 from a defaults bitmask and zigzag-decode integers.
 */
package app.core;

import java.util.Set;

public abstract class SavedStateUtils {

  public static final ClassId stateFor(String name, ClassId module) {
    return module.resolve(KeyCodec.encode(name));
  }

  /**
   * Always throws IllegalArgumentException naming the key; a null key fails first with
   * NullPointerException.
   */
  public static final void throwMissingState(String key) {
    key.getClass();
    throw new IllegalArgumentException(
        Preconditions.concat(
            "No valid saved state was found for the key '",
            key,
            "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
  }

  // Each set bit of mask marks an argument left at its default value.
  public static ConfigHolder6 newConfig(
      SupertypeScope struct,
      boolean newFileFormatArg,
      Provider2 astProvider,
      int mask) {
    // Bit 1 forces newFileFormat to false, bit 2 turns useLongLiterals off, and bit 4 drops
    // astProvider so the set is null; for example, mask 5 gives false, true and no set.
    boolean newFileFormat = (mask & 1) != 0 ? false : newFileFormatArg;
    boolean useLongLiterals = (mask & 2) == 0;
    if ((mask & 4) != 0) {
      astProvider = null;
    }
    Set set = astProvider != null ? IntArrays.singletonSet(astProvider) : null;
    return new ConfigHolder6(struct, useLongLiterals, newFileFormat, set, 34);
  }

  public static int decodeZigZagInt(int varintValue) {
    // Zigzag decoding maps even inputs to non-negative results and odd inputs to negative ones: 4
    // gives 2, and 3 gives -2.
    int decrypt32 = (varintValue >>> 1) ^ -(varintValue & 1);
    return decrypt32;
  }

  public static long decodeZigZagLong(long varintValue) {
    long decodeLong = (varintValue >>> 1) ^ -(varintValue & 1);
    return decodeLong;
  }
}
