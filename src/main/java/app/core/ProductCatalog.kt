/*
 * Lists the store products the app may sell, each with its id and the billing product type it is
 * queried as.
 */
package app.core

/**
 * The store products the paywall offers point at (OffersItem.product), matched by productId, with
 * the Play product type each is queried as (EventHandler kind 0). Only the two in-app ids are
 * named in the tree (BillingMappers).
 */
enum class ProductCatalog(val productId: String, val type: ProductType) {
    /**
     * The id must equal the store's product id exactly, since offers are matched to entries by it.
     */
    FOREVER("hmanualforever40", ProductType.IN_APP),
    AI_DIALOGS_UPSALE("upsale_ai_15", ProductType.IN_APP),
    // Subscriptions of the offers catalogue (OfferItems). No subscription id is in the tree or read
    // at run time (the server configuration's product list has no caller); these stand in for
    // the Play console's and must match them.
    SUB_WEEK("sub_week", ProductType.SUBSCRIPTION),
    SUB_MONTH("sub_month", ProductType.SUBSCRIPTION),
    SUB_THREE_MONTHS("sub_3_months", ProductType.SUBSCRIPTION),
    SUB_YEAR("sub_year", ProductType.SUBSCRIPTION),
    SUB_MONTH_REGIONAL("sub_month_regional", ProductType.SUBSCRIPTION),
    SUB_YEAR_REGIONAL("sub_year_regional", ProductType.SUBSCRIPTION),
}
