/*
 * Records whether the device is rooted and requires at construction that Build.VERSION.RELEASE and
 * CODENAME are non-null. The release and codename are not stored but read from Build again by
 * equals, hashCode and toString.
 */
package app.core;

import android.os.Build;

public final class OsData {
  public final boolean rooted;

  public OsData(boolean rooted) {
    String release = Build.VERSION.RELEASE;
    String codeName = Build.VERSION.CODENAME;
    if (release == null) {
      // The throw null only runs if fail returns, and then raises NullPointerException.
      Preconditions2.fail("Null osRelease");
      throw null;
    } else if (codeName == null) {
      Preconditions2.fail("Null osCodeName");
      throw null;
    } else {
      this.rooted = rooted;
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OsData) {
      OsData osData = (OsData) o;
      return Build.VERSION.RELEASE.equals(Build.VERSION.RELEASE)
          && Build.VERSION.CODENAME.equals(Build.VERSION.CODENAME) && rooted == osData.rooted;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes release, codename and the flag with multiplier 1000003; the flag contributes 1231 when
    // rooted and 1237 otherwise, as Boolean.hashCode does.
    return ((((Build.VERSION.RELEASE.hashCode() ^ 1000003) * 1000003) ^ Build.VERSION.CODENAME
        .hashCode()) * 1000003) ^ (true != rooted ? 1237 : 1231);
  }

  @Override
  public final String toString() {
    return "OsData{osRelease=" + Build.VERSION.RELEASE + ", osCodeName=" + Build.VERSION.CODENAME
        + ", isRooted=" + rooted + "}";
  }
}
