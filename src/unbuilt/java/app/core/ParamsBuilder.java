/*
 * Collects named entries whose parameters are keyed by position. setType and setEntry replace the
 * single current pair, while addEntry appends a new pair to entries. setType stores no values, and
 * addEntry stores null values when it gets no parameters.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.IndexedValue;

public final class ParamsBuilder {
   public final String name;
   public final ArrayList entries;
   public Pair current;

   public ParamsBuilder(TypedHolder holder, String serviceIdentifier, String name) {
      this.name = name;
      this.entries = new ArrayList<>();
      // current starts as an empty key with no values until setType or setEntry replaces it.
      this.current = new Pair<>("", null);
   }

   public final void setType(TypeKind kind) {
      kind.getClass();
      String internalName = kind.internalName;
      this.current = new Pair<>(internalName, null);
   }

   public final void setEntry(String key, ParamValue... params) {
      key.getClass();
      IterableAdapter iterable = ArrayUtils.toIterable(params);
      // Takes a capacity from the size that sizeOrDefault reports, with 10 as its default, then
      // raises anything under 16 to 16; for example, a mapCapacity result of 4 becomes 16.
      int capacity = MapUtils.mapCapacity(CollectionUtils2.sizeOrDefault(iterable, 10));
      int size = capacity < 16 ? 16 : capacity;
      LinkedHashMap map = new LinkedHashMap<>(size);
      Iterator iterator = iterable.iterator();

      while (true) {
         IndexedIterator indexed = (IndexedIterator)iterator;
         if (!indexed.source.hasNext()) {
            break;
         }

         // Each value is keyed by its index, so parameters a, b, c become 0→a, 1→b, 2→c in
         // insertion order.
         IndexedValue value = (IndexedValue)indexed.next();
         map.put(value.getIndex(), (ParamValue)value.getValue());
      }

      ValueMap values = new ValueMap(map);
      this.current = new Pair<>(key, values);
   }

   public final void addEntry(String key, ParamValue... params) {
      key.getClass();
      ValueMap values;
      // With no parameters the entry gets null values rather than an empty map.
      if (params.length != 0) {
         IterableAdapter iterable = ArrayUtils.toIterable(params);
         int capacity = MapUtils.mapCapacity(CollectionUtils2.sizeOrDefault(iterable, 10));
         int size = capacity < 16 ? 16 : capacity;
         LinkedHashMap map = new LinkedHashMap<>(size);
         Iterator iterator = iterable.iterator();

         while (true) {
            IndexedIterator indexed = (IndexedIterator)iterator;
            if (!indexed.source.hasNext()) {
               break;
            }

            IndexedValue value = (IndexedValue)indexed.next();
            map.put(value.getIndex(), (ParamValue)value.getValue());
         }

         values = new ValueMap(map);
      } else {
         values = null;
      }

      Pair pair = new Pair<>(key, values);
      this.entries.add(pair);
   }
}
