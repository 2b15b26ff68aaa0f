/*
 * A Parcelable training-task place that carries one topic id. writeToParcel writes only the id, as
 * a long, and CREATOR reads it back with readLong to build a new instance, so the write and the
 * read must keep the same type and order. The "topics" name is not written to the parcel; the
 * constructor supplies it again on every read.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.daldano.domain.analytics.AppEvent;

public final class TopicsEvent extends AppEvent.EveryDay.TrainingTaskPlace
{
    public static final Parcelable.Creator<TopicsEvent> CREATOR;
    public final long topicId;
    
    static {
        CREATOR = new Parcelable.Creator<TopicsEvent>() {
            @Override
            public TopicsEvent createFromParcel(Parcel parcel) {
                return new TopicsEvent(parcel.readLong());
            }

            @Override
            public TopicsEvent[] newArray(int size) {
                return new TopicsEvent[size];
            }
        };
    }
    
    public TopicsEvent(final long topicId) {
        super("topics");
        this.topicId = topicId;
    }
    
    @Override
    public final int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeLong(this.topicId);
    }
}
