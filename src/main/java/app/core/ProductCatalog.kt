package app.core

/**
 * The store products the paywall offers point at (OffersItem.product), matched by productId.
 * Only the two in-app ids the code names (BillingMappers, the debug screen's grant buttons) are
 * listed; subscription products and the in-app/subs type belong to the billing part.
 */
enum class ProductCatalog(val productId: String) {
    FOREVER("hmanualforever40"),
    AI_DIALOGS_UPSALE("upsale_ai_15"),
}
