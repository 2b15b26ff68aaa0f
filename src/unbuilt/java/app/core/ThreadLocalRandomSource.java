/*
 * PlatformRandomBase that serves nextInt and getRandom from the calling thread's
 * ThreadLocalRandom. Both constructors pass 0 to the base class.
 */
package app.core;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;

public final class ThreadLocalRandomSource extends PlatformRandomBase {

  public ThreadLocalRandomSource() {
    super(0);
  }

  @Override
  public final int nextInt(int from, int until) {
    // The range runs from from, included, up to until, excluded; ThreadLocalRandom throws
    // IllegalArgumentException unless from is less than until.
    return ThreadLocalRandom.current().nextInt(from, until);
  }

  @Override
  @NotNull
  public final Random getRandom() {
    // The instance belongs to the current thread and is meant to be used only on that thread.
    ThreadLocalRandom random = ThreadLocalRandom.current();
    return random;
  }

  public ThreadLocalRandomSource(int ignored) {
    super(0);
  }
}
