/*
 * Parcelable holding an int id and a list, written to a Parcel as one framed object.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableList extends BaseParcelable
{
    public static final Parcelable.Creator<ParcelableList> CREATOR = new SafeParcelCreator(26);
    public final  int  id;
    public List      list;
    
    
    public ParcelableList(final int id, final List list)
    {
        super(0);
        this.id = id;
        this.list =  list;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags)
    {
        // The header returned here must be passed to finishObjectHeader after both fields; field 1
        // carries id and field 2 carries the list.
        final int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(id);
        ParcelWriter.writeList(parcel, 2, list);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
    
}
