/*
 * Declares five enum constants with no fields or methods; ordinals follow declaration order, so
 * ON_CONFIGURE is 0.
 */
package app.core;

public enum DatabaseLifecycle {

   ON_CONFIGURE(),

   ON_CREATE(),

   ON_UPGRADE(),

   ON_DOWNGRADE(),

   ON_OPEN()

}
