/*
 * One segment of a channel's slot storage. Each of the SEGMENT_SIZE slots takes two adjacent
 * entries in an atomic array: the element at 2i and the state at 2i+1. cleanup moves a slot that
 * holds a waiter to an interrupted marker with compare-and-set, clears its element, and lets
 * resumeSegment finish. Only the lower half notifies the channel with the slot's global index. The
 * other state helpers all use the same index layout.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SlotSegment extends SegmentBase {
   public final ChannelCore channel;
   public final AtomicReferenceArray states;

   public SlotSegment(long id, SlotSegment previous, ChannelCore channel, int pointers) {
      super(id, previous, pointers);
      this.channel = channel;
      this.states = new AtomicReferenceArray(ChannelSymbols.SEGMENT_SIZE * 2);
   }

   @Override
   public int maxSlots() {
      return ChannelSymbols.SEGMENT_SIZE;
   }

   @Override
   public void cleanup(int index, CoroutineContext context) {
      int segmentSize = ChannelSymbols.SEGMENT_SIZE;
      // indexes of the upper half are shifted by the segment size
      boolean upperHalf = index >= segmentSize;
      // With a segment size of 32, index 35 becomes slot 3 with upperHalf true, so that slot is
      // marked INTERRUPTED_SEND instead of INTERRUPTED_RECEIVE.
      if (upperHalf) {
         index -= segmentSize;
      }

      this.states.get(index * 2);

      // The loop rereads the state until it can act. It spins while another thread is resuming the
      // slot, it retries when the compare-and-set loses a race, and it ends on a terminal state.
      while (true) {
         Object state = this.getState(index);
         ChannelCore channel = this.channel;
         if (!(state instanceof Waiter) && !(state instanceof BufferWaiter)) {
            if (state != ChannelSymbols.INTERRUPTED_SEND && state != ChannelSymbols.INTERRUPTED_RECEIVE) {
               if (state == ChannelSymbols.RESUMING_BY_EXPANSION || state == ChannelSymbols.RESUMING_BY_RECEIVER) {
                  continue;
               }

               // A slot already done, buffered or closed needs no cleanup. Any state not handled
               // above is reported through throwIllegalState.
               if (state != ChannelSymbols.DONE_RECEIVE && state != ChannelSymbols.BUFFERED && state != ChannelSymbols.CLOSED) {
                  CrashHandlerTask.throwIllegalState(state, "unexpected state: ");
                  return;
               }
            } else {
               // A slot already marked interrupted only has its element cleared, and is not
               // resumed a second time.
               this.setElement(index, null);
               if (upperHalf) {
                  channel.getClass();
                  return;
               }
            }
         } else {
            if (!this.compareAndSetState(state, index, upperHalf ? ChannelSymbols.INTERRUPTED_SEND : ChannelSymbols.INTERRUPTED_RECEIVE)) {
               continue;
            }

            this.setElement(index, null);
            // The notify flag is !upperHalf, so only the lower-half index reaches
            // onCancelledReceive.
            this.resumeSegment(index, !upperHalf);
            if (upperHalf) {
               channel.getClass();
            }
         }

         return;
      }
   }

   /**
    * AtomicReferenceArray compares by identity. The loop retries while the stored state still
    * equals expected and returns false once another value has been written.
    */
   public final boolean compareAndSetState(Object expected, int index, Object update) {
      index = index * 2 + 1;

      while(!this.states.compareAndSet(index, expected, update)) {
         if (this.states.get(index) != expected) {
            return false;
         }
      }

      return true;
   }

   public final Object getState(int index) {
      return this.states.get(index * 2 + 1);
   }

   public final void resumeSegment(int index, boolean notifyChannel) {
      if (notifyChannel) {
         ChannelCore channel = this.channel;
         channel.getClass();
         long segmentSize = (long)ChannelSymbols.SEGMENT_SIZE;
         // The global cell index is id * SEGMENT_SIZE + index, computed in long to avoid int
         // overflow. For example, segment 2 with size 32 and slot 3 gives 67.
         channel.onCancelledReceive(this.id * segmentSize + (long)index);
      }

      this.onSlotCleaned();
   }

   public final void setElement(int index, Object element) {
      this.states.set(index * 2, element);
   }

   public final void setStateValue(int index, Object state) {
      this.states.set(index * 2 + 1, state);
   }
}
