package app.core;

import java.util.Arrays;

/**
 * A simple, fast array of bits, represented compactly by an array of ints internally.
 */
public final class BitVector implements Cloneable {

  /**
   * size counts the bits in use, and words may hold more capacity. Bit i lives in words[i / 32] at
   * position i % 32.
   */
  public int size;
  public int[] words;

  public BitVector() {
    size = 0;
    words = new int[1];
  }

  /** Creates a vector without storage; used by {@link #clone()}. */
  public BitVector(int unused) {
  }

  /**
   * Checked only against the array length, not size: bits past size but within capacity read
   * false.
   */
  public final boolean getBit(int index) {
    int offset = index / 32;
    int mask = 1 << (index & 0x1f);
    return (words[offset] & mask) != 0;
  }

  public final void appendBit(boolean bit) {
    ensureCapacity(size + 1);
    if (bit) {
      // Bits fill each word from its low end; for example, bit 33 sets bit 1 of words[1].
      words[size / 32] |= 1 << (size & 0x1f);
    }
    ++size;
  }

  /**
   * Appends the least-significant bits, from most-significant to least-significant order. For
   * example, appending 6 bits from 0x000001E will append the bits 0, 1, 1, 1, 1, 0 in that order.
   *
   * @param value :: {@code int} containing bits to append
   * @param numBits :: bits from value to append
   */
  public final void appendBits(int value, int numBits) {
    if (numBits >= 0 && numBits <= 32) {
      // Growing once for all numBits means the per-bit ensureCapacity calls below never
      // reallocate.
      ensureCapacity(size + numBits);
      for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
        appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
      }
      return;
    }
    // numBits outside 0..32 fails; 0 appends nothing.
    Preconditions2.fail("Num bits must be between 0 and 32");
  }

  public final void ensureCapacity(int size) {
    // words.length << 5 is the capacity in bits. For example, size 33 with one word grows the
    // array to (33 + 31) / 32 = 2 words.
    if (size > words.length << 5) {
      int[] newBits = new int[(size + 31) / 32];
      System.arraycopy(words, 0, newBits, 0, words.length);
      words = newBits;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BitVector)) {
      return false;
    }
    BitVector other = (BitVector) o;
    // The whole words arrays are compared, including spare capacity beyond size.
    return size == other.size && Arrays.equals(words, other.words);
  }

  @Override
  public int hashCode() {
    int hash = size;
    hash = 31 * hash + Arrays.hashCode(words);
    return hash;
  }

  @Override
  public Object clone() {
    int[] copiedWords = words.clone();
    BitVector copy = new BitVector(0);
    copy.words = copiedWords;
    copy.size = size;
    return copy;
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(size + (size / 8) + 1);
    for (int i = 0; i < size; i++) {
      // A space precedes every group of 8 bits, so ten clear bits print as " ........ ..".
      if ((i & 0x07) == 0) {
        result.append(' ');
      }
      result.append(getBit(i) ? 'X' : '.');
    }
    return result.toString();
  }

  /**
   * Returns the number of bytes needed to hold all bits.
   */
  public int getByteSize() {
    // Rounds up: 9 bits need 2 bytes.
    return (size + 7) / 8;
  }
}
