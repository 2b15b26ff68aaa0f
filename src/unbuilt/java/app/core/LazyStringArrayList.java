/*
 * A list of strings whose backing entries may be Strings, ByteSlices or raw byte arrays, decoded
 * as UTF-8 only when read. get decodes an entry and, when Utf8Checker reports 0, swaps the entry
 * for the String; remove and set decode the old entry they return. Every mutator first calls
 * ensureIsMutable, and add, remove, clear, addAll and addByteString bump modCount.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends ProtoListBase implements RawStringList, RandomAccess {
   /**
    * Raw backing storage; getRaw and asUnmodifiableList expose these entries undecoded.
    */
   public final ArrayList list;

   static {
      LazyStringArrayList emptyList = new LazyStringArrayList(10);
      emptyList.isMutable = false;
   }

   public LazyStringArrayList(int capacity) {
      this(new ArrayList(capacity));
   }

   @Override
   public final void add(int index, Object element) {
      String value = (String)element;
      this.ensureIsMutable();
      this.list.add(index, value);
      ++this.modCount;
   }

   @Override
   public final boolean addAll(int index, Collection elements) {
      this.ensureIsMutable();
      Collection source = elements;
      if (elements instanceof RawStringList) {
         source = ((RawStringList)elements).asUnmodifiableList();
      }

      boolean changed = this.list.addAll(index, source);
      ++this.modCount;
      return changed;
   }

   @Override
   public final void clear() {
      this.ensureIsMutable();
      this.list.clear();
      ++this.modCount;
   }

   @Override
   public final RawStringList asMutableCopy() {
      RawStringList result;
      if (this.isMutable) {
         ReadOnlyStringList readOnly = new ReadOnlyStringList(this);
         result = readOnly;
      } else {
         result = this;
      }

      return result;
   }

   @Override
   public final List asUnmodifiableList() {
      return Collections.unmodifiableList(this.list);
   }

   // Byte-backed entries are decoded on access and cached as strings when they are valid UTF-8
   @Override
   public final Object get(int index) {
      ArrayList items = this.list;
      Object raw = items.get(index);
      String value;
      if (raw instanceof String) {
         value = (String)raw;
         return value;
      } else if (raw instanceof ByteSlice) {
         ByteSlice slice = (ByteSlice)raw;
         Charset charset = ProtoUtil.UTF_8;
         int size = slice.size();
         if (size == 0) {
            value = "";
         } else {
            value = new String(slice.bytes, slice.offset(), slice.size(), charset);
         }

         int start = slice.offset();
         byte[] bytes = slice.bytes;
         int end = slice.size() + start;
         // The check covers offset to offset plus size; entries that fail it stay raw, so each
         // later get decodes them again into a new String.
         if (Utf8Checker.processor.checkState(bytes, start, end) == 0) {
            items.set(index, value);
         }

         return value;
      } else {
         byte[] bytes = (byte[])raw;
         value = new String(bytes, ProtoUtil.UTF_8);
         if (Utf8Checker.processor.checkState(bytes, 0, bytes.length) == 0) {
            items.set(index, value);
         }

         return value;
      }
   }

   @Override
   public final PersistentList getSubList(int capacity) {
      ArrayList items = this.list;
      if (capacity >= items.size()) {
         ArrayList copy = new ArrayList(capacity);
         copy.addAll(items);
         return new LazyStringArrayList(copy);
      } else {
         ArgumentErrors.raise();
         return null;
      }
   }

   @Override
   public final Object getRaw(int index) {
      return this.list.get(index);
   }

   @Override
   public final void addByteString(ByteSlice slice) {
      this.ensureIsMutable();
      this.list.add(slice);
      ++this.modCount;
   }

   @Override
   public final Object remove(int index) {
      this.ensureIsMutable();
      Object removed = this.list.remove(index);
      ++this.modCount;
      String value;
      if (removed instanceof String) {
         value = (String)removed;
      } else if (removed instanceof ByteSlice) {
         ByteSlice slice = (ByteSlice)removed;
         Charset charset = ProtoUtil.UTF_8;
         if (slice.size() == 0) {
            value = "";
         } else {
            value = new String(slice.bytes, slice.offset(), slice.size(), charset);
         }
      } else {
         byte[] bytes = (byte[])removed;
         value = new String(bytes, ProtoUtil.UTF_8);
      }

      return value;
   }

   @Override
   public final Object set(int index, Object element) {
      String newValue = (String)element;
      this.ensureIsMutable();
      Object previous = this.list.set(index, newValue);
      String value;
      if (previous instanceof String) {
         value = (String)previous;
      } else if (previous instanceof ByteSlice) {
         ByteSlice slice = (ByteSlice)previous;
         Charset charset = ProtoUtil.UTF_8;
         if (slice.size() == 0) {
            value = "";
         } else {
            value = new String(slice.bytes, slice.offset(), slice.size(), charset);
         }
      } else {
         byte[] bytes = (byte[])previous;
         value = new String(bytes, ProtoUtil.UTF_8);
      }

      return value;
   }

   @Override
   public final int size() {
      return this.list.size();
   }

   public LazyStringArrayList(ArrayList list) {
      // The given list becomes the backing storage directly, without a copy.
      this.list = list;
   }

   @Override
   public final boolean addAll(Collection elements) {
      return this.addAll(this.list.size(), elements);
   }
}
