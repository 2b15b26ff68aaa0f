/*
 * Base for flagged contracts that passes zero to its parent constructor.
 */
package app.core;

public abstract class BaseFlagged extends IntegrityServiceStub implements FlaggedContract {
   public static final int DEFAULT_FLAGS = 0;

   protected BaseFlagged() {
      super(0);
   }
}
