/*
 * Maps each offer of a paywall state, in order, to a product card model, resolving its string
 * resource ids through the context.
 */
package app.core

import android.content.Context

/** Turns a paywall's offers into the product views' models (texts from the offers' string ids). */
class PaywallMapper(private val context: Context) {
    /**
     * The optional ids (title, caption, badge) give null when absent; the duration id is always
     * resolved.
     */
    fun buildProducts(state: PaywallStateChallenge): List<ProductModel> = state.offers.map { offer ->
        ProductModel(
            offer.product.productId,
            offer.offerTitle?.let(context::getString),
            context.getString(offer.durationTitle),
            PriceFormatter.formatPrice(context.resources, offer),
            offer.caption?.let(context::getString),
            offer.badgeText?.let(context::getString),
            offer.badgeIcon,
        )
    }
}
