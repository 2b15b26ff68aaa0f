/*
 * Carries a name and a count across Android Parcels. writeToParcel writes the name string and then
 * the count int, so a reader must consume them in that same order; describeContents reports no
 * special contents.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableData implements Parcelable {
   public int count;
   public String name;
   public static final Parcelable.Creator<ParcelableData> CREATOR = new IndexedCreator(21);

   public ParcelableData(String name, int count) {
      super();
      this.name = name;
      this.count = count;
   }

   public ParcelableData() {
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel out, int flags) {
      out.writeString(this.name);
      out.writeInt(this.count);
   }
}
