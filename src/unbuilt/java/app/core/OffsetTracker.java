/*
 * Claims one batch position, then drains the chunk there. accept records the position only while
 * offset is negative, lowering the batch minimum when the position is smaller. drain resets offset
 * to -1 and clears chunk first, which readies the next accept.
 */
package app.core;

public final class OffsetTracker extends ChunkCollector {
   public long offset;
   public PendingChunk chunk;

   @Override
   public final Continuation[] drain(Batch batch) {
      ChunkBatch chunkBatch = (ChunkBatch)batch;
      long offset = this.offset;
      this.offset = -1L;
      this.chunk = null;
      return chunkBatch.takeChunk(offset);
   }

   @Override
   public final boolean accept(Batch batch) {
      ChunkBatch chunkBatch = (ChunkBatch)batch;
      if (this.offset >= 0L) {
         return false;
      } else {
         long position = chunkBatch.position;
         if (position < chunkBatch.minimum) {
            chunkBatch.minimum = position;
         }

         this.offset = position;
         return true;
      }
   }
}
