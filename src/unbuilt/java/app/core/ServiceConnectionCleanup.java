/*
 * Runs one of two teardown steps for a service binding, chosen by kind. Kind 0 unlinks the death
 * recipient from the bound service's binder and marks the manager unbound. Any other kind drops
 * one binding reference and unbinds once none remain. target must be a ConnectionHolder for kind 0
 * and a ConnectionManager for every other kind.
 */
package app.core;

public final class ServiceConnectionCleanup extends ConnectTask {
    public final int kind;
    public final Object target;

    public ServiceConnectionCleanup(int taskKind, Object obj) {
        super();
        kind = taskKind;
        target = obj;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                ConnectionManager rpcClient = (ConnectionManager) ((ConnectionHolder) this.target).connection;
                rpcClient.logger.log("unlinkToDeath");
                // service must be non-null here; afterwards the manager has no service and reports
                // unbound.
                rpcClient.service.asBinder().unlinkToDeath(rpcClient.deathRecipient, 0);
                rpcClient.service = null;
                rpcClient.bound = false;
                return;
            default:
                Object obj = ((ConnectionManager) this.target).lock;
                // Holding the manager's lock keeps the count check, the unbind and release from
                // interleaving with other code that holds the same lock.
                synchronized (obj) {
                    // A count already at 0 or below is not decremented. Example: a bindCount of 2
                    // becomes 1 and the connection stays open; a bindCount of 1 becomes 0 and the
                    // service is unbound.
                    if (((ConnectionManager) this.target).bindCount.get() <= 0 || ((ConnectionManager) this.target).bindCount.decrementAndGet() <= 0) {
                        ConnectionManager rpcClient2 = (ConnectionManager) this.target;
                        // Only an existing service is unbound and cleared, but release() runs
                        // either way.
                        if (rpcClient2.service != null) {
                            rpcClient2.logger.log("Unbind from service.");
                            ConnectionManager rpcClient3 = (ConnectionManager) this.target;
                            rpcClient3.context.unbindService(rpcClient3.serviceConnection);
                            ConnectionManager rpcClient4 = (ConnectionManager) this.target;
                            rpcClient4.bound = false;
                            rpcClient4.service = null;
                            rpcClient4.serviceConnection = null;
                        }
                        ((ConnectionManager) this.target).release();
                    } else {
                        ((ConnectionManager) this.target).logger.log("Leaving the connection open for other ongoing calls.");
                    }
                }
                return;
        }
    }
}
