/*
 * Produces a value from its list according to a kind set at construction. Kind 0 maps each entry
 * record to a model with the same id, name and value. Kind 1 returns the list itself. Any other
 * kind computes and returns the first item's lazy value.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SwitchedSupplier implements Function0 {

   public final int kind;

   public final List items;

   public SwitchedSupplier(int kind, List items) {
      this.kind = kind;
      this.items = items;
   }

   @Override
   public final Object invoke() {
      Object result = this.items;
      switch (this.kind) {
         case 0:
            // Throws NullPointerException if the list is null.
            result.getClass();
            Iterable entries = (Iterable) result;
            // Sizes the new list from the entries when they form a collection, or falls back to a
            // capacity of 10.
            ArrayList list = new ArrayList<>(CollectionUtils2.sizeOrDefault(entries, 10));

            for (EntryRecord entry : (Iterable<EntryRecord>) entries) {
               list.add(new EntryModel(entry.id, entry.name, entry.value));
            }

            return list;
         case 1:
            break;
         case 2:
            // Kind 2 and the default case both use the first item only, and they throw
            // IndexOutOfBoundsException on an empty list.
            result = ((LazyValue) this.items.get(0)).compute();
            break;
         default:
            return ((LazyValue) this.items.get(0)).compute();
      }

      return result;
   }
}
