/*
 * BaseModel subclass holding a single string set in its constructor.
 */
package app.core;

public final class NamedValue extends BaseModel {
   public final String value;

   public NamedValue(String value) {
      this.value = value;
   }
}
