/*
 * Route entry that reports outcomes to its client's progressCallbacks: success reports SUCCESS and
 * returns true, and failure passes the given status through unchanged.
 */
package app.core;

import android.os.Bundle;

public final class NavActionHandler extends BaseRouteEntry {
    public final ServiceClient client;

    public NavActionHandler(ServiceClient client, int i, Bundle bundle) {
        super(client, i, bundle);
        this.client = client;
    }

    @Override
    public final boolean handleSuccess() {
        this.client.progressCallbacks.report(ConnectionStatus.SUCCESS);
        return true;
    }

    @Override
    public final void handleFailure(ConnectionStatus status) {
        this.client.progressCallbacks.report(status);
        System.currentTimeMillis();
    }
}
