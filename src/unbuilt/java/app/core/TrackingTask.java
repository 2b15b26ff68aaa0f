/*
 * Runnable whose type picks one of three analytics actions on target, using three payload objects
 * and a timestamp; the constructor takes target first and type last. Type 0 updates a session's
 * current screen name and pending ScreenEvent. Type 1 passes the payload to
 * EventDispatcher2.dispatch. Any other type logs a screen_view event.
 */
package app.core;

import android.os.Bundle;

public final class TrackingTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long timestamp;
    public final Object target;

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                AnalyticsSession analyticsSession = ((ScreenHolder) this.target).session;
                String str = (String) this.first;
                String str2 = (String) this.second;
                // With no first value, the name changes to second only when no name is set yet or
                // it already equals second, and the pending event is cleared; a different existing
                // name is left as it is.
                if (str == null) {
                    analyticsSession.worker().assertOnThread();
                    String str3 = analyticsSession.screenName;
                    if (str3 == null || str3.equals(str2)) {
                        analyticsSession.screenName = str2;
                        analyticsSession.screenEvent = null;
                        return;
                    }
                    return;
                }
                // With a first value, a ScreenEvent is built from the timestamp, third and first,
                // and both the name and the event are replaced.
                ScreenEvent screenEvent = new ScreenEvent(this.timestamp, (String) this.third, str);
                analyticsSession.worker().assertOnThread();
                String str4 = analyticsSession.screenName;
                if (str4 != null) {
                    str4.equals(str2);
                }
                analyticsSession.screenName = str2;
                analyticsSession.screenEvent = screenEvent;
                return;
            }
            case 1:
                ((EventDispatcher2) this.target).dispatch(this.timestamp, this.third, (String) this.first, (String) this.second);
                return;
            default: {
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.target;
                Bundle bundle = (Bundle) this.first;
                ScreenEvent firstEvent = (ScreenEvent) this.second;
                ScreenEvent secondEvent = (ScreenEvent) this.third;
                // These two keys are removed from the caller's own bundle before it becomes the
                // screen_view event bundle.
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                Bundle eventBundle = analyticsLogger.eventUtils().buildEventBundle("screen_view", bundle, null, false);
                analyticsLogger.logScreenView(firstEvent, secondEvent, this.timestamp, true, eventBundle);
                return;
            }
        }
    }

    public TrackingTask(Object obj, Object obj2, Object obj3, Object obj4, long j, int i) {
        this.type = i;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
        this.timestamp = j;
        this.target = obj;
    }
}
