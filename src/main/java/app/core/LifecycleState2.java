/*
 * Five lifecycle states declared from DESTROYED up to RESUMED, so their ordinals rise in that
 * order.
 */
package app.core;

public enum LifecycleState2 {
  DESTROYED,
  INITIALIZED,
  CREATED,
  STARTED,
  RESUMED
}
