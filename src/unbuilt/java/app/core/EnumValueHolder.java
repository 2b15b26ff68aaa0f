/*
 * Pairs an enum value with the data source handed to its superclass.
 */
package app.core;

public final class EnumValueHolder extends DataSourceHolder {
   public final Enum value;

   public EnumValueHolder(DataSource source, Enum value) {
      super(source);
      this.value = value;
   }
}
