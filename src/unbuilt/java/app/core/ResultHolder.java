/*
 * Holds an SDK version and a results list that starts empty. The constructor reads
 * ResultEntries.getEntries() but adds nothing to results, and it keeps no reference to
 * overrideTag.
 */
package app.core;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ResultHolder {
  @NotNull public final ArrayList results;
  public final int sdkVersion;

  public ResultHolder(int sdkVersion, @NotNull String overrideTag) {
    this.sdkVersion = sdkVersion;
    this.results = new ArrayList(0);
    Iterable entries = (Iterable) ResultEntries.getEntries();
    new ArrayList();

    // The entries are only walked, nothing is collected from them.
    for (ResultEntry entry : (Iterable<ResultEntry>) entries) {
    }

  }
}
