/*
 * Reads and writes a versioned parcel as a run of fields, each stored as a length slot, a field ID
 * and then its data. writeField closes the previous field by patching its length slot before it
 * starts the next one. seekField walks forward from the current position, jumping by each stored
 * length until it meets the wanted ID or the end. createChild opens a nested reader over the same
 * parcel.
 */
package app.core;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class VersionedParcelImpl extends VersionedParcelBase {

    public final SparseIntArray positions = new SparseIntArray();
    public final int start;
    public final int end;
    public int position;
    public final String string;
    public int currentField = -1;
    public int fieldValue = -1;
    public final Parcel parcel;

    public VersionedParcelImpl(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(0), new CacheMap(0), new CacheMap(0));
    }

    @Override
    public final VersionedParcelImpl createChild() {
        Parcel parcel = this.parcel;
        int i2 = parcel.dataPosition();
        int end = this.position;
        // When nothing has been read yet, the child runs to this reader's end; otherwise it ends
        // where the current field ends.
        if (end == this.start) {
            end = this.end;
        }
        String right = "  ";
        StringBuilder sb = new StringBuilder();
        sb.append(this.string);
        sb.append(right);
        String string = sb.toString();
        CacheMap arrayMap = this.writeCache;
        CacheMap arrayMap2 = this.parcelizerCache;
        return new VersionedParcelImpl(parcel, i2, end, string, readCache, arrayMap, arrayMap2);
    }

    @Override
    public final boolean seekField(int fieldId) {
        boolean compareTo = false;
        Parcel parcel;
        while (true) {
            int i = this.position;
            int field = this.fieldValue;
            if (i >= this.end) {
                // At the end of the range, the result depends only on whether the last field
                // header read matches.
                return field == fieldId;
            }
            if (field == fieldId) break;
            // Fields are written in ascending order of their string form
            if (String.valueOf(field).compareTo(String.valueOf(fieldId)) > 0) return compareTo;
            int i2 = this.position;
            parcel = this.parcel;
            parcel.setDataPosition(i2);
            // For example, if the length slot at offset 100 holds 24, the field ends at 124, so
            // position moves there and the next header is read from 124.
            int i3 = parcel.readInt();
            this.fieldValue = parcel.readInt();
            this.position = i3 + i;
        }
        return true;
    }

    @Override
    public final void writeField(int fieldId) {
        int i = this.currentField;
        SparseIntArray sparseIntArray = this.positions;
        Parcel parcel = this.parcel;
        // currentField is -1 until the first call, so the first field has no earlier length slot
        // to patch.
        if (i >= 0) {
            int i2 = sparseIntArray.get(i);
            int i3 = parcel.dataPosition();
            parcel.setDataPosition(i2);
            // Seeks back to the previous field's slot, stores the number of bytes written since
            // that slot, then returns to the write position.
            parcel.writeInt(i3 - i2);
            parcel.setDataPosition(i3);
        }
        this.currentField = fieldId;
        sparseIntArray.put(fieldId, parcel.dataPosition());
        // A zero placeholder holds this field's length until the next writeField call fills it in.
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    public VersionedParcelImpl(Parcel parcel, int i, int i2, String str, CacheMap arrayMap, CacheMap arrayMap2, CacheMap arrayMap3) {
        super(arrayMap, arrayMap2, arrayMap3);
        this.parcel = parcel;
        this.start = i;
        this.end = i2;
        this.position = i;
        this.string = str;
    }
}
