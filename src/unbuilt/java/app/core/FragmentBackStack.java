/*
 * Parcelable pair of lists, names and typed entries, which are written to a Parcel and read back
 * in that same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FragmentBackStack implements Parcelable
{
    public static final Creator<FragmentBackStack> CREATOR;
    
    public final ArrayList names;
    public final ArrayList entries;
    
    static
    {
        CREATOR = new StateCreator(12);
    }
    
    public FragmentBackStack(final ArrayList names, final ArrayList entries)
    {
        this.names = names;
        this.entries = entries;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags)
    {
        // The parcel constructor reads names first and then entries, so this write order must stay
        // in step with it.
        parcel.writeStringList(this.names);
        parcel.writeTypedList(entries);
    }
    
    public FragmentBackStack(final Parcel parcel)
    {
        this.names = parcel.createStringArrayList();
        this.entries = parcel.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }
    
    @Override
    public final int describeContents()
    {
        return 0;
    }
}
