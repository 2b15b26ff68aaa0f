package app.core;

import android.content.res.Resources;

import com.daldano.data.server.OffersItem;

import java.util.Map;

import kotlin.text.StringsKt;

public abstract class PriceFormatter {
    public static AbGroup formatter;

    public static final String labelOf(KClassRef kClassRef) {
        return kClassRef.getName();
    }

    public static String formatPrice(Resources resources, OffersItem offersItem) {
        // A non-empty local currency code means the store supplied a localized price, which is
        // formatted from the float value.
        if (!StringsKt.E(offersItem.getLocalSignСode())) {
            Map currencies = CurrencyFormat.currencies;
            return CurrencyFormat.format(offersItem.getLocalPriceFloat(), offersItem.getLocalSignСode());
        }
        Integer newPrice = offersItem.getNewPrice();
        // Without a local currency, newPrice is used as a string resource id; a null newPrice
        // throws here.
        String string = resources.getString(newPrice.intValue());
        return string;
    }

    public static String formatOldPrice(Resources resources, OffersItem offersItem) {
        if (!StringsKt.E(offersItem.getLocalSignСode())) {
            if (offersItem.getOldPrice() != null) {
                Map currencies = CurrencyFormat.currencies;
                // The old price is reconstructed from the discount percentage: with 25 off and
                // 7.50 now, 100/75 * 7.50 = 10.00. A discount of 100 divides by zero.
                return CurrencyFormat.formatOld((100.0f / (100 - offersItem.getDiscount())) * offersItem.getLocalPriceFloat(), offersItem.getLocalSignСode());
            }
            // No old price means no strike-through price is shown, in either branch.
            return null;
        } else if (offersItem.getOldPrice() != null) {
            return resources.getString(offersItem.getOldPrice().intValue());
        } else {
            return null;
        }
    }

    public abstract boolean areIdentical(ProgressListener listener, ListenerNode node, ListenerNode node2);

    public abstract boolean areValuesEqual(ProgressListener listener, Object obj, Object obj2);

    public abstract boolean areKeysEqual(ProgressListener listener, ThreadNode messageThread, ThreadNode messageThread2);

    public abstract void onItemMoved(ThreadNode messageThread, ThreadNode messageThread2);

    public abstract void onThreadBound(ThreadNode messageThread, Thread thread);
}
