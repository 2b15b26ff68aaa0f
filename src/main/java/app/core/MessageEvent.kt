/*
 * Analytics event carrying a failure message. The event type is fixed to SendPurchaseTokenError,
 * and getParams sends only message, never kind.
 */
package app.core

/**
 * A billing failure's message sent to analytics (RegisterPurchaseOnBackendWorker: the purchase
 * token could not be sent). kind is the caller's variant number; 5 is the only one used.
 */
class MessageEvent(val message: String, val kind: Int) : AnalyticsEvent(InternalPurchaseError.SendPurchaseTokenError) {
    override fun getParams(): Map<*, *> = mapOf("message" to message)
}
