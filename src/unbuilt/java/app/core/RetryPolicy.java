/*
 * Stateless factory whose instances are all equal: equals checks the exact class, hashCode comes
 * from the class name so it stays consistent with equals, and toString returns "Retry".
 */
package app.core;

public final class RetryPolicy extends DefaultFactory {

  public RetryPolicy() {}

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj != null) {
      Class<?> otherCls = obj.getClass();
      if (RetryPolicy.class == otherCls) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return RetryPolicy.class.getName().hashCode();
  }

  @Override
  public final String toString() {
    return "Retry";
  }
}
