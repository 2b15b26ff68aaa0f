/*
 * Parcelable record of one named user attribute with a timestamp, an origin and a value held in
 * one of three typed fields. The full constructor sets every field as given, widening a float into
 * the double field when type is 1. The value constructor and the draft constructor set type 2 and
 * place a single value into the long, string or double field according to its runtime class.
 * writeToParcel writes the fields in a fixed numbered order, and getValue reads them back as one
 * object.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAttribute extends BaseParcelable {
    public static final Parcelable.Creator<UserAttribute> CREATOR = new SwitchingCreator(21);
    public final int type;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final Double doubleValue;
    public final String stringValue;
    public final String origin;

    public UserAttribute(int type, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        super(0);
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // For type 1 the float argument fills doubleValue and the doubleValue argument is ignored,
        // e.g. 2.5f becomes 2.5 and a null float gives null.
        if (type == 1) {
            this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }

    public UserAttribute(UserAttributeDraft draft) {
        // Passes timestamp, value, name and origin from the draft in the argument order of the
        // value constructor.
        this(draft.timestamp, draft.value, draft.name, draft.origin);
    }

    public UserAttribute(long timestamp, Object value, String name, String origin) {
        super(0);
        ObjectsUtil.requireValid(name);
        this.type = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        // A null value is allowed and leaves all three value fields null, so getValue returns
        // null.
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;
        } else {
            // Any other class, such as Integer or Float, is rejected, and the throw after the
            // report means construction does not complete.
            Preconditions2.illegalArgument("User attribute given of un-supported type");
            throw null;
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned by beginObject is handed to finishObject at the end, so the two calls
        // must stay paired around the field writes.
        int r = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.type);
        ParcelWriter.writeString(dest, 2, this.name);
        ParcelWriter.writeHeader(dest, 3, 8);
        dest.writeLong(this.timestamp);
        Long l = this.longValue;
        // The long and double fields are written only when they are non-null, while the string
        // fields always go through writeString.
        if (l != null) {
            ParcelWriter.writeHeader(dest, 4, 8);
            dest.writeLong(l.longValue());
        }
        ParcelWriter.writeString(dest, 6, this.stringValue);
        ParcelWriter.writeString(dest, 7, this.origin);
        Double d2 = this.doubleValue;
        if (d2 != null) {
            ParcelWriter.writeHeader(dest, 8, 8);
            dest.writeDouble(d2.doubleValue());
        }
        ParcelWriter.finishObject(dest, r);
    }

    /**
     * Checks long, then double, then string, and returns the first non-null one; the value
     * constructor fills at most one, but the full constructor can fill several, and then the long
     * wins.
     */
    public final Object getValue() {
        Long l = this.longValue;
        if (l != null) {
            return l;
        }
        Double d2 = this.doubleValue;
        if (d2 != null) {
            return d2;
        }
        String str = this.stringValue;
        if (str != null) {
            return str;
        }
        return null;
    }
}
