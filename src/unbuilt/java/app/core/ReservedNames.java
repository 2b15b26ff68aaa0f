/*
 * Holds one shared store of three fixed reserved short names.
 */
package app.core;

public abstract class ReservedNames {
   public static final Store RESERVED_NAMES = Store.of("nm", "hd", "it");
}
