/*
 * Holds an int start, an int end and a Function1 mapper, all fixed at construction.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class RangeMapping {

  public final int start;
  public final int end;
  public final Function1 mapper;

  public RangeMapping(int start, int end, Function1 mapper) {
    this.start = start;
    this.end = end;
    this.mapper = mapper;
  }
}
