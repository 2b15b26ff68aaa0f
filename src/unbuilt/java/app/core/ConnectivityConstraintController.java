/*
 * Constraint controller for network requirements. A request state counts as constrained when its
 * constraints carry a NetworkRequest, and updates come through a channel flow built from the given
 * producer scope. isCurrentlyConstrained belongs only to the path without a NetworkRequest. It
 * returns false when none is set and raises a state error otherwise.
 */
package app.core;

import android.net.ConnectivityManager;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ConnectivityConstraintController implements ConstraintController {
    public final ConnectivityManager connectivityManager;

    public ConnectivityConstraintController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final ChannelFlow createFlow(ProducerScope producerScope) {
        producerScope.getClass();
        ChannelFlowCollector channelFlowCollector = new ChannelFlowCollector(producerScope, this, null, 5);
        // SUSPEND makes senders wait when the buffer is full, rather than dropping values.
        return new ChannelFlow(channelFlowCollector, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
    }

    @Override
    public final boolean isConstrained(NetworkRequestState networkRequestState) {
        return networkRequestState.constraints.getNetworkRequest() != null;
    }

    @Override
    public final boolean isCurrentlyConstrained(NetworkRequestState requestState) {
        // Without a network request there is nothing to check, so the answer is false before the
        // error path is reached.
        if (requestState.constraints.getNetworkRequest() == null) {
            return false;
        }
        Preconditions2.stateError("isCurrentlyConstrained() must never be called onNetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported");
        return false;
    }
}
