/*
 * Product kinds and a purchase record, in the form the app keeps them after reading the store's
 * data.
 */
package app.core

/** A product the store sells, as BillingMappers.toProductInfo reads it from its ProductDetails. */
abstract class ProductInfo {
    abstract fun getProductId(): String
}

/** A one-time purchase that unlocks the app for good ("hmanualforever40"). */
data class LifetimeProductInfo(private val productId: String) : ProductInfo() {
    /**
     * As data classes, products compare by class and id: LifetimeProductInfo("a") equals another
     * LifetimeProductInfo("a") but not InAppProductInfo("a").
     */
    override fun getProductId(): String = productId
}

/** Any other one-time purchase ("upsale_ai_15"). */
data class InAppProductInfo(private val productId: String) : ProductInfo() {
    override fun getProductId(): String = productId
}

/** A Play purchase reduced to what the app keeps (BillingMappers.toPurchaseRecord). */
data class PurchaseRecord(
    val productId: String,
    val orderId: String,
    val purchaseToken: String,
    val purchaseTime: Long,
    val purchaseState: PurchaseState,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
)
