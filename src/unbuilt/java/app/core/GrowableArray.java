/*
 * Object array that grows on append and copies itself before writing when shared is set. The
 * lifecycle callbacks treat items as an ActionBarContextView: onStop sets shared, onStart clears
 * its v and passes size only while shared is false, and onRelease clears shared.
 */
package app.core;

import androidx.appcompat.widget.ActionBarContextView;

import java.util.Arrays;

public final class GrowableArray implements Lifecycle {
 public Object items;
 public boolean shared;
 public int size;

 public GrowableArray(KotlinType copyOnWriteArrayList, int i, boolean z) {
  this.items = copyOnWriteArrayList;
  this.size = i;
  this.shared = z;
 }

 /**
  * Grows by half plus one, so 10 becomes 16; if that is still short, it rounds minCapacity up to a
  * power of two, so 40 gives 64. A negative minCapacity signals an overflowed sum and raises
  * AssertionError, and an overflowed result is clamped to Integer.MAX_VALUE.
  */
 public static int newCapacity(int oldCapacity, int minCapacity) {
  if (minCapacity >= 0) {
   int newCapacity = (oldCapacity >> 1) + oldCapacity + 1;
   if (newCapacity < minCapacity) {
    newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
   }
   if (newCapacity < 0) {
    return Integer.MAX_VALUE;
   }
   return newCapacity;
  }
  throw new AssertionError("cannot store more than MAX_VALUE elements");
 }

 @Override
 public void onStart() {
  if (!this.shared) {
   ActionBarContextView copyOnWriteArrayList = (ActionBarContextView) this.items;
   copyOnWriteArrayList.v = null;
   ActionBarContextView.b(copyOnWriteArrayList, this.size);
  }
 }

 @Override
 public void onStop() {
  this.shared = true;
 }

 @Override
 public void onRelease() {
  ActionBarContextView.a((ActionBarContextView) this.items);
  this.shared = false;
 }

 public void append(Object... objects) {
  int length = objects.length;
  ConfigHelper.checkElementsNotNull(length, objects);
  int length2 = this.size + length;
  Object[] current = (Object[]) this.items;
  // A grown copy is already private, so shared is cleared; otherwise a shared array is cloned
  // before the write.
  if (current.length < length2) {
   this.items = Arrays.copyOf(current, newCapacity(current.length, length2));
   this.shared = false;
  } else if (this.shared) {
   this.items = current.clone();
   this.shared = false;
  }
  System.arraycopy(objects, 0, (Object[]) this.items, this.size, length);
  this.size += length;
 }

 public GrowableArray() {
 }
}
