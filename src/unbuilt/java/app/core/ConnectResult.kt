/*
 * Pairs a connection plan with an optional next plan and error.
 */
package app.core

data class ConnectResult(
    val plan: ConnectionPlan,
    val nextPlan: ConnectionPlan? = null,
    val throwable: Throwable? = null,
)
