/*
 * Hands out slots from a lazily created array, guarded by the pool's own lock. acquire doubles the
 * array once poolSize reaches its length, then scans round-robin from nextIndex, creating missing
 * slots, until one accepts allocate(this), and counts it in poolSize. release decrements that
 * count, restarts the scan at 0 when the count reaches zero, and resumes the continuations the
 * freed slot returns.
 */
package app.core;

import java.util.Arrays;

import kotlin.Unit;

public abstract class ObjectPool2 {
 public PoolSlot[] pool;
 public int poolSize;
 public int nextIndex;

 public abstract PoolSlot create();

 public abstract PoolSlot[] createArray();

 public final PoolSlot acquire() {
  PoolSlot slot;
  synchronized (this) {
   PoolSlot[] slots = this.pool;
   if (slots == null) {
    slots = createArray();
    this.pool = slots;
   } else if (this.poolSize >= slots.length) {
    Object[] copyOf = Arrays.copyOf(slots, slots.length * 2);
    //noinspection unchecked
    PoolSlot[] grownSlots = (PoolSlot[]) copyOf;
    this.pool = grownSlots;
    slots = grownSlots;
   }
   int i = this.nextIndex;
   // Round-robin search for a slot that accepts this pool.
   do {
    slot = slots[i];
    if (slot == null) {
     slot = create();
     slots[i] = slot;
    }
    i++;
    if (i >= slots.length) {
     i = 0;
    }
   } while (!slot.allocate(this));
   this.nextIndex = i;
   this.poolSize++;
  }
  return slot;
 }

 public final void release(PoolSlot slot) {
  Continuation[] waiters;
  synchronized (this) {
   int i = this.poolSize - 1;
   this.poolSize = i;
   if (i == 0) {
    this.nextIndex = 0;
   }
   waiters = slot.free(this);
  }
  // Continuations resume after the lock is released, so their code never runs while the pool's
  // monitor is held; null entries are skipped.
  for (Continuation continuation : waiters) {
   if (continuation != null) {
    TrainingDefaults defaults = Outcome.defaults;
    continuation.resumeWith(Unit.INSTANCE);
   }
  }
 }
}
