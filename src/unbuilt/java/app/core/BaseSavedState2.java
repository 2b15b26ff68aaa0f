/*
 * Base for parcelable saved state that carries a parent superState, using emptyState as a marker
 * for no parent. Building from a Parcelable turns emptyState into null, while reading from a
 * Parcel turns null into emptyState; writeToParcel writes superState as it is.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseSavedState2 implements Parcelable {
  public static final EmptySavedState emptyState = new EmptySavedState();
  public static final Parcelable.Creator<BaseSavedState2> CREATOR = new SavedStateCreator(0);
  public final Parcelable superState;

  @Override
  public final int describeContents() {
    return 0;
  }

  public BaseSavedState2() {
    this.superState = null;
  }

  /**
   * A null argument is rejected through Preconditions2.fail, and passing emptyState stores null.
   */
  public BaseSavedState2(Parcelable parcelable) {
    if (parcelable != null) {
      this.superState = parcelable == emptyState ? null : parcelable;
    } else {
      Preconditions2.fail("superState must not be null");
      throw null;
    }
  }

  public BaseSavedState2(Parcel parcel, ClassLoader classLoader) {
    Parcelable readParcelable = parcel.readParcelable(classLoader);
    // A parcel with no parent state yields emptyState instead of null.
    this.superState = readParcelable == null ? emptyState : readParcelable;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeParcelable(this.superState, flags);
  }
}
