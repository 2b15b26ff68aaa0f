/*
 * Merges two lists of Play Billing product details into one list of BillingLocalPrice entries,
 * reading each element of the first list as a one-time purchase and each element of the second as
 * a subscription. One-time entries carry only id, formatted price, currency code and unit price.
 * Subscription entries also get a price per period derived from the recurring phase's ISO-8601
 * billing period, plus flags for whether that period has whole weeks or months. The mapper keeps
 * no state, so the single shared instance can serve any caller.
 */
package app.core;

import com.android.billingclient.api.ProductDetails;
import io.reactivex.rxjava3.functions.BiFunction;

import java.time.Period;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProductDetailsMapper implements BiFunction {
    /**
     * Shared instance; apply uses only its arguments and locals.
     */
    public static final ProductDetailsMapper INSTANCE = new ProductDetailsMapper();

    /**
     * Takes the one-time product list first and the subscription list second, both as raw Objects
     * cast to List, and returns a new ArrayList of BillingLocalPrice.
     */
    @Override
    public final Object apply(Object mutCont, Object contCont) {
        String billingPeriod;
        String billingPeriod2;
        String billingPeriod3;
        String formattedPrice;
        String priceCurrencyCode;
        List<ProductDetails.PricingPhase> pricingPhaseList;
        List<ProductDetails.PricingPhase> pricingPhaseList2;
        List list = (List) mutCont;
        List<ProductDetails> list2 = (List) contCont;

        // getClass on each list throws NullPointerException before any work when either argument
        // is null; an empty list simply adds no entries.
        list.getClass();
        list2.getClass();

        ArrayList arrayList = new ArrayList();
        Iterator iterator = list.iterator();

        while (true) {
            // Reset to 1 each pass, so a product with no one-time offer gets a price of 1 micro
            // instead of keeping the previous product's amount.
            long l = 1L;
            if (!iterator.hasNext()) {
                break;
            }
            ProductDetails product = (ProductDetails) iterator.next();
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = product.getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOfferDetails != null) {
                l = oneTimePurchaseOfferDetails.getPriceAmountMicros();
            }
            // Micros to currency units as float: 4_990_000 micros become 4.99f, and the fallback
            // of 1 becomes 0.000001f.
            float longValue = l / 1E06F;

            String productId = product.getProductId();

            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails2 = product.getOneTimePurchaseOfferDetails();
            // An absent offer or a null formatted price gives an empty string, so the entry never
            // holds null text; the currency code below follows the same rule.
            if (oneTimePurchaseOfferDetails2 == null || (formattedPrice = oneTimePurchaseOfferDetails2.getFormattedPrice()) == null) {
                formattedPrice = "";
            }

            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails3 = product.getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOfferDetails3 == null || (priceCurrencyCode = oneTimePurchaseOfferDetails3.getPriceCurrencyCode()) == null) {
                priceCurrencyCode = "";
            }

            // One-time entries always get 0.0f as the per-period price and false for both period
            // flags.
            arrayList.add(new BillingLocalPrice(productId, formattedPrice, priceCurrencyCode, longValue, 0.0f, false, false));
        }

        Iterator iterator2 = list2.iterator();
        while (iterator2.hasNext()) {
            ProductDetails product2 = (ProductDetails) iterator2.next();
            // Only the first offer's last pricing phase (the recurring price, after any trial or
            // intro phase) is read.
            long l2 = 1L;
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = product2.getSubscriptionOfferDetails();
            if (subscriptionOfferDetails != null) {
                // firstOrNull is applied to the offer list and lastOrNull to the phase list; when
                // either yields null the fallback value stays in place.
                ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails2 = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(subscriptionOfferDetails);
                if (subscriptionOfferDetails2 != null) {
                    ProductDetails.PricingPhases pricingPhases2 = subscriptionOfferDetails2.getPricingPhases();
                    if (pricingPhases2 != null && (pricingPhaseList2 = pricingPhases2.getPricingPhaseList()) != null) {
                        ProductDetails.PricingPhase pricingPhase3 = (ProductDetails.PricingPhase) CollectionsKt.lastOrNull(pricingPhaseList2);
                        if (pricingPhase3 != null) {
                            l2 = pricingPhase3.getPriceAmountMicros();
                        }
                    }
                }
            }
            // Same micros conversion as for one-time products; a missing offer or phase leaves the
            // 1-micro fallback.
            float longValue2 = l2 / 1E06F;

            // These variables live outside the loop and are reset to null each pass, so a product
            // lacking phases never reuses the previous product's period.
            billingPeriod = null;
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails3 = product2.getSubscriptionOfferDetails();
            if (subscriptionOfferDetails3 != null) {
                ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails4 = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(subscriptionOfferDetails3);
                if (subscriptionOfferDetails4 != null) {
                    ProductDetails.PricingPhases pricingPhases3 = subscriptionOfferDetails4.getPricingPhases();
                    if (pricingPhases3 != null && (pricingPhaseList = pricingPhases3.getPricingPhaseList()) != null) {
                        ProductDetails.PricingPhase pricingPhase4 = (ProductDetails.PricingPhase) CollectionsKt.lastOrNull(pricingPhaseList);
                        if (pricingPhase4 != null) {
                            billingPeriod = pricingPhase4.getBillingPeriod();
                        }
                    }
                }
            }
            // Period.parse takes a non-null ISO-8601 string, so each subscription needs a first
            // offer with at least one phase. P1W parses to 7 days, giving weeks = 1; P2W gives 2;
            // P1M gives 0.
            int weeks = Period.parse(billingPeriod).getDays() / 7;

            billingPeriod2 = null;
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails5 = product2.getSubscriptionOfferDetails();
            if (subscriptionOfferDetails5 != null) {
                ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails6 = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(subscriptionOfferDetails5);
                if (subscriptionOfferDetails6 != null) {
                    ProductDetails.PricingPhases pricingPhases4 = subscriptionOfferDetails6.getPricingPhases();
                    if (pricingPhases4 != null && (pricingPhaseList2 = pricingPhases4.getPricingPhaseList()) != null) {
                        ProductDetails.PricingPhase pricingPhase5 = (ProductDetails.PricingPhase) CollectionsKt.lastOrNull(pricingPhaseList2);
                        if (pricingPhase5 != null) {
                            billingPeriod2 = pricingPhase5.getBillingPeriod();
                        }
                    }
                }
            }
            // Only the month field: P1M gives 1, P6M gives 6, and P1Y gives 0 because years are
            // kept separately.
            int months = Period.parse(billingPeriod2).getMonths();

            billingPeriod3 = null;
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails7 = product2.getSubscriptionOfferDetails();
            if (subscriptionOfferDetails7 != null) {
                ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails8 = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(subscriptionOfferDetails7);
                if (subscriptionOfferDetails8 != null) {
                    ProductDetails.PricingPhases pricingPhases5 = subscriptionOfferDetails8.getPricingPhases();
                    if (pricingPhases5 != null && (pricingPhaseList = pricingPhases5.getPricingPhaseList()) != null) {
                        ProductDetails.PricingPhase pricingPhase6 = (ProductDetails.PricingPhase) CollectionsKt.lastOrNull(pricingPhaseList);
                        if (pricingPhase6 != null) {
                            billingPeriod3 = pricingPhase6.getBillingPeriod();
                        }
                    }
                }
            }
            // Years folded into months: P1Y gives 12, P1Y6M gives 18, P1W gives 0.
            int totalMonths = Period.parse(billingPeriod3).getYears() * 12 + months;
            // Divisor is months plus weeks: 59.99 over P1Y gives 59.99 / 12, about 5.0; 2.99 over
            // P1W gives 2.99 / 1. A period under seven days with no months, such as P3D, makes the
            // divisor zero, and float division then yields Infinity for a positive price.
            float pricePerPeriod = longValue2 / (totalMonths + weeks);

            String productId2 = product2.getProductId();

            // formattedPrice still holds the last one-time product's text from the first loop, so
            // it is cleared before the lookup.
            formattedPrice = null;
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails9 = product2.getSubscriptionOfferDetails();
            if (subscriptionOfferDetails9 != null) {
                ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails10 = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(subscriptionOfferDetails9);
                if (subscriptionOfferDetails10 != null) {
                    ProductDetails.PricingPhases pricingPhases6 = subscriptionOfferDetails10.getPricingPhases();
                    if (pricingPhases6 != null && (pricingPhaseList2 = pricingPhases6.getPricingPhaseList()) != null) {
                        ProductDetails.PricingPhase pricingPhase7 = (ProductDetails.PricingPhase) CollectionsKt.lastOrNull(pricingPhaseList2);
                        if (pricingPhase7 != null) {
                            formattedPrice = pricingPhase7.getFormattedPrice();
                        }
                    }
                }
            }
            String str = formattedPrice;
            if (str == null) {
                str = "";
            }

            // Cleared for the same reason; a missing phase or a null code ends up as an empty
            // string.
            priceCurrencyCode = null;
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails11 = product2.getSubscriptionOfferDetails();
            if (subscriptionOfferDetails11 != null) {
                ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails12 = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(subscriptionOfferDetails11);
                if (subscriptionOfferDetails12 != null) {
                    ProductDetails.PricingPhases pricingPhases7 = subscriptionOfferDetails12.getPricingPhases();
                    if (pricingPhases7 != null && (pricingPhaseList2 = pricingPhases7.getPricingPhaseList()) != null) {
                        ProductDetails.PricingPhase pricingPhase8 = (ProductDetails.PricingPhase) CollectionsKt.lastOrNull(pricingPhaseList2);
                        if (pricingPhase8 != null) {
                            priceCurrencyCode = pricingPhase8.getPriceCurrencyCode();
                        }
                    }
                }
            }
            String str2 = priceCurrencyCode;
            if (str2 == null) {
                str2 = "";
            }

            // Flags are true when the period has at least one whole week, or at least one month
            // after folding in years; P1Y sets only the second.
            boolean hasWeeks = weeks != 0;
            boolean hasMonths = totalMonths != 0;

            arrayList.add(new BillingLocalPrice(productId2, str, str2, longValue2, pricePerPeriod, hasWeeks, hasMonths));
        }
        // Order is all one-time entries in input order, then all subscriptions in input order;
        // duplicates across or within lists are kept.
        return arrayList;
    }
}
