package app.core

/** The billing jobs' errors reported to Crashlytics (RegisterPurchaseToAnalyticsWorker). */
object BillingErrors {
    /** No BillingOrder is stored under the purchase's internal order id. */
    @JvmField
    val ORDER_NOT_FOUND = IllegalStateException("Billing order not found")
}
