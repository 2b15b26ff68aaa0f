/*
 * Lists three integer encoding choices, with ordinals 0 to 2 in declared order.
 */
package app.core;

public enum IntegerEncoding {
  DEFAULT,
  SIGNED,
  FIXED
}
