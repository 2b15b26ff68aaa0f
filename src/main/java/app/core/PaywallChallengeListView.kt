/*
 * setProducts and highlightProduct both pair the stored products with buttons by index, and the
 * button and container getters rebuild their three-item lists on each access in that same order.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible

/**
 * The challenge paywall's products: up to three offers in a column; a tap selects the offer
 * through the presenter (PaywallChallengeActions.selectProduct), which highlights it.
 */
class PaywallChallengeListView(context: Context) : FrameLayout(context), ProductListView {
    private val binding = PaywallProductsBinding.inflate(LayoutInflater.from(context), this, true)
    private var callback: PaywallChallengeActions? = null
    private var products: List<ProductModel> = emptyList()

    private val buttons get() = listOf(binding.firstOfferButton, binding.secondOfferButton, binding.thirdOfferButton)
    private val containers get() = listOf(binding.firstOfferContainer, binding.secondOfferContainer, binding.thirdOfferContainer)

    override fun setCallback(paymentCallback: PaywallChallengeActions) {
        callback = paymentCallback
    }

    override fun setProducts(products: List<*>) {
        // Unchecked: the elements are cast to ProductModel only when read, so the list must hold
        // ProductModel items. Products past the third are ignored; with two products, the third
        // container is hidden.
        @Suppress("UNCHECKED_CAST")
        this.products = products as List<ProductModel>
        buttons.forEachIndexed { index, button ->
            val product = this.products.getOrNull(index)
            containers[index].isVisible = product != null
            if (product != null) {
                button.setSubscription(product)
                // Works even before setCallback: with no callback, a tap only highlights the
                // offer.
                button.setOnSafeClickListener {
                    callback?.selectProduct(product.id)
                    highlightProduct(product.id)
                }
            }
        }
    }

    override fun highlightProduct(productId: String) {
        // An unknown id leaves every button unselected; products that share an id select all of
        // their buttons.
        buttons.forEachIndexed { index, button -> button.isSelected = products.getOrNull(index)?.id == productId }
    }
}
