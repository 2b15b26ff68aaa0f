/*
 * Converts Play Billing library objects into the app's own types: ProductType to the library's
 * type strings, ProductDetails to Subscription, LifetimeProductInfo or InAppProductInfo, and
 * Purchase to PurchaseRecord. Unrecognised product types or in-app IDs throw RuntimeException
 * instead of falling back.
 */
@file:JvmName("BillingMappers")

package app.core

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

fun ProductType.productTypeName(): String =
    when (this) {
        ProductType.IN_APP -> BillingClient.ProductType.INAPP
        ProductType.SUBSCRIPTION -> BillingClient.ProductType.SUBS
    }

fun ProductDetails.toProductInfo(): ProductInfo {
    return when(productType) {
        BillingClient.ProductType.SUBS -> {
            // Only the first offer is read; a null or empty offer list yields no trial and
            // "unknown".
            val basePlan = subscriptionOfferDetails?.getOrNull(0)
            // Two or more phases count as a trial, e.g. phases [trial, base] give phase 0's period
            // as trial and the last phase's period as price.
            val isTrialAvailable = (basePlan?.pricingPhases?.pricingPhaseList?.size ?: 0) > 1
            val freeTrialDuration =
                if (isTrialAvailable) basePlan?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.billingPeriod ?: ""
                else ""
            val price = basePlan?.pricingPhases?.pricingPhaseList?.lastOrNull()?.billingPeriod ?: "unknown"
            Subscription(productId, price, freeTrialDuration)
        }
        BillingClient.ProductType.INAPP -> {
            when(productId) {
                "hmanualforever40" -> {
                    LifetimeProductInfo(productId)
                }
                "upsale_ai_15" -> {
                    InAppProductInfo(productId)
                }
                else -> {
                    throw RuntimeException("No in-app product with productId $productId exists")
                }
            }
        }
        else -> {
            throw RuntimeException("Unexpected product type $productId")
        }
    }
}

/**
 * Throws NullPointerException when products is empty; a null orderId becomes "nullable" and other
 * purchase states map to UNKNOWN.
 */
fun Purchase.toPurchaseRecord(): PurchaseRecord =
    PurchaseRecord(
        products.firstOrNull()!!,
        orderId ?: "nullable",
        purchaseToken,
        purchaseTime,
        when (purchaseState) {
            Purchase.PurchaseState.PURCHASED -> PurchaseState.PURCHASED
            Purchase.PurchaseState.PENDING -> PurchaseState.PENDING
            else -> PurchaseState.UNKNOWN
        },
        isAcknowledged,
        isAutoRenewing
    )
