/*
 * Holds two byte arrays as a pair, keeping the given references without copying them.
 */
package app.core;

public final class ByteArrayPair {
   public final byte[] first;
   public final byte[] second;

   public ByteArrayPair(byte[] first, byte[] second) {
      this.first = first;
      this.second = second;
   }
}
