/*
 * Checked exception that carries another throwable as its cause. By the Exception(Throwable)
 * constructor, its message is the cause's toString.
 */
package app.core;

public final class WrappedException extends Exception {
   public WrappedException(Throwable cause) {
      super(cause);
   }
}
