/*
 * Checked exception that carries only a message, with no cause or extra fields.
 */
package app.core;

public final class DecodeException extends Exception {
  public DecodeException(String message) {
    super(message);
  }
}
