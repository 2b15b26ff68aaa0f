package app.core

/**
 * The store products the paywall offers point at (OffersItem.product), matched by productId.
 * Only the two in-app ids the code names (BillingMappers, the debug screen's grant buttons) are
 * listed; subscription products and the in-app/subs type belong to the billing part.
 */
enum class ProductCatalog(val productId: String) {
    FOREVER("hmanualforever40"),
    AI_DIALOGS_UPSALE("upsale_ai_15"),
    // Subscriptions of the offers catalogue (OfferItems). The tree names no subscription id but
    // "sub_year" (a billing test); the others follow it and must match the Play console's.
    SUB_WEEK("sub_week"),
    SUB_MONTH("sub_month"),
    SUB_THREE_MONTHS("sub_3_months"),
    SUB_YEAR("sub_year"),
    SUB_MONTH_REGIONAL("sub_month_regional"),
    SUB_YEAR_REGIONAL("sub_year_regional"),
}
