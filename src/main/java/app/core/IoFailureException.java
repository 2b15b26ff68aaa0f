/*
 * Checked IOException subclass with two constructors, one taking a message and one taking a
 * message and a cause, both passed straight to IOException.
 */
package app.core;

import java.io.IOException;

public class IoFailureException extends IOException {
  public IoFailureException(String message) {
    super(message);
  }

  public IoFailureException(String message, Throwable cause) {
    super(message, cause);
  }
}
