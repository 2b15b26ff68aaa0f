/*
 * Runnable that forwards one parcel to the uploader's remote service, with kind choosing the
 * parcel type: 0 for a user property, 1 for a conditional property, and any other value for an
 * event. A null service makes the task log an error and return, dropping the payload; otherwise it
 * sends and then calls onServiceCallDone, which runs only on the sending path.
 */
package app.core;

public final class AnalyticsUploadTask implements Runnable {
    public final int kind;
    public final AppCallback listener;
    public final boolean flag;
    public final BaseParcelable payload;
    public final ServiceUploader uploader;

    /**
     * Always sets kind to 1, so the payload goes out as a conditional property parcel.
     */
    public AnalyticsUploadTask(ServiceUploader uploader, AppCallback listener, boolean flag, ConditionalPropertyParcel payload, ConditionalPropertyParcel extra) {
        this.kind = 1;
        this.listener = listener;
        this.flag = flag;
        this.payload = payload;
        this.uploader = uploader;
    }

    /**
     * Kind is taken as given; the payload's runtime type must match the branch it selects, or the
     * cast in run throws ClassCastException.
     */
    public AnalyticsUploadTask(ServiceUploader uploader, AppCallback listener, boolean flag, BaseParcelable payload, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.flag = flag;
        this.payload = payload;
        this.uploader = uploader;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                RemoteTaskService remoteTaskService = uploader.service;
                if (remoteTaskService == null) {
                    uploader.getLog().error.log("Discarding data. Failed to set user property");
                    return;
                } else {
                    // When flag is true, null is sent in place of the payload and no cast happens;
                    // the listener is passed either way.
                    uploader.sendToService(remoteTaskService, !flag ? (UserPropertyParcel) payload : null, listener);
                    uploader.onServiceCallDone();
                    return;
                }

            case 1:
                RemoteTaskService remoteTaskService2 = uploader.service;
                if (remoteTaskService2 == null) {
                    uploader.getLog().error.log("Discarding data. Failed to send conditional user property to service");
                    return;
                } else {
                    uploader.sendToService(remoteTaskService2, !flag ? (ConditionalPropertyParcel) payload : null, listener);
                    uploader.onServiceCallDone();
                    return;
                }

            default:
                // Unlike the other branches, this cast runs before the null check and regardless
                // of flag, so the payload must be an EventParcel or null.
                EventParcel eventParcel = (EventParcel) payload;
                RemoteTaskService remoteTaskService3 = uploader.service;
                if (remoteTaskService3 == null) {
                    uploader.getLog().error.log("Discarding data. Failed to send event to service");
                    return;
                } else {
                    uploader.sendToService(remoteTaskService3, !flag ? eventParcel : null, listener);
                    uploader.onServiceCallDone();
                    return;
                }
        }
    }
}
