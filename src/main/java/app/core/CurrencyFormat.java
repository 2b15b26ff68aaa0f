/*
 * Turns float amounts into price text using the default locale's currency pattern for a given ISO
 * currency code. The text then goes through replaceCodesWithSymbols, which swaps a code found in
 * it for the sign in currencySymbols. formatCurrency picks zero or two fraction digits depending
 * on whether the amount is whole. formatCurrencyFloor rounds down at the currency's own digit
 * count. Each call builds its own NumberFormat, so the static symbol table is the only state the
 * calls share, and nothing here writes to it.
 */
package app.core;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Map;

import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * Prices in a currency given by its ISO code (Play's local prices, the offers' fixed USD prices),
 * with the code replaced by the currency's sign.
 *
 * @noinspection SpellCheckingInspection
 */
public final class CurrencyFormat {
    /**
     * Many codes share one sign, such as "$", "Fr" or "£", so a sign cannot be turned back into
     * its code. Kotlin's mapOf keeps the pairs in the order given, so replaceCodesWithSymbols
     * visits USD and EUR first and ZWL last.
     */
    public static final Map<String, String> currencySymbols = kotlin.collections.MapsKt.mapOf(
            new Pair<>("USD", "$"),
            new Pair<>("EUR", "€"),
            new Pair<>("AED", "Dh"),
            new Pair<>("AFN", "؋"),
            new Pair<>("ALL", "L"),
            new Pair<>("AMD", "֏"),
            new Pair<>("ANG", "ƒ"),
            new Pair<>("AOA", "Kz"),
            new Pair<>("ARS", "$"),
            new Pair<>("AUD", "$"),
            new Pair<>("AWG", "ƒ"),
            new Pair<>("AZN", "₼"),
            new Pair<>("BAM", "KM"),
            new Pair<>("BBD", "$"),
            new Pair<>("BDT", "৳"),
            new Pair<>("BGN", "лв."),
            new Pair<>("BHD", ".د.ب"),
            new Pair<>("BIF", "Fr"),
            new Pair<>("BMD", "$"),
            new Pair<>("BND", "$"),
            new Pair<>("BOB", "Bs."),
            new Pair<>("BRL", "R$"),
            new Pair<>("BSD", "$"),
            new Pair<>("BTN", "Nu."),
            new Pair<>("BWP", "P"),
            new Pair<>("BYN", "Br"),
            new Pair<>("BZD", "$"),
            new Pair<>("CAD", "$"),
            new Pair<>("CDF", "Fr"),
            new Pair<>("CHF", "₣"),
            new Pair<>("CLP", "$"),
            new Pair<>("CNY", "¥"),
            new Pair<>("COP", "$"),
            new Pair<>("CRC", "₡"),
            new Pair<>("CUP", "$"),
            new Pair<>("CVE", "$"),
            new Pair<>("CZK", "Kč"),
            new Pair<>("DJF", "Fr"),
            new Pair<>("DKK", "kr"),
            new Pair<>("DOP", "RD$"),
            new Pair<>("DZD", "د.ج"),
            new Pair<>("EGP", "LE"),
            new Pair<>("ERN", "Nfk"),
            new Pair<>("ETB", "Br"),
            new Pair<>("FJD", "$"),
            new Pair<>("FKP", "£"),
            new Pair<>("GBP", "£"),
            new Pair<>("GEL", "₾"),
            new Pair<>("GHS", "₵"),
            new Pair<>("GIP", "£"),
            new Pair<>("GMD", "D"),
            new Pair<>("GNF", "Fr"),
            new Pair<>("GTQ", "Q"),
            new Pair<>("GYD", "$"),
            new Pair<>("HKD", "$"),
            new Pair<>("HNL", "L"),
            new Pair<>("HRK", "kn"),
            new Pair<>("HTG", "G"),
            new Pair<>("HUF", "Ft"),
            new Pair<>("IDR", "Rp"),
            new Pair<>("ILS", "₪"),
            new Pair<>("INR", "₹"),
            new Pair<>("IQD", "ع.د"),
            new Pair<>("IRR", "﷼"),
            new Pair<>("ISK", "kr"),
            new Pair<>("JMD", "$"),
            new Pair<>("JOD", "د.ا"),
            new Pair<>("JPY", "¥"),
            new Pair<>("KES", "Sh"),
            new Pair<>("KGS", "с"),
            new Pair<>("KHR", "៛"),
            new Pair<>("KMF", "Fr"),
            new Pair<>("Won", "₩"),
            new Pair<>("KRW", "₩"),
            new Pair<>("KWD", "د.ك"),
            new Pair<>("KYD", "$"),
            new Pair<>("KZT", "₸"),
            new Pair<>("Kip", "₭"),
            new Pair<>("LBP", "ل.ل"),
            new Pair<>("LKR", "Rs"),
            new Pair<>("LRD", "$"),
            new Pair<>("LSL", "L"),
            new Pair<>("LYD", "ل.د"),
            new Pair<>("MAD", "د.م."),
            new Pair<>("MDL", "L"),
            new Pair<>("MGA", "Ar"),
            new Pair<>("MKD", "ден"),
            new Pair<>("MMK", "Ks"),
            new Pair<>("MNT", "₮"),
            new Pair<>("MOP", "MOP$"),
            new Pair<>("MRU", "UM"),
            new Pair<>("MUR", "₨"),
            new Pair<>("MVR", ".ރ"),
            new Pair<>("MWK", "MK"),
            new Pair<>("MXN", "$"),
            new Pair<>("MYR", "RM"),
            new Pair<>("MZN", "MT"),
            new Pair<>("NAD", "$"),
            new Pair<>("NGN", "₦"),
            new Pair<>("NIO", "C$"),
            new Pair<>("NOK", "kr"),
            new Pair<>("NPR", "रू"),
            new Pair<>("NZD", "$"),
            new Pair<>("OMR", "ر.ع."),
            new Pair<>("PAB", "B/."),
            new Pair<>("PEN", "S/."),
            new Pair<>("PGK", "K"),
            new Pair<>("PHP", "₱"),
            new Pair<>("PKR", "₨"),
            new Pair<>("PLN", "zł"),
            new Pair<>("PYG", "₲"),
            new Pair<>("QAR", "QR"),
            new Pair<>("RON", "lei"),
            new Pair<>("RSD", "дин."),
            new Pair<>("RUB", "₽"),
            new Pair<>("RWF", "Fr"),
            new Pair<>("SAR", "SR"),
            new Pair<>("SBD", "$"),
            new Pair<>("SCR", "₨"),
            new Pair<>("SDG", "ج.س."),
            new Pair<>("SEK", "kr"),
            new Pair<>("SGD", "$"),
            new Pair<>("SHP", "£"),
            new Pair<>("SLL", "Le"),
            new Pair<>("SOS", "Sh"),
            new Pair<>("SRD", "$"),
            new Pair<>("SSP", "£"),
            new Pair<>("STN", "Db"),
            new Pair<>("SYP", "£"),
            new Pair<>("SZL", "L"),
            new Pair<>("THB", "฿"),
            new Pair<>("TJS", "с."),
            new Pair<>("TMT", "m."),
            new Pair<>("TND", "د.ت"),
            new Pair<>("TOP", "T$"),
            new Pair<>("TRY", "₺"),
            new Pair<>("TTD", "$"),
            new Pair<>("TWD", "$"),
            new Pair<>("TZS", "Sh"),
            new Pair<>("UAH", "₴"),
            new Pair<>("UGX", "Sh"),
            new Pair<>("UYU", "$"),
            new Pair<>("UZS", "Sʻ"),
            new Pair<>("VES", "Bs."),
            new Pair<>("VND", "₫"),
            new Pair<>("VUV", "Vt"),
            new Pair<>("WST", "T"),
            new Pair<>("XAF", "Fr"),
            new Pair<>("XCD", "$"),
            new Pair<>("XOF", "Fr"),
            new Pair<>("XPF", "₣"),
            new Pair<>("YER", "﷼"),
            new Pair<>("ZAR", "R"),
            new Pair<>("ZMW", "ZK"),
            new Pair<>("ZWL", "$")
    );

    public static String formatCurrency(float amount, @NonNull String currencyCode) {
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
        // Currency.getInstance throws IllegalArgumentException when currencyCode is not a known
        // ISO 4217 code, so an unknown code fails here, before anything is formatted.
        currencyFormat.setCurrency(Currency.getInstance(currencyCode));
        // amount % 1 is the fractional part and keeps the amount's sign: 12.5f gives 0.5f, -3.25f
        // gives -0.25f and 12f gives 0f.
        Float remainder = amount % 1;
        if (remainder.equals(0f)) {
            // Lowering the maximum to 0 also lowers the currency's default minimum. A whole 12f in
            // USD under a US locale therefore prints as "$12" rather than "$12.00".
            currencyFormat.setMaximumFractionDigits(0);
        } else {
            // The minimum stays at the currency's default, so 12.5f in USD prints as "$12.50".
            currencyFormat.setMaximumFractionDigits(2);
        }
        // format(float) widens the amount to double, so rounding works on the float's binary value
        // and not on its decimal text.
        String formattedPrice = currencyFormat.format(amount);
        // When the locale writes the currency as its code, for example "USD 12", this step puts
        // the table's sign in that place.
        return replaceCodesWithSymbols(formattedPrice);
    }

    /**
     * The amount rounds down, from the float's decimal text (9.98f, just under 9.98 in binary,
     * stays 9.98); the maximum fraction digits stay the currency's default.
     */
    public static String formatCurrencyFloor(float amount, @NonNull String currencyCode) {
        // FLOOR rounds toward negative infinity. 9.999f gives 9.99, and -9.991f gives -10.
        RoundingMode roundingMode = RoundingMode.FLOOR;
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
        currencyFormat.setCurrency(Currency.getInstance(currencyCode));
        // With a minimum of 0, trailing zeros left after rounding are dropped: in USD, 9.5f prints
        // as "$9.5" and 9.0f as "$9".
        currencyFormat.setMinimumFractionDigits(0);
        currencyFormat.setRoundingMode(roundingMode);
        String formattedPrice = currencyFormat.format(new BigDecimal(String.valueOf(amount)));
        return replaceCodesWithSymbols(formattedPrice);
    }

    /**
     * Returns formattedPrice unchanged when no key of currencySymbols occurs in it; otherwise
     * newString carries a replaced copy.
     */
    public static String replaceCodesWithSymbols(String formattedPrice) {
        String newString = formattedPrice;
        for (Map.Entry<String, String> entry : currencySymbols.entrySet()) {
            String code = entry.getKey();
            String symbol = entry.getValue();
            // The presence test ignores case, so "usd" in the text matches the key "USD".
            if (StringsKt.contains(formattedPrice, code, true)) {
                // Each match builds newString afresh from formattedPrice, not from the previous
                // value of newString.
                newString = StringsKt.replace(formattedPrice, code, symbol, false);
            }
        }
        return newString;
    }

}
