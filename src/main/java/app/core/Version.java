/*
 * Immutable major.minor.patch triple that prints as "1.2.3" and compares equal only when all three
 * numbers match. hashCode folds the parts with multiplier 31: for 1.2.3, (1*31+2)*31+3 = 1026.
 */
package app.core;

public final class Version {
   public final int major;
   public final int minor;
   public final int patch;

   public Version(int major, int minor, int patch) {
      super();
      this.major = major;
      this.minor = minor;
      this.patch = patch;
   }

   public String toString() {
      return this.major + "." + this.minor + "." + this.patch;
   }

   public int hashCode() {
      return ((Integer.hashCode(this.major) * 31 + Integer.hashCode(this.minor)) * 31 + Integer.hashCode(this.patch));
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Version)) {
         return false;
      }
      Version that = (Version)other;
      return this.major == that.major && this.minor == that.minor && this.patch == that.patch;
   }
}
