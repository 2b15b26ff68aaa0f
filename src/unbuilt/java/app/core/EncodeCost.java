package app.core;

public final class EncodeCost {
   /**
    * Initial state for round of encoding.
    */
   public static final EncodeCost EMPTY = new EncodeCost(BitNode.ROOT, 0, 0, 0);

   public final BitNode stream;
   public final int mode;
   public final int count;
   public final int bits;

   public EncodeCost(BitNode bitNode, int mode, int count, int bits) {
      this.stream = bitNode;
      this.mode = mode;
      this.count = count;
      this.bits = bits;
   }

   /**
    * Adds one byte to the current run.
    */
   public final EncodeCost advance(int index) {
      BitNode stream = this.stream;
      int mode = this.mode;
      int bits = this.bits;

      // Modes 4 and 2 first switch back to mode 0.
      if (mode == 4 || mode == 2) {
         int command = EncodeTables.TRANSITIONS[mode][0];
         mode = 0;
         stream = new CopyNode(stream, command & 0xFFFF, command >> 16);
         bits += command >> 16;
      }

      int count = this.count;

      if (count == 0 || count == 31) {
         bits += 18;
      } else {
         bits += (count == 62) ? 9 : 8;
      }
      count++;

      EncodeCost advanced = new EncodeCost(stream, mode, count, bits);

      // The run has reached its maximum length: close it.
      if (count == 2078) {
         return advanced.closeRun(index + 1);
      }

      return advanced;
   }

   /**
    * Closes the current run at the given index.
    */
   public final EncodeCost closeRun(int index) {
      int count = this.count;

      if (count == 0) {
         return this;
      }

      return new EncodeCost(new RunNode(stream, index - count, count), mode, 0, bits);
   }

   /**
    * Returns true if this encode cost fits within the bounds of another.
    */
   public final boolean fitsWithin(EncodeCost maxCost) {
      int bits = EncodeTables.TRANSITIONS[mode][maxCost.mode] >> 16;
      bits += this.bits;
      if (maxCost.count > 0 && (count == 0 || count > maxCost.count)) {
         bits += 10;
      }
      return bits <= maxCost.bits;
   }

   /**
    * Switches to the given mode if needed and appends the given code.
    */
   public final EncodeCost addMatch(int match, int distance) {
      int bits = this.bits;
      BitNode pos = stream;
      int mode = this.mode;
      if (match != mode) {
         int bitLen = EncodeTables.TRANSITIONS[mode][match];
         pos = new CopyNode(stream, bitLen & 0xFFFF, bitLen >> 16);
         bits += (bitLen >> 16);
      }
      // Mode 2 codes take 4 bits, the other modes 5 bits.
      int size = (match == 2) ? 4 : 5;
      pos = new CopyNode(pos, distance, size);
      return new EncodeCost(pos, match, 0, bits + size);
   }

   /**
    * Appends a code from the offset table followed by a 5-bit code, staying in the current mode.
    */
   public final EncodeCost addShortMatch(int mode, int distance) {
      int mode2 = this.mode;
      // Mode 2 codes take 4 bits, the other modes 5 bits.
      int size = (mode2 == 2) ? 4 : 5;
      int bits = EncodeTables.OFFSETS[mode2][mode];
      BitNode bitNode = new CopyNode(stream, bits, size);
      bitNode = new CopyNode(bitNode, distance, 5);
      return new EncodeCost(bitNode, mode2, 0, this.bits + size + 5);
   }

   @Override
   public String toString() {
      return String.format("%s bits=%d bytes=%d", EncodeTables.MODE_NAMES[mode], bits, count);
   }
}
