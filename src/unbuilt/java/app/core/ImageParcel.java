/*
 * Parcelable that pairs a MIME type string with a nested Parcelable.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageParcel implements Parcelable {
  public static final Parcelable.Creator<ImageParcel> CREATOR = new MultiCreator(25);

  public final String mimeType;
  public final Parcelable data;

  public ImageParcel(Parcel parcel) {
    this.mimeType = parcel.readString();
    // Read order must match writeToParcel: the string first, then the nested Parcelable.
    this.data = parcel.readParcelable(AppContext.get().getClassLoader());
  }

  @Override
  public final int describeContents() {
    // Returns 1, the CONTENTS_FILE_DESCRIPTOR bit.
    return 1;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.mimeType);
    parcel.writeParcelable(this.data, flags);
  }

  /**
   * Wrapping an existing Parcelable always labels it image/png.
   */
  public ImageParcel(Parcelable data) {
    this.mimeType = "image/png";
    this.data = data;
  }
}
