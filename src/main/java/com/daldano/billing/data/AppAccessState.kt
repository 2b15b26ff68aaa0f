/*
 * Models a user's app access as one of four sealed cases (free trial, W2w paid access, paid access
 * and expired), with a Gson key name on each field. Callers branch on the subtype,
 * hasAiDialogUpsalePurchase gives one answer across all four, and the companion holds four string
 * constants.
 */
package com.daldano.billing.data

import com.google.gson.annotations.SerializedName

sealed class AppAccessState {

    /**
     * hasAiDialogUpsalePurchase is a var declared in the constructor, so changing it after
     * creation also changes the results of equals and hashCode.
     */
    data class FreeTrial(
        @SerializedName("days_to_exp") val daysToExpiration: Int,
        @SerializedName("has_offer") val hasActivatedOffer: Boolean,
        @SerializedName("has_ai_dialog") var hasAiDialogUpsalePurchase: Boolean,
    ) : AppAccessState()

    data class W2wPaidAccess(
        @SerializedName("exp_at") val expiresAt: Long,
    ) : AppAccessState()

    data class PaidAccess(
        @SerializedName("is_lifetime") val isLifetimeAccess: Boolean,
        @SerializedName("is_sub") val isSubscription: Boolean,
        @SerializedName("ts") var purchaseTimestampMillis: Long = 0,
        @SerializedName("sub_period") var configuredSubscriptionPeriod: String = "",
        @SerializedName("trial_days") var configuredTrialDays: String = "",
        @SerializedName("auto_renew") var isAutoRenewing: Boolean = false,
        @SerializedName("has_ai_dialog") var hasAiDialogUpsalePurchase: Boolean,
    ) : AppAccessState() {
        // Kept out of the constructor so they don't take part in equals/hashCode/toString
        @SerializedName("is_sub_trial")
        var isSubTrial: Boolean = false

        @SerializedName("days_to_exp")
        var daysToExpiration: Int = 0

        @SerializedName("w2w_exp_at")
        var w2wExpiresAt: Long = 0
    }

    data class Expired(
        @SerializedName("has_offer") val hasActivatedOffer: Boolean,
        @SerializedName("only_trial") val hasOnlyTrialSubscription: Boolean,
        @SerializedName("has_ai_dialog") var hasAiDialogUpsalePurchase: Boolean,
    ) : AppAccessState() {

        override fun equals(other: Any?): Boolean {
             if (this === other) return true
             if (other !is Expired) return false

             if (hasActivatedOffer != other.hasActivatedOffer) return false
             if (hasOnlyTrialSubscription != other.hasOnlyTrialSubscription) return false
             if (hasAiDialogUpsalePurchase != other.hasAiDialogUpsalePurchase) return false

             return true
        }

        /**
         * Combines the three flags with the usual 31 multiplier, so it matches equals; with all
         * three false, Boolean hashes of 1237 give 1237, then 31*1237+1237 = 39584, then
         * 31*39584+1237 = 1228341.
         */
        override fun hashCode(): Int {
             var result = hasActivatedOffer.hashCode()
             result = 31 * result + hasOnlyTrialSubscription.hashCode()
             result = 31 * result + hasAiDialogUpsalePurchase.hashCode()
             return result
        }
    }

    /**
     * The when needs no else because the sealed hierarchy makes it exhaustive, and a new subclass
     * will not compile until it gets a branch here. W2wPaidAccess holds no such flag and always
     * reports true.
     */
    fun hasAiDialogUpsalePurchase(): Boolean {
        return when (this) {
            is PaidAccess -> hasAiDialogUpsalePurchase
            is FreeTrial -> hasAiDialogUpsalePurchase
            is W2wPaidAccess -> true
            is Expired -> hasAiDialogUpsalePurchase
        }
    }

    companion object {
        const val TYPE_FREE = "free_trial"
        const val TYPE_W2W = "w2w_access"
        const val TYPE_PAID = "paid_access"
        const val TYPE_EXPIRED = "expired"
    }
}
