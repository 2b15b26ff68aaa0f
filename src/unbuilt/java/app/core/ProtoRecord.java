/*
 * Protocol-buffer message with ten optional scalar and message fields and one repeated field of
 * nested ProtoRecord messages, read and written in the standard wire format. Presence of each
 * optional field is one bit in bitField0; getSerializedSize and writeTo visit present fields in
 * field-number order, and the parsing constructor sets the same bits as it reads tags.
 * Unrecognized fields and unknown enum numbers are kept as raw bytes in unknownFields and written
 * back at the end, and both the serialized size and the initialization check are cached after the
 * first computation.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoRecord extends ProtoMessage {
    /**
     * Raw bytes of fields not understood by this class, kept so they are written back unchanged.
     */
    public final ListItem unknownFields;

    public static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    public static final ProtoParser PARSER = new ProtoParser(7);
    /**
     * Presence bits: 1 type, 2 sequence, 4 ratio, 8 score, 16 count, 32 offset, 64 index, 128
     * nested, 256 flagsValue and 512 tag; items has no bit.
     */
    public int bitField0;
    public RecordType type;
    public long sequence;
    public float ratio;
    public double score;
    public int count;
    public int offset;
    public int index;
    public ProtoNested nested;
    public List items;
    public int flagsValue;
    public int tag;
    /**
     * Cached result of isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;
    /**
     * Cached serialized size, -1 until getSerializedSize first runs; nothing in this class resets
     * it, so it stays valid only while fields are unchanged.
     */
    public int memoizedSerializedSize;

    @Override
    public final MessageLiteBuilder newBuilderForType() {
        return ProtoRecordBuilder.create();
    }

    @Override
    public final MessageLiteBuilder toBuilder() {
        ProtoRecordBuilder builder = ProtoRecordBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int total = 0;
        if ((this.bitField0 & 1) == 1) {
            total = 0 + CodedWriter.computeEnumSize(1, this.type.number);
        }
        if ((this.bitField0 & 2) == 2) {
            long value = this.sequence;
            int tagSize = CodedWriter.computeTagSize(2);
            // Field 2 is zigzag encoded: the value is shifted left one bit and XORed with its
            // sign, so 0, -1, 1, -2 become 0, 1, 2, 3 and small negatives stay short.
            total += tagSize + CodedWriter.computeRawVarint64Size((value << 1) ^ (value >> 63));
        }
        if ((this.bitField0 & 4) == 4) {
            // Field 3 is a fixed 32-bit float, 4 bytes after the tag; field 4 below is a fixed
            // 64-bit double of 8 bytes.
            total += CodedWriter.computeTagSize(3) + 4;
        }
        if ((this.bitField0 & 8) == 8) {
            total += CodedWriter.computeTagSize(4) + 8;
        }
        if ((this.bitField0 & 16) == 16) {
            total += CodedWriter.computeInt32Size(5, this.count);
        }
        if ((this.bitField0 & 32) == 32) {
            total += CodedWriter.computeInt32Size(6, this.offset);
        }
        if ((this.bitField0 & 64) == 64) {
            total += CodedWriter.computeInt32Size(7, this.index);
        }
        if ((this.bitField0 & 128) == 128) {
            total += CodedWriter.computeMessageSize(8, this.nested);
        }
        // The repeated field is counted element by element with no presence check; an empty list
        // adds nothing.
        for (int i3 = 0; i3 < this.items.size(); i3++) {
            total += CodedWriter.computeMessageSize(9, (ProtoRecord) this.items.get(i3));
        }
        // Field 10 uses presence bit 512 and field 11 bit 256, so the bits do not follow field
        // order.
        if ((this.bitField0 & 512) == 512) {
            total += CodedWriter.computeInt32Size(10, this.tag);
        }
        if ((this.bitField0 & 256) == 256) {
            total += CodedWriter.computeInt32Size(11, this.flagsValue);
        }
        // Unknown fields count toward the size because writeTo appends them.
        int size = total + this.unknownFields.size();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Only a present nested message is checked, then every element of items; the first failure
        // is cached as 0.
        if ((this.bitField0 & 128) == 128 && !this.nested.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (!((ProtoRecord) this.items.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final void writeTo(CodedWriter codedWriter) {
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            codedWriter.writeEnum(1, this.type.number);
        }
        if ((this.bitField0 & 2) == 2) {
            long value = this.sequence;
            // Wire type 0 is a varint, used for the zigzag value below; the bytes written must
            // match what getSerializedSize counted.
            codedWriter.writeTag(2, 0);
            codedWriter.writeRawVarint64((value << 1) ^ (value >> 63));
        }
        if ((this.bitField0 & 4) == 4) {
            float value = this.ratio;
            // Wire type 5 marks a fixed 32-bit value, written as the float's raw bits in
            // little-endian order.
            codedWriter.writeTag(3, 5);
            codedWriter.writeRawLittleEndian32(Float.floatToRawIntBits(value));
        }
        if ((this.bitField0 & 8) == 8) {
            double value = this.score;
            // Wire type 1 marks a fixed 64-bit value, written as the double's raw bits in
            // little-endian order.
            codedWriter.writeTag(4, 1);
            codedWriter.writeRawLittleEndian64(Double.doubleToRawLongBits(value));
        }
        if ((this.bitField0 & 16) == 16) {
            codedWriter.writeInt32(5, this.count);
        }
        if ((this.bitField0 & 32) == 32) {
            codedWriter.writeInt32(6, this.offset);
        }
        if ((this.bitField0 & 64) == 64) {
            codedWriter.writeInt32(7, this.index);
        }
        if ((this.bitField0 & 128) == 128) {
            codedWriter.writeMessage(8, this.nested);
        }
        for (int i = 0; i < this.items.size(); i++) {
            codedWriter.writeMessage(9, (ProtoRecord) this.items.get(i));
        }
        if ((this.bitField0 & 512) == 512) {
            codedWriter.writeInt32(10, this.tag);
        }
        if ((this.bitField0 & 256) == 256) {
            codedWriter.writeInt32(11, this.flagsValue);
        }
        // Unknown fields go last, after all known fields.
        codedWriter.writeRawBytes(this.unknownFields);
    }

    /**
     * Sets every field to its default; bitField0 is left as it is, so this alone marks no field
     * present.
     */
    public final void initFields() {
        this.type = RecordType.BYTE;
        this.sequence = 0L;
        this.ratio = 0.0f;
        this.score = 0.0d;
        this.count = 0;
        this.offset = 0;
        this.index = 0;
        this.nested = ProtoNested.DEFAULT_INSTANCE;
        this.items = Collections.EMPTY_LIST;
        this.flagsValue = 0;
        this.tag = 0;
    }

    /**
     * Does not call initFields, so type, nested and items stay null until it runs;
     * DEFAULT_INSTANCE gets it from the static block below.
     */
    public ProtoRecord() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ListItem.EMPTY;
    }

    /**
     * Takes the unknown fields from the builder and starts with both caches unset.
     */
    public ProtoRecord(ProtoRecordBuilder protoRecordBuilder) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = protoRecordBuilder.unknownFields;
    }

    static {
        // Runs after DEFAULT_INSTANCE and PARSER are created, because static initializers execute
        // in source order.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Parses a message from codedReader, reading tags until the input ends or skipField reports a
     * stop.
     */
    public ProtoRecord(CodedReader codedReader, ExtensionLookup extensionLookup) throws ProtoParseException {
        ProtoNestedBuilder protoNestedBuilder;
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        ByteArrayOutput byteArrayOutput = new ByteArrayOutput();
        // Collects the bytes of unrecognized fields and unknown enum values met while parsing.
        CodedWriter unknownFieldsWriter = CodedWriter.newInstance(byteArrayOutput, 1);
        boolean done = false;
        // Bit 256 here records that items was replaced by a mutable list during this parse; it is
        // separate from bitField0.
        int mutableBits = 0;
        try {
            while (!done) {
                // A tag is the field number shifted left three bits plus the wire type, so 8 is
                // field 1 varint, 29 field 3 fixed32, 33 field 4 fixed64, 66 field 8 and 74 field
                // 9 length-delimited; 0 means the input has ended.
                int fieldTag = codedReader.readTag();
                switch (fieldTag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        int enumValue = codedReader.readInt32();
                        RecordType recordType = RecordType.forNumber(enumValue);
                        // An enum number with no RecordType is not dropped: its tag and value are
                        // copied into the unknown fields, and the presence bit stays clear.
                        if (recordType == null) {
                            unknownFieldsWriter.writeRawVarint32(fieldTag);
                            unknownFieldsWriter.writeRawVarint32(enumValue);
                            break;
                        } else {
                            this.bitField0 |= 1;
                            this.type = recordType;
                            break;
                        }
                    case 16:
                        this.bitField0 |= 2;
                        long rawValue = codedReader.readRawVarint64();
                        // Zigzag decoding, the inverse of the encoding in getSerializedSize: raw 3
                        // gives 1 XOR -1, which is -2.
                        this.sequence = (rawValue >>> 1) ^ (-(rawValue & 1));
                        break;
                    case 29:
                        this.bitField0 |= 4;
                        this.ratio = Float.intBitsToFloat(codedReader.readRawLittleEndian32());
                        break;
                    case 33:
                        this.bitField0 |= 8;
                        this.score = Double.longBitsToDouble(codedReader.readRawLittleEndian64());
                        break;
                    case 40:
                        this.bitField0 |= 16;
                        this.count = codedReader.readInt32();
                        break;
                    case 48:
                        this.bitField0 |= 32;
                        this.offset = codedReader.readInt32();
                        break;
                    case 56:
                        this.bitField0 |= 64;
                        this.index = codedReader.readInt32();
                        break;
                    case 66:
                        // A second occurrence of field 8 is merged into the earlier value rather
                        // than replacing it.
                        if ((this.bitField0 & 128) == 128) {
                            ProtoNested protoNested = this.nested;
                            protoNestedBuilder = new ProtoNestedBuilder(0);
                            protoNestedBuilder.entries = Collections.EMPTY_LIST;
                            protoNestedBuilder.mergeFrom(protoNested);
                        } else {
                            protoNestedBuilder = null;
                        }
                        ProtoNested parsedNested = (ProtoNested) codedReader.readMessage(ProtoNested.PARSER, extensionLookup);
                        this.nested = parsedNested;
                        if (protoNestedBuilder != null) {
                            protoNestedBuilder.mergeFrom(parsedNested);
                            this.nested = protoNestedBuilder.buildPartial();
                        }
                        this.bitField0 |= 128;
                        break;
                    case 74:
                        // The first element replaces the shared empty list with a new mutable one.
                        if ((mutableBits & 256) != 256) {
                            this.items = new ArrayList();
                            mutableBits |= 256;
                        }
                        this.items.add(codedReader.readMessage(PARSER, extensionLookup));
                        break;
                    case 80:
                        this.bitField0 |= 512;
                        this.tag = codedReader.readInt32();
                        break;
                    case 88:
                        this.bitField0 |= 256;
                        this.flagsValue = codedReader.readInt32();
                        break;
                    default:
                        // When skipField returns false parsing stops; otherwise the loop goes on
                        // to the next tag.
                        if (!codedReader.skipField(fieldTag, unknownFieldsWriter)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (ProtoParseException e) {
            // The partly parsed message is attached to the exception so callers can see what was
            // read before the failure.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            // Other I/O failures are rethrown as ProtoParseException with the same message and the
            // partial message attached.
            ProtoParseException parseException = new ProtoParseException(e.getMessage());
            parseException.unfinishedMessage = this;
            throw parseException;
        } finally {
            // Runs on success and failure alike, so items is left unmodifiable whenever this parse
            // created it.
            if ((mutableBits & 256) == 256) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                // A failed flush is ignored, and unknownFields is still set from whatever bytes
                // were collected.
                unknownFieldsWriter.flush();
            } catch (IOException unused) {
            } finally {
                this.unknownFields = byteArrayOutput.toByteString();
            }
        }
    }
}
