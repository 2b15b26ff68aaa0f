/*
 * Parcelable base whose final describeContents always returns 0; the int constructor ignores its
 * argument.
 */
package app.core;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    public BaseParcelable() {
    }

    public BaseParcelable(int i) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
