/*
 * Read-only Map base. Every mutating method throws UnsupportedOperationException. The entry, key
 * and value views are built on first request from PackedImmutableMap's alternatingKeysAndValues
 * array and entryCount, then cached in transient fields. Methods cast this to PackedImmutableMap,
 * so only that subclass can use them; another subclass fails with ClassCastException. Lookups rest
 * on the abstract get. Serialization goes through writeReplace.
 */
package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class ImmutableMapBase implements Map, Serializable {
   /**
    * These view caches are null until first use. Being transient, they are not serialized and are
    * rebuilt on demand.
    */
   public transient PackedEntrySet entrySetCache;
   public transient PackedKeySet keySetCache;
   public transient PackedKeyValueList valuesCache;

   public final ImmutableSetBase entrySet() {
      PackedEntrySet cached = this.entrySetCache;
      PackedEntrySet entrySet = cached;
      if (cached == null) {
         PackedImmutableMap map = (PackedImmutableMap)this;
         // The entry set wraps the map itself together with its packed array and entry count.
         entrySet = new PackedEntrySet(map, map.alternatingKeysAndValues, map.entryCount);
         this.entrySetCache = entrySet;
      }

      return (ImmutableSetBase)entrySet;
   }

   public final void clear() {
      throw new UnsupportedOperationException();
   }

   public final boolean containsKey(Object key) {
      boolean result;
      // A key counts as present exactly when get returns non-null.
      if (this.get(key) != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean containsValue(Object value) {
      // This shares valuesCache with values(), so whichever call runs first builds the list and
      // the other reuses it.
      ImmutableCollectionBase cached = this.valuesCache;
      ImmutableCollectionBase values = cached;
      if (cached == null) {
         PackedImmutableMap map = (PackedImmutableMap)this;
         // The first argument 1 is the selector also used by values(); keySet passes 0 over the
         // same array.
         values = new PackedKeyValueList(1, map.entryCount, map.alternatingKeysAndValues);
         this.valuesCache = (PackedKeyValueList)values;
      }

      return values.contains(value);
   }

   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (other instanceof Map) {
            // Equality compares entry sets, so any Map with the same entries is equal regardless
            // of its class.
            return this.entrySet().equals(((Map)other).entrySet());
         } else {
            result = false;
         }
      }

      return result;
   }

   public abstract Object get(Object key);

   public final Object getOrDefault(Object key, Object defaultValue) {
      Object value = this.get(key);
      // A null result from get is treated as absent, so the default is returned.
      if (value != null) {
         defaultValue = value;
      }

      return defaultValue;
   }

   public final int hashCode() {
      int hash = 0;

      Object entry;
      // Sums the entry hashes with wrapping int overflow; ~~ leaves the sum unchanged. A null
      // entry counts as Integer 0, whose hash is 0. Example: entry hashes 5 and 7 give 12.
      for(Iterator iterator = this.entrySet().iterator(); iterator.hasNext(); hash = ~~(hash + entry.hashCode())) {
         Object next = iterator.next();
         entry = next;
         if (next == null) {
            entry = 0;
         }
      }

      return hash;
   }

   public final boolean isEmpty() {
      boolean result;
      if (((PackedImmutableMap)this).size() == 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final Set keySet() {
      PackedKeySet cached = this.keySetCache;
      PackedKeySet keySet = cached;
      if (cached == null) {
         PackedImmutableMap map = (PackedImmutableMap)this;
         // Keys use selector 0 over the same packed array and entry count; the set wraps this list
         // with the map.
         PackedKeyValueList keys = new PackedKeyValueList(0, map.entryCount, map.alternatingKeysAndValues);
         keySet = new PackedKeySet(map, keys);
         this.keySetCache = keySet;
      }

      return keySet;
   }

   public final Object put(Object key, Object value) {
      throw new UnsupportedOperationException();
   }

   public final void putAll(Map map) {
      throw new UnsupportedOperationException();
   }

   public final Object remove(Object key) {
      throw new UnsupportedOperationException();
   }

   public final String toString() {
      int size = ((PackedImmutableMap)this).entryCount;
      ArgumentChecks.checkNonNegative(size, "size");
      // The initial capacity is 8 characters per entry, computed in long and capped at 1073741824.
      // Example: 3 entries reserve 24 characters. size is checked to be non-negative first.
      StringBuilder builder = new StringBuilder((int)Math.min((long)size * 8L, 1073741824L));
      builder.append('{');
      ReadOnlyIterator iterator = ((PackedEntrySet)this.entrySet()).readOnlyIterator();
      int first = 1;

      while(((IndexedIterator)iterator).hasNext()) {
         Map.Entry entry = (Map.Entry)((IndexedIterator)iterator).next();
         // The separator is skipped before the first entry, giving text like {a=1, b=2}, or {}
         // when the map is empty.
         if (first == 0) {
            builder.append(", ");
         }

         builder.append(entry.getKey());
         builder.append('=');
         builder.append(entry.getValue());
         first = 0;
      }

      builder.append('}');
      return builder.toString();
   }

   public final Collection values() {
      PackedKeyValueList cached = this.valuesCache;
      PackedKeyValueList values = cached;
      if (cached == null) {
         PackedImmutableMap map = (PackedImmutableMap)this;
         values = new PackedKeyValueList(1, map.entryCount, map.alternatingKeysAndValues);
         this.valuesCache = values;
      }

      return values;
   }

   /**
    * Serialization writes a SerializedMapForm in place of this map, so none of the cached views
    * are written.
    */
   public Object writeReplace() {
      return new SerializedMapForm(this);
   }
}
