/*
 * Declares two separate shared instances of a marker subclass, FIRST and SECOND.
 */
package app.core;

public final class Sentinel extends AbstractMarker {

  public static final Sentinel FIRST = new Sentinel();
  public static final Sentinel SECOND = new Sentinel();
}
