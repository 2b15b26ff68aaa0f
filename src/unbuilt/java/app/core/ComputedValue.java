/*
 * Display value computed once at construction from the key's composite value and returned
 * unchanged by getDisplayName.
 */
package app.core;

public final class ComputedValue extends BaseValue {
   public final StringPairKey source;
   public final String value;

   public ComputedValue(StringPairKey source) {
      super();
      this.source = source;
      this.value = source.compositeValue();
   }

   @Override
   public final String getDisplayName() {
      return this.value;
   }
}
