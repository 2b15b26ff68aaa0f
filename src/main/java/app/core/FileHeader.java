/*
 * Holds four numeric header values and saves or loads them as a fixed 24-byte binary file: two
 * ints followed by two longs, in the Data streams' big-endian encoding. read expects exactly the
 * field order that write produces, so a change to one must be mirrored in the other. equals and
 * hashCode both use all four fields.
 */
package app.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {

    public final int count;
    public final int kind;
    public final long created;
    public final long modified;

    public FileHeader(int count, int kind, long created, long modified) {
        this.count = count;
        this.kind = kind;
        this.created = created;
        this.modified = modified;
    }

    public static FileHeader read(File file) throws IOException {
        try (DataInputStream dis = new DataInputStream(new FileInputStream(file))) {
            // Java evaluates constructor arguments left to right, so the reads fill count, kind,
            // created and modified in that order. A file shorter than 24 bytes makes a read throw
            // EOFException.
            return new FileHeader(dis.readInt(), dis.readInt(), dis.readLong(), dis.readLong());
        }
    }

    public final void write(File file) throws IOException {
        file.delete();
        try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(file))) {
            dos.writeInt(this.count);
            dos.writeInt(this.kind);
            dos.writeLong(this.created);
            dos.writeLong(this.modified);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FileHeader)) {
            return false;
        }
        FileHeader fileHeader = (FileHeader) obj;
        if (this.kind == fileHeader.kind && this.created == fileHeader.created &&
                this.count == fileHeader.count && this.modified == fileHeader.modified) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.kind, this.created, this.count, this.modified);
    }
}
