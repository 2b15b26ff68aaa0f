/*
 * Decodes HPACK-style header data from a SourceBuffer. readInt reads prefix-coded integers,
 * readByteString reads literal or Huffman-coded strings, and getHeader resolves an index against
 * the static table and then the dynamic table. The dynamic table array fills from its end towards
 * the front: headIndex is the free slot just before the newest entry, so the newest entry sits at
 * headIndex + 1 and the oldest in the last slot. insertEntry adds each entry to headerList, evicts
 * the oldest entries to stay within maxDynamicTableByteCount, and grows the array when it is full.
 * entryCount and dynamicTableByteCount describe what is stored.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class HpackReader {
    public int entryCount;
    public int dynamicTableByteCount;
    /**
     * The byte budget for the dynamic table, 4096 by default. An entry larger than it empties the
     * table.
     */
    public int maxDynamicTableByteCount;
    public final ArrayList headerList;
    public final SourceBuffer source;
    public HeaderEntry[] dynamicTable;
    public int headIndex;

    public HpackReader(FrameContinuationSource source) {
        this.maxDynamicTableByteCount = 4096;
        this.headerList = new ArrayList<>();
        this.source = new SourceBuffer(source);
        this.dynamicTable = new HeaderEntry[8];
        // The table starts empty, so the first insert goes into the last slot.
        this.headIndex = this.dynamicTable.length - 1;
    }

    public final int evictEntries(int byteCount) {
        int evictCount = 0;
        if (byteCount > 0) {
            // Drops whole entries from the oldest towards the newest until byteCount bytes are
            // freed. A zero or negative request evicts nothing.
            for (int j = this.dynamicTable.length - 1; j >= this.headIndex && byteCount > 0; --j) {
                HeaderEntry entryToEvict = this.dynamicTable[j];
                Objects.requireNonNull(entryToEvict);
                byteCount -= entryToEvict.size;
                this.dynamicTableByteCount -= entryToEvict.size;
                --this.entryCount;
                ++evictCount;
            }
            // Moves the surviving entries towards the end by evictCount slots so they again end in
            // the last slot. Example: with length 8, entries of sizes 40, 50 and 60 in slots 5 to
            // 7, and byteCount 70, slots 7 and 6 are evicted (110 bytes), slot 5 moves to slot 7
            // and headIndex becomes 6.
            System.arraycopy(this.dynamicTable, this.headIndex + 1, this.dynamicTable, this.headIndex + 1 + evictCount, this.entryCount);
            this.headIndex += evictCount;
        }
        return evictCount;
    }

    public final PunycodeCoder getHeader(int index) throws IOException {
        PunycodeCoder result = null;
        // An index inside the static table returns that entry's name.
        if (index >= 0 && index <= StaticHeaders.STATIC_HEADER_TABLE.length - 1) {
            return StaticHeaders.STATIC_HEADER_TABLE[index].name;
        }
        // Beyond the static table, offset 0 maps to the newest dynamic entry at headIndex + 1,
        // offset 1 to the next older one, and so on.
        int dynamicTableIndex = this.headIndex + 1 + (index - StaticHeaders.STATIC_HEADER_TABLE.length);
        if (dynamicTableIndex >= 0 && dynamicTableIndex < this.dynamicTable.length) {
            result = this.dynamicTable[dynamicTableIndex].name;
            return result;
        }
        throw new IOException("Header index too large " + (index + 1));
    }

    public final void insertEntry(HeaderEntry entry) {
        // Every entry reaches headerList, including one too large to keep in the table.
        this.headerList.add(entry);
        int entrySize = entry.size;
        // An entry over the limit empties the dynamic table and is not stored in it.
        if (entrySize > this.maxDynamicTableByteCount) {
            Arrays.fill(this.dynamicTable, null);
            this.headIndex = this.dynamicTable.length - 1;
            this.entryCount = 0;
            this.dynamicTableByteCount = 0;
            return;
        }
        // Evicts only when the new total would exceed the limit; a negative amount evicts nothing.
        int bytesToEvict = this.dynamicTableByteCount + entrySize - this.maxDynamicTableByteCount;
        this.evictEntries(bytesToEvict);
        // A full array is doubled and the old entries are copied into its upper half, so they
        // still end in the last slot and the free slot sits just below them. Example: a full
        // 8-slot table moves to slots 8 to 15 of 16, and the new entry goes into slot 7.
        if (this.entryCount + 1 > this.dynamicTable.length) {
            HeaderEntry[] newTable = new HeaderEntry[this.dynamicTable.length * 2];
            System.arraycopy(this.dynamicTable, 0, newTable, this.dynamicTable.length, this.dynamicTable.length);
            this.headIndex = this.dynamicTable.length - 1;
            this.dynamicTable = newTable;
        }
        this.dynamicTable[this.headIndex--] = entry;
        ++this.entryCount;
        this.dynamicTableByteCount += entrySize;
    }

    public final PunycodeCoder readByteString() throws EOFException {
        SourceBuffer sourceBuffer = this.source;
        byte firstByte = sourceBuffer.readByte();
        byte[] digits = HexUtil.DIGITS;
        int accumulator = 0;
        // The top bit of the first byte flags Huffman coding, and its low 7 bits start the length.
        boolean huffmanEncoded = (firstByte & 128) == 128;
        long byteCount = this.readInt(firstByte & 255, 127);
        if (!huffmanEncoded) {
            return sourceBuffer.readByteString(byteCount);
        } else {
            final Buffer result = new Buffer();
            ByteMatrix root = HuffmanTables.ROOT_NODE;
            ByteMatrix bytematrix = root;
            int nodeBits = 0;

            for (long i = 0L; i < byteCount; i += 1L) {
                byte nextByte = sourceBuffer.readByte();
                byte[] digitsAgain = HexUtil.DIGITS;
                // Input is added 8 bits at a time, and nodeBits counts the low bits of accumulator
                // not yet consumed. Bits pushed out of the top of the int are never read, because
                // fewer than 16 bits are ever pending.
                accumulator = accumulator << 8 | nextByte & 255;
                nodeBits += 8;

                while (nodeBits >= 8) {
                    ByteMatrix[] children = (ByteMatrix[]) bytematrix.children;
                    children.getClass();
                    // An internal node consumes 8 bits, while a leaf writes its symbol and
                    // consumes only its bitCount, leaving the rest for the next code. The getClass
                    // calls throw NullPointerException if a node is missing.
                    bytematrix = children[accumulator >>> nodeBits - 8 & 255];
                    bytematrix.getClass();

                    if (bytematrix.children == null) {
                        result.writeByte(bytematrix.symbol);
                        nodeBits -= bytematrix.bitCount;
                        bytematrix = root;
                        continue;
                    }
                    nodeBits -= 8;
                }
            }

            // The fewer than 8 leftover bits are left-aligned and looked up. A leaf is written
            // only if it needs no more bits than remain; otherwise the rest is treated as padding
            // and decoding stops.
            while (nodeBits > 0) {
                ByteMatrix[] children = (ByteMatrix[]) bytematrix.children;
                children.getClass();
                ByteMatrix child = children[accumulator << 8 - nodeBits & 255];
                child.getClass();
                int childBits = child.bitCount;

                if (child.children != null || childBits > nodeBits) {
                    break;
                }
                result.writeByte(child.symbol);
                nodeBits -= childBits;
                bytematrix = root;
            }

            return result.readByteString(result.size);
        }
    }

    public final int readInt(int firstByte, int prefixMask) throws EOFException {
        int prefix = firstByte & prefixMask;
        // A prefix below the mask is the whole value. A full prefix continues in the following
        // bytes, 7 bits each with the low groups first, until a byte with the top bit clear.
        // Example: with mask 127, a first byte of 0x7F followed by 0x85 and 0x01 gives 127 + 5 +
        // (1 << 7) = 260.
        if (prefix < prefixMask) {
            return prefix;
        } else {
            int result = prefixMask;
            int shift = 0;

            while (true) {
                byte b = this.source.readByte();
                byte[] digits = HexUtil.DIGITS;
                int unsigned = b & 255;
                if ((b & 128) == 0) {
                    return result + (unsigned << shift);
                }

                result += (b & 127) << shift;
                shift += 7;
            }
        }
    }
}
