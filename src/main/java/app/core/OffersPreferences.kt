/*
 * Picks the paywall offers for a screen and fills them with locally stored prices. getOffers
 * chooses a list by the screen's ordinal. For ordinals 4 and 5 it flips a stored flag once per day
 * between a three-month offer and an alternate one. It then copies prices, parsed from a JSON
 * string in preferences, onto the offer items. getAvailableOffers keeps the ProductCatalog entries
 * whose productId appears among those offers. The flag and its timestamp share one string,
 * "flag$timestamp", which getThreeMonthOfferStatus splits.
 */
package app.core

import com.daldano.data.server.OffersItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.Locale

class OffersPreferences(sharedPreferences: AppComponent2, private val appInfo: LanguageManager, userDataManager: AppHelpers) {

    /**
     * Holds the flag and the time it was set, joined by $; the empty default means the value has
     * not been seeded yet.
     */
    private var dateToShowThreeMonthOffer by BooleanPref(
            sharedPreferences.preferences,
            "rotateOffersOnPaywallInfo", ""
    )

    /**
     * JSON array of BillingLocalPrice; while blank, offers keep whatever local price fields they
     * already have.
     */
    private var localPricesString by BooleanPref(sharedPreferences.preferences, "localPrices", "")

    private var country by sharedPreferences.userCountryPref()

    /**
     * Lowercased with the English locale, so matching against the two-letter codes below does not
     * depend on the device locale.
     */
    fun getCountryCode() = country.lowercase(Locale.ENGLISH)

    fun getAvailableOffers(screen: PaywallScreen, firstCheckout: Boolean): ArrayList<ProductCatalog> {
        // This throws if getOffers returns null. The result follows ProductCatalog declaration
        // order, not offer order, and holds each entry at most once.
        val offers = getOffers(screen, firstCheckout)!!

        return ProductCatalog.entries.filterTo(arrayListOf()) {
            offers.any { offer -> offer.product.productId == it.productId }
        }
    }

    fun getOffers(screen: PaywallScreen, firstCheckout: Boolean): List<OffersItem>? {
        val offers: List<OffersItem> = when (screen.ordinal) {
            0 -> emptyList()
            1 -> listOf(OfferItems.defaultOffer)
            2 -> listOf(OfferItems.pairedOffer)
            3 -> when {
                // Both region rules give the same three offers: a country in this list, or the zh
                // language with no country set (blank or "none").
                listOf("vn", "th", "eg", "tw", "sg", "my", "cn").contains(getCountryCode()) -> listOf(
                        OfferItems.regionalOffer,
                        OfferItems.regionalSecondOffer,
                        OfferItems.thirdOffer
                )
                appInfo.findCurrentLanguage().languageCode == "zh" && (getCountryCode().isBlank() || getCountryCode() == "none") -> listOf(
                        OfferItems.regionalOffer,
                        OfferItems.regionalSecondOffer,
                        OfferItems.thirdOffer
                )

                else -> listOf(
                        OfferItems.defaultOffer,
                        OfferItems.defaultSecondOffer,
                        OfferItems.thirdOffer
                )
            }
            4, 5 -> {
                val list = arrayListOf<OffersItem>()

                // On first use the flag is seeded from firstCheckout, with the time from
                // getDateWithOffset(0).
                if (dateToShowThreeMonthOffer.isEmpty()) {
                    dateToShowThreeMonthOffer = "${firstCheckout}$${AppHelpers.getDateWithOffset(0).time}"
                }

                val threeMonthOfferState = getThreeMonthOfferStatus()

                // If the stored time is not today, the flag is inverted and stamped again. For
                // example, "true$t" set yesterday becomes "false$now", and the alternate offer is
                // shown today.
                if (!AppHelpers.isToday(Date(threeMonthOfferState.timestamp))){
                    dateToShowThreeMonthOffer = "${!threeMonthOfferState.showThreeMonthOffer}$${AppHelpers.getDateWithOffset(0).time}"
                }

                // Read again, because the branch above may have just rewritten the preference.
                val showThreeMonthOffer = getThreeMonthOfferStatus().showThreeMonthOffer

                if (showThreeMonthOffer) list.add(OfferItems.threeMonthOffer) else list.add(OfferItems.alternateOffer)

                list.add(OfferItems.pairedOffer)

                list
            }
            6 -> listOf(OfferItems.singleOffer)

            else -> {
                throw NoWhenBranchMatchedException()
                return null
            }
        }

        if (!localPricesString.isBlank()) {
            val localPrices: List<BillingLocalPrice> = Gson().fromJson(
                    localPricesString,
                    object : TypeToken<List<BillingLocalPrice>>() {}
            )

            for (offer in offers) {
                // Offers with no price of the same id get an empty sign, zero prices and false
                // period flags, so stale values from an earlier call are cleared.
                val localPrice = localPrices.find { offer.product.productId == it.id }

                offer.localSignСode = localPrice?.sign ?: ""
                offer.localPriceFloat = localPrice?.priceFloat ?: 0f
                offer.localPricePerMonth = localPrice?.pricePerPeriod ?: 0f
                offer.isPeriodWeek = localPrice?.isPeriodWeek ?: false
                offer.isPeriodMonth = localPrice?.isPeriodMonth ?: false
            }
        }

        return offers
    }

    /**
     * Each part is read by splitting on $. The first part must be exactly true or false, and the
     * last part must be a long, or toBooleanStrict or toLong throws.
     */
    fun getThreeMonthOfferStatus(): ThreeMonthOfferState {
        return ThreeMonthOfferState(
                dateToShowThreeMonthOffer.split("$").first().toBooleanStrict(),
                dateToShowThreeMonthOffer.split("$").last().toLong()
        )
    }
}
