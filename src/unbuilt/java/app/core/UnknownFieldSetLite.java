/*
 * Set of protocol-buffer fields kept as parallel tag and value arrays, of which only the first
 * count entries are in use. addField appends entries, getSerializedSize adds up the encoded size
 * of each entry by wire type and caches the total, and writeTo writes each entry in insertion
 * order. Groups hold nested sets, so both size and writing recurse into them.
 */
package app.core;

import java.util.Arrays;

public final class UnknownFieldSetLite {
    /**
     * Shared empty set; it is immutable, so addField on it does not add anything.
     */
    public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    /**
     * Number of entries in use; the arrays may be longer, and slots from count onward are ignored.
     */
    public int count;
    /**
     * A value of -1 means the size has not been computed yet.
     */
    public int memoizedSize;
    public boolean mutable;
    /**
     * Each tag packs the field number above three wire-type bits.
     */
    public int[] tags;
    public Object[] values;

    public UnknownFieldSetLite(int count, int[] tags, Object[] values, boolean mutable) {
        this.memoizedSize = -1;
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSetLite newInstance() {
        // Starts mutable and empty, with room for 8 entries.
        return new UnknownFieldSetLite(0, new int[8], new Object[8], true);
    }

    public final int getSerializedSize() {
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        for (int index = 0; index < this.count; index++) {
            int tag = this.tags[index];
            // For example, tag 42 gives field number 5 and wire type 2 (length-delimited).
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                long value = (Long) this.values[index];
                int tagSize = CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3);
                // A varint costs the tag's varint size plus the value's own varint size.
                size += CodedOutputStream.computeUInt64SizeNoTag(value) + tagSize;
            } else if (wireType == 1) {
                ((Long) this.values[index]).getClass();
                // Fixed64 values take 8 bytes after the tag.
                size += CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3) + 8;
            } else if (wireType == 2) {
                ByteString byteString = (ByteString) this.values[index];
                int tagSize = CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3);
                int length = byteString.size();
                // The helper receives the byte length twice, along with the tag size and the
                // running total, and its result replaces the total.
                size = MapCollectionUtil.computeLengthDelimitedSize(length, length, tagSize, size);
            } else if (wireType == 3) {
                // a group is framed by a start tag and an end tag
                int tagSize = CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3);
                int groupSize = ((UnknownFieldSetLite) this.values[index]).getSerializedSize();
                // The end tag uses the same field number, so it costs the same number of bytes as
                // the start tag.
                size += groupSize + tagSize + tagSize;
            } else if (wireType == 5) {
                ((Integer) this.values[index]).getClass();
                // Fixed32 values take 4 bytes after the tag.
                size += CodedOutputStream.computeUInt32SizeNoTag(fieldNumber << 3) + 4;
            } else {
                // Any other wire type, such as 4, 6 or 7, ends the computation with an exception.
                throw new IllegalStateException(new InvalidWireTypeException());
            }
        }
        // Once cached, this total is returned by every later call.
        this.memoizedSize = size;
        return size;
    }

    public final void addField(int tag, Object value) {
        // An immutable set does not store the field; control returns right after the call.
        if (!this.mutable) {
            com.appsflyer.internal.n.b();
            return;
        }
        // Grows the arrays first so that slot count is free for the new entry.
        ensureCapacity(this.count + 1);
        int[] tags = this.tags;
        int count = this.count;
        tags[count] = tag;
        this.values[count] = value;
        this.count = count + 1;
    }

    public final void writeTo(MessageWriter messageWriter) {
        CodedOutputStream codedOutputStream = (CodedOutputStream) messageWriter.output;
        if (this.count != 0) {
            for (int index = 0; index < this.count; index++) {
                int tag = this.tags[index];
                Object value = this.values[index];
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                if (wireType == 0) {
                    codedOutputStream.writeUInt64(fieldNumber, (Long) value);
                } else if (wireType == 1) {
                    codedOutputStream.writeFixed64(fieldNumber, (Long) value);
                } else if (wireType == 2) {
                    codedOutputStream.writeBytes(fieldNumber, (ByteString) value);
                } else if (wireType == 3) {
                    // A group is framed by a start tag (wire type 3) and an end tag (wire type 4),
                    // with the nested set written between them.
                    codedOutputStream.writeTag(fieldNumber, 3);
                    ((UnknownFieldSetLite) value).writeTo(messageWriter);
                    codedOutputStream.writeTag(fieldNumber, 4);
                } else {
                    if (wireType != 5) {
                        // An unknown wire type stops the write at this entry.
                        CrashHandlerTask.throwAsRuntime(new InvalidWireTypeException());
                        return;
                    }
                    codedOutputStream.writeFixed32(fieldNumber, (Integer) value);
                }
            }
        }
    }

    public final void ensureCapacity(int minCapacity) {
        int[] tags = this.tags;
        if (minCapacity > tags.length) {
            int count = this.count;
            // The growth target is 1.5 times count. For example, with count 8, length 8 and
            // minCapacity 9, grown is 12, so the arrays become 12 long. A smaller result is raised
            // to 8.
            int grown = count / 2 + count;
            if (grown >= minCapacity) {
                minCapacity = grown;
            }
            if (minCapacity < 8) {
                minCapacity = 8;
            }
            this.tags = Arrays.copyOf(tags, minCapacity);
            this.values = Arrays.copyOf(this.values, minCapacity);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Sets of any other class are never equal to this one.
        if (obj == null || !(obj instanceof UnknownFieldSetLite)) {
            return false;
        }
        UnknownFieldSetLite other = (UnknownFieldSetLite) obj;
        int count = this.count;
        if (count != other.count) {
            return false;
        }
        int[] tags = this.tags;
        int[] otherTags = other.tags;
        // Only the first count tags are compared, so any spare capacity does not affect equality.
        for (int i = 0; i < count; i++) {
            if (tags[i] != otherTags[i]) {
                return false;
            }
        }
        Object[] values = this.values;
        Object[] otherValues = other.values;
        int valueCount = this.count;
        for (int i = 0; i < valueCount; i++) {
            // Values are compared with equals, in order, so two sets holding the same entries in a
            // different order are not equal.
            if (!values[i].equals(otherValues[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int count = this.count;
        // For an empty set this gives 527 * 31 = 16337, then (16337 + 17) * 31 + 17 = 506991.
        int hash = (count + 527) * 31;
        int[] tags = this.tags;
        int tagsHash = 17;
        for (int i = 0; i < count; i++) {
            tagsHash = (tagsHash * 31) + tags[i];
        }
        int result = (hash + tagsHash) * 31;
        Object[] values = this.values;
        int valuesHash = 17;
        // Like equals, this hashes only the first count values.
        for (int i = 0; i < count; i++) {
            valuesHash = (valuesHash * 31) + values[i].hashCode();
        }
        return result + valuesHash;
    }
}
