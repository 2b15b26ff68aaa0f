package app.core;

import android.content.res.Resources;

import com.daldano.data.server.OffersItem;

import java.util.Map;

import kotlin.text.StringsKt;

/** The price texts of an offer: Play's local price when known, else the offer's own. */
public abstract class PriceFormatter {
    public static String formatPrice(Resources resources, OffersItem offersItem) {
        // A non-empty local currency code means the store supplied a localized price, which is
        // formatted from the float value.
        if (!StringsKt.isBlank(offersItem.getLocalSignСode())) {
            Map currencies = CurrencyFormat.currencySymbols;
            return CurrencyFormat.formatCurrency(offersItem.getLocalPriceFloat(), offersItem.getLocalSignСode());
        }
        Integer newPrice = offersItem.getNewPrice();
        // Without a local currency, newPrice is used as a string resource id; an offer without one
        // shows its fixed USD price.
        if (newPrice == null) {
            return CurrencyFormat.formatCurrency(offersItem.getPrice(), "USD");
        }
        String string = resources.getString(newPrice.intValue());
        return string;
    }

    public static String formatOldPrice(Resources resources, OffersItem offersItem) {
        if (!StringsKt.isBlank(offersItem.getLocalSignСode())) {
            if (offersItem.getOldPrice() != null) {
                Map currencies = CurrencyFormat.currencySymbols;
                // The old price is reconstructed from the discount percentage: with 25 off and
                // 7.50 now, 100/75 * 7.50 = 10.00. A discount of 100 divides by zero.
                return CurrencyFormat.formatCurrencyFloor((100.0f / (100 - offersItem.getDiscount())) * offersItem.getLocalPriceFloat(), offersItem.getLocalSignСode());
            }
            // No old price means no strike-through price is shown, in either branch.
            return null;
        } else if (offersItem.getOldPrice() != null) {
            return resources.getString(offersItem.getOldPrice().intValue());
        } else {
            return null;
        }
    }
}
