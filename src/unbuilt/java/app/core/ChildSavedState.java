/*
 * Saved state that stores one more nested Parcelable after the fields written by its parent.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

  public final class ChildSavedState extends ParcelableStateBase {
  public static final Parcelable.Creator<ChildSavedState> CREATOR = new SavedStateCreator(8);
  public Parcelable superState2;

  public ChildSavedState(Parcel parcel, ClassLoader classLoader) {
    super(parcel, classLoader);
    // A null loader falls back to ClassLoaderHolder's loader, so readParcelable can still resolve
    // classes.
    if (classLoader == null) {
      classLoader = ClassLoaderHolder.class.getClassLoader();
    }
    this.superState2 = parcel.readParcelable(classLoader);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Parent fields are written first and superState2 last, matching the read order in the Parcel
    // constructor. Changing only one of the two orders breaks restoring.
    super.writeToParcel(parcel, i);
    parcel.writeParcelable(this.superState2, 0);
  }

  /**
   * superState2 stays null here until it is set.
   */
  public ChildSavedState(Parcelable parcelable) {
    super(parcelable);
  }
}
