/*
 * Base for an entry that carries a client, a status code and a resolution Bundle, leaving success
 * and failure handling to subclasses.
 */
package app.core;

import android.os.Bundle;

public abstract class BaseRouteEntry {
    public final ServiceClient client;

    public final ServiceClient owner;
    public final int statusCode;
    public final Bundle resolution;
    public Boolean listener;
    public boolean listenerUsed;

    /**
     * client and owner both start as the given client. listener starts as TRUE and listenerUsed as
     * false.
     */
    public BaseRouteEntry(ServiceClient client, int statusCode, Bundle resolution) {
        this.client = client;
        this.owner = client;
        this.listener = Boolean.TRUE;
        this.listenerUsed = false;
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public abstract void handleFailure(FailureResult result);

    public abstract boolean handleSuccess();
}
