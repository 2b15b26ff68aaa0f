package app.core

import com.daldano.data.server.OffersItem

/** One offer of the new paywall, as its buttons and selection read it. */
data class PaywallData(val offer: OffersItem)

/** The new paywall's offers, in the order of its two buttons. */
data class PaywallInfo(val products: List<PaywallData>)
