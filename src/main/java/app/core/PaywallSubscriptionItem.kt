/*
 * Holds the data of a paywall list page: a styled title and its feature rows.
 */
package app.core

import android.text.SpannableStringBuilder
import androidx.annotation.DrawableRes

/** The AI dialogs paywall's last page: a title over the features of the offer. */
data class PaywallSubscriptionItem(val model: DialogPaywallSubscription) : ListeningModel

data class DialogPaywallSubscription(val title: SpannableStringBuilder, val features: List<FeatureUnit>)

/** One feature of the offer, as its row shows it. */
data class FeatureUnit(val info: FeatureInfo)

/**
 * iconRes is a drawable resource id; title and description are already resolved text.
 */
data class FeatureInfo(@DrawableRes val iconRes: Int, val title: String, val description: String)
