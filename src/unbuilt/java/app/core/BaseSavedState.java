/*
 * Abstract base that passes zero to its parent constructor and exposes a zero flags constant.
 */
package app.core;

  public abstract class BaseSavedState extends IntegrityServiceStub implements IntegrityServiceApi {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  protected BaseSavedState() {
    super(0);
  }
}
