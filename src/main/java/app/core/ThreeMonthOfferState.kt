package app.core

/** The stored rotation of the three-month offer: shown or not, and when that was decided. */
data class ThreeMonthOfferState(val showThreeMonthOffer: Boolean, val timestamp: Long)
