/*
 * Reports either a completed purchase or the start of a checkout to AppsFlyer and Firebase
 * Analytics once the callback receives the number of days since install. The constructor captures
 * the services, product and the two amounts, and kind picks the branch in accept. Each branch
 * formats the amounts as US-locale text and logs a product event to AppsFlyer, then to Firebase.
 * After that it logs a second Firebase event with a fixed USD currency, either "purchase" or
 * "begin_checkout".
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PurchaseAnalyticsTracker implements Callback2 {

    // 0 reports a completed purchase, anything else the start of a checkout
    public final int kind;
    public final AnalyticsServices services;
    public final PurchaseAnalyticItem product;
    public final BigDecimal price;
    public final BigDecimal value;

    public PurchaseAnalyticsTracker(AnalyticsServices analyticsServices, PurchaseAnalyticItem purchaseAnalyticItem, BigDecimal totalPrice, BigDecimal purchaseValue, int kind) {
        this.kind = kind;
        this.services = analyticsServices;
        this.product = purchaseAnalyticItem;
        this.price = totalPrice;
        this.value = purchaseValue;
    }

    @Override // app.core.Callback2
    public final void accept(Object obj) {
        int kind = this.kind;
        BigDecimal value = this.value;
        BigDecimal price = this.price;
        PurchaseAnalyticItem product = this.product;
        AnalyticsServices services = this.services;
        switch (kind) {
            case 0:
                // obj must be an Integer day count, or the cast throws ClassCastException. The
                // getClass call then throws NullPointerException on null, before any event is
                // sent.
                Integer day = (Integer) obj;
                day.getClass();
                AppsFlyerTracker appsFlyerTracker = services.appsFlyerTracker;
                PaywallScreen screen = product.getPurchaseScreen();
                int screenCode = screen.code;
                String productId = product.getProductId();
                boolean isTrial = product.isTrial();
                appsFlyerTracker.getClass();
                // A null value fails here, before anything is logged to either backend.
                value.getClass();
                Locale locale = Locale.US;
                // Amounts go through double and US grouping with at most three fraction digits, so
                // 1234.5 becomes "1,234.5" and 4.99999 becomes "5".
                String totalPriceText = NumberFormat.getInstance(locale).format(price.doubleValue());
                String valueText = NumberFormat.getInstance(locale).format(value.doubleValue());
                // The trial flag picks the event name. AppsFlyer keys contain spaces, unlike the
                // Firebase keys below.
                appsFlyerTracker.appsFlyer.logEvent(appsFlyerTracker.context, isTrial ? "purchase_product_trial" : "purchase_product", MapsKt.mapOf(new Pair("day from install", day), new Pair("total price", totalPriceText), new Pair("content id", productId), new Pair("screen", Integer.valueOf(screenCode)), new Pair("VALUE", valueText)));
                FirebaseTracker firebaseTracker = services.firebaseTracker;
                int firebaseScreenCode = screen.code;
                FirebaseAnalytics firebaseAnalytics = firebaseTracker.analytics;
                String firebaseValueText = NumberFormat.getInstance(locale).format(value.doubleValue());
                String firebaseTotalPriceText = NumberFormat.getInstance(locale).format(price.doubleValue());
                String eventName = isTrial ? "purchase_product_trial" : "purchase_product";
                // In this bundle "price" carries the purchase value and "total_price" carries the
                // total price.
                Bundle bundle = BundleKt.bundleOf(new Pair("day", day), new Pair("total_price", firebaseTotalPriceText), new Pair("price", firebaseValueText), new Pair("screen", Integer.valueOf(firebaseScreenCode)), new Pair("product", productId));
                // Trial events reach Firebase only while isEnabled yields true; non-trial events
                // are always logged.
                if (isTrial) {
                    if (((Boolean) firebaseTracker.isEnabled.getValue()).booleanValue()) {
                        firebaseAnalytics.logEvent(eventName, bundle);
                    }
                } else {
                    firebaseAnalytics.logEvent(eventName, bundle);
                }
                // Logged whatever the trial flag and isEnabled. Here "price" holds the total price
                // and "value" holds the purchase value, so the same key means different amounts in
                // the two bundles.
                firebaseAnalytics.logEvent("purchase", BundleKt.bundleOf(new Pair("day", day), new Pair("total_price", firebaseTotalPriceText), new Pair("screen", Integer.valueOf(firebaseScreenCode)), new Pair("product", productId), new Pair("currency", "USD"), new Pair("price", firebaseTotalPriceText), new Pair("value", firebaseValueText)));
                return;
            // Any kind other than 0, negative values included, is treated as a checkout start.
            default:
                Integer checkoutDay = (Integer) obj;
                checkoutDay.getClass();
                AppsFlyerTracker checkoutAppsFlyerTracker = services.appsFlyerTracker;
                PaywallScreen checkoutScreen = product.getPurchaseScreen();
                int checkoutScreenCode = checkoutScreen.code;
                String checkoutProductId = product.getProductId();
                boolean checkoutIsTrial = product.isTrial();
                checkoutAppsFlyerTracker.getClass();
                value.getClass();
                Locale checkoutLocale = Locale.US;
                String checkoutTotalPriceText = NumberFormat.getInstance(checkoutLocale).format(price.doubleValue());
                NumberFormat.getInstance(checkoutLocale).format(value.doubleValue());
                // Unlike the purchase branch, the AppsFlyer checkout event carries no VALUE entry.
                checkoutAppsFlyerTracker.appsFlyer.logEvent(checkoutAppsFlyerTracker.context, checkoutIsTrial ? "start_purchase_product_trial" : "start_purchase_product", MapsKt.mapOf(new Pair("day from install", checkoutDay), new Pair("total price", checkoutTotalPriceText), new Pair("content id", checkoutProductId), new Pair("screen", Integer.valueOf(checkoutScreenCode))));
                FirebaseTracker checkoutFirebaseTracker = services.firebaseTracker;
                int checkoutFirebaseScreenCode = checkoutScreen.code;
                FirebaseAnalytics checkoutFirebaseAnalytics = checkoutFirebaseTracker.analytics;
                NumberFormat.getInstance(checkoutLocale).format(value.doubleValue());
                String checkoutFirebaseTotalPriceText = NumberFormat.getInstance(checkoutLocale).format(price.doubleValue());
                String checkoutEventName = checkoutIsTrial ? "start_purchase_product_trial" : "start_purchase_product";
                // The checkout bundle has no value amount, only the total price, day, screen and
                // product.
                Bundle checkoutBundle = BundleKt.bundleOf(new Pair("total_price", checkoutFirebaseTotalPriceText), new Pair("day", checkoutDay), new Pair("screen", Integer.valueOf(checkoutFirebaseScreenCode)), new Pair("product", checkoutProductId));
                if (checkoutIsTrial) {
                    if (((Boolean) checkoutFirebaseTracker.isEnabled.getValue()).booleanValue()) {
                        checkoutFirebaseAnalytics.logEvent(checkoutEventName, checkoutBundle);
                    }
                } else {
                    checkoutFirebaseAnalytics.logEvent(checkoutEventName, checkoutBundle);
                }
                // Sent on every checkout start with only the currency and total price, independent
                // of the trial gate above.
                checkoutFirebaseAnalytics.logEvent("begin_checkout", BundleKt.bundleOf(new Pair("currency", "USD"), new Pair("total_price", checkoutFirebaseTotalPriceText)));
                return;
        }
    }
}
