/*
 * Text composer that writes fixed-width integer values as unsigned decimal numbers, in quotes when
 * the unsigned flag is set and bare otherwise.
 */
package app.core;

public final class UnsignedWriter extends TextComposer {
    public final boolean unsigned;

    public UnsignedWriter(TextSink sink, boolean z) {
        super(sink, 4, false);
        this.unsigned = z;
    }

    @Override
    public final void appendByte(byte b) {
        if (this.unsigned) {
            UnsignedByteCompanion companion = UnsignedByte.COMPANION;
            // Masking with 255 reads the byte as unsigned, so byte -1 is written as "255".
            appendQuoted(String.valueOf(b & 255));
        } else {
            UnsignedByteCompanion companion = UnsignedByte.COMPANION;
            appendString(String.valueOf(b & 255));
        }
    }

    @Override
    public final void appendInt(int i) {
        if (this.unsigned) {
            UnsignedIntCompanion companion = UnsignedInt.COMPANION;
            // Integer.toUnsignedString reads the bits as unsigned, so -1 becomes "4294967295".
            appendQuoted(Integer.toUnsignedString(i));
        } else {
            UnsignedIntCompanion companion = UnsignedInt.COMPANION;
            appendString(Integer.toUnsignedString(i));
        }
    }

    @Override
    public final void appendLong(long j) {
        if (this.unsigned) {
            UnsignedLongCompanion companion = UnsignedLong.COMPANION;
            // Long.toUnsignedString reads the bits as unsigned, so -1 becomes
            // "18446744073709551615".
            appendQuoted(Long.toUnsignedString(j));
        } else {
            UnsignedLongCompanion companion = UnsignedLong.COMPANION;
            appendString(Long.toUnsignedString(j));
        }
    }

    @Override
    public final void appendShort(short s) {
        if (this.unsigned) {
            UnsignedShortCompanion companion = UnsignedShort.COMPANION;
            appendQuoted(String.valueOf(s & 65535));
        } else {
            UnsignedShortCompanion companion = UnsignedShort.COMPANION;
            // Masking with 65535 reads the short as unsigned, so short -1 is written as "65535".
            appendString(String.valueOf(s & 65535));
        }
    }
}
