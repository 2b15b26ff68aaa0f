/*
 * Adapts one HttpCall to the callbacks that a connection-finding step expects. It attaches a
 * connection to the call, tracks plans in the call's plansToCancel list, and reports cancellation
 * and the need for extensive health checks. Every event callback here has an empty body, so
 * connect, DNS, TLS and release events have no effect.
 */
package app.core

import java.io.IOException
import java.net.Socket

class ConnectionBridge(
    val call: HttpCall,
    poolListener: ConnectionPoolListener,
    val chain: RequestChain,
) {

    fun acquireConnectionNoEvents(connection: HttpConnection) {
        // A call may hold only one connection, so acquiring a second one throws
        // IllegalStateException before any state changes.
        check(call.connection == null)
        call.connection = connection
        connection.calls.add(WeakCallReference(call, call.callStackTrace))
    }

    fun addPlanToCancel(plan: ConnectionPlan) {
        call.plansToCancel.add(plan)
    }

    fun candidateConnection(): HttpConnection? {
        return call.connection
    }

    fun connectFailed(route: NetworkRoute, e: IOException?) {}

    fun connectionConnectStart(connection: HttpConnection) {}

    fun connectionConnectEnd(connection: HttpConnection) {}

    fun connectionAcquired(connection: HttpConnection) {}

    fun connectionReleased(connection: HttpConnection) {}

    fun connectionClosed(connection: HttpConnection) {}

    fun dnsEnd(host: String, addresses: List<*>) {}

    fun dnsStart(host: String) {}

    fun doExtensiveHealthChecks(): Boolean {
        // Any method other than GET, such as POST or PUT, asks for the extensive health check.
        return chain.request.method != "GET"
    }

    fun isCanceled(): Boolean {
        return call.canceled
    }

    fun noNewExchanges(connection: HttpConnection) {}

    fun secureConnectEnd(handshake: TlsHandshake?) {}

    fun releaseConnectionNoEvents(): Socket? {
        return call.releaseConnectionNoEvents()
    }

    fun removePlanToCancel(plan: ConnectionPlan) {
        call.plansToCancel.remove(plan)
    }

    fun secureConnectStart() {}

    fun proxySelectStart() {}
}
