/*
 * Parcelable value holding a start and end time, a completion flag, three texts, an extras bundle
 * and an action label. writeToParcel writes each value under a numbered field header inside an
 * object header, and CREATOR is the Parcelable factory for this type.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends BaseParcelable {
   public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator(14);
   public final long startTime;
   public final long endTime;
   public final boolean isComplete;
   public final String title;
   public final String subtitle;
   public final String message;
   public final Bundle extras;
   public final String actionLabel;

   public ResultParcel(long startTime, long endTime, boolean isComplete, String title, String subtitle, String message, Bundle extras, String actionLabel) {
      super(0);
      this.startTime = startTime;
      this.endTime = endTime;
      this.isComplete = isComplete;
      this.title = title;
      this.subtitle = subtitle;
      this.message = message;
      this.extras = extras;
      this.actionLabel = actionLabel;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The position returned here must be passed to finishObjectHeader after the last field to
      // close the object.
      int header = ParcelWriter.beginObjectHeader(dest, 20293);
      // Fields are numbered 1 through 8 in declaration order so a reader can identify each one;
      // the boolean is stored as int 1 or 0.
      ParcelWriter.writeFieldHeader(dest, 1, 8);
      dest.writeLong(startTime);
      ParcelWriter.writeFieldHeader(dest, 2, 8);
      dest.writeLong(endTime);
      ParcelWriter.writeFieldHeader(dest, 3, 4);
      dest.writeInt(this.isComplete ? 1 : 0);
      ParcelWriter.writeString(dest, 4, title);
      ParcelWriter.writeString(dest, 5, subtitle);
      ParcelWriter.writeString(dest, 6, message);
      ParcelWriter.writeBundle(dest, 7, extras);
      ParcelWriter.writeString(dest, 8, actionLabel);
      ParcelWriter.finishObjectHeader(dest, header);
   }
}
