/*
 * Holds one SwitchingExecutor and one BoundedPool, created at class load and shared through static
 * fields.
 */
package app.core;

public abstract class SharedInstances {
  public static final SwitchingExecutor sharedHolder = new SwitchingExecutor();
  public static final BoundedPool boundedPool = new BoundedPool(4);
}
