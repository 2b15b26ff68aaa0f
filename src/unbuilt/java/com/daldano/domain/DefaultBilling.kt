/*
 * Wraps the in-app billing library so that it can start purchase flows and decide whether the user
 * has access. subscriptionInfo zips a network or device clock with the transaction details of
 * owned subscriptions and products. It computes the expiry and days left for each item and picks
 * one SubscriptionItem. A successful result is cached as JSON in preferences and read back when
 * the chain fails. Purchase starts and completions both go through processPurchase, which sends
 * the token to the server and logs analytics from the remote or cached configuration. Results
 * reach other code through the companion's PublishSubjects. The host calls onStart before
 * purchasing, forwards activity results to handleActivityResult, and calls onDestroy to release
 * the processor and clear the subscriptions.
 */
package com.daldano.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.widget.Toast

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseState
import com.anjlab.android.iab.v3.TransactionDetails
import com.appsflyer.AppsFlyerLib
import com.daldano.data.server.RemoteDataSource
import com.daldano.data.server.SubscriptionsResponse
import com.daldano.data.server.getProduct
import com.daldano.data.server.getScreen
import com.daldano.domain.analytics.AppEvent
import com.daldano.domain.model.SubscriptionItem
import com.daldano.domain.model.SubscriptionItemSaving
import com.crashlytics.android.Crashlytics
import com.engbright.R
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.IOException
import java.util.Date

import org.joda.time.DateTime
import org.joda.time.Days

import common.Analytics
import common.AppPreferences
import common.BillingPeriodParser
import common.EventAnalytics
import common.ExpirationCalculator
import common.NtpTimeClient
import common.OrderIdParser
import common.PurchaseEvent
import common.RevenueCalculator
import common.adjustTime
import common.applySchedulers
import common.logDebug

/**
 * Implements IBillingHandler, so the processor created in init calls back into
 * onBillingInitialized, onPurchaseHistoryRestored, onProductPurchased and onBillingError.
 */
@Suppress("LongParameterList")
class DefaultBilling(
    private val context: Context,
    private val remoteSource: RemoteDataSource,
    private val preferences: AppPreferences,
    private val mapper: ObjectMapper,
    private val analytics: Analytics,
    private val newAnalytics: EventAnalytics,
) : BillingProcessor.IBillingHandler {

    /**
     * Holds the subscriptions made by restorePurchases and processPurchase. onDestroy clears it
     * rather than disposing it, so it still accepts new disposables afterwards.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * Assigned in init, so it is non-null after construction; most methods dereference it with !!.
     */
    private var billingProcessor: BillingProcessor? = null
    /**
     * Remembers the screen passed to the last processPurchase call. onProductPurchased gets no
     * screen from the library, so the completion is attributed to the screen that started the
     * flow.
     */
    private var purchaseScreen: PurchaseScreen? = null

    /**
     * JSON of the last subscription configuration. readLocalSubscriptions parses it when the
     * remote load is skipped or fails.
     */
    private val configurationResponse: String by preferences.configurationResponsePreference()

    /**
     * Serialized SubscriptionItemSaving from the last successful subscriptionInfo. It is null
     * until one has been stored.
     */
    private var billingPrefsInfo: String? by preferences.billingPrefsInfoPreference()

    /**
     * The key comes from a string resource. The processor is only constructed here; onStart asks
     * it to initialize.
     */
    init {
        if (billingProcessor == null) {
            val key = context.getString(R.string.billing_key)
            billingProcessor = BillingProcessor(context, key, this)
        }
    }

    /**
     * Refreshing owned purchases from Google here updates the library's cache before any listOwned
     * call reads it.
     */
    override fun onBillingInitialized() {
        logDebug("billing initialized")
        billingProcessor?.loadOwnedPurchasesFromGoogle()
    }

    /**
     * After logging the cached SKUs, access is recomputed through restorePurchases.
     */
    override fun onPurchaseHistoryRestored() {
        logDebug("onPurchaseHistoryRestored")
        for (sku in billingProcessor!!.listOwnedProducts())
            logDebug("Owned Managed Product: $sku")
        for (sku in billingProcessor!!.listOwnedSubscriptions())
            logDebug("Owned Subscription: $sku")
        restorePurchases()
    }

    /**
     * Must run before startSubscription or purchase, because both do nothing beyond a toast until
     * isInitialized is true.
     */
    fun onStart() {
        if (!billingProcessor!!.isInitialized)
            billingProcessor!!.initialize()
    }

    /**
     * With details, the completion goes to processPurchase with isPurchaseStart false, and the
     * product id is published on purchaseSubject. Without details nothing is reported, and a full
     * restore runs instead.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        logDebug("onProductPurchased $productId details= $details")
        if (details != null) {
            processPurchase(purchaseScreen, productId, false, details)
            productPurchasedSubject.onNext(productId)
        } else {
            restorePurchases()
        }
    }

    /**
     * Every code is published on errorCodeSubject and logged as an analytics event. Codes 111 and
     * 102 additionally trigger restorePurchases.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        logDebug("billing error $errorCode")
        if (error != null) {
            Crashlytics.logException(error)
        }
        if (errorCode == 111 || errorCode == 102) {
            restorePurchases()
        }
        errorCodeSubject.onNext(errorCode)

        // 1 is the billing response code for a purchase canceled by the user
        val event = when (errorCode) {
            1 -> AppEvent.Purchase.Canceled
            else -> AppEvent.Purchase.Failed(errorCode)
        }
        newAnalytics.logEvent(event)
    }

    /**
     * The start is logged through processPurchase before the subscription dialog opens. If the
     * processor is not initialized, only a toast is shown and nothing is logged.
     */
    fun startSubscription(activity: Activity, purchaseName: String, purchaseScreen: PurchaseScreen?) {
        billingProcessor?.let {
            if (billingProcessor?.isInitialized == true) {
                processPurchase(purchaseScreen, purchaseName, true)
                it.subscribe(activity, purchaseName)
            } else {
                context?.let {
                    Toast.makeText(
                        context,
                        "Play Services not available",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun loadRemoteSubscription(): Observable<SubscriptionsResponse> {
        return remoteSource.loadSubscription()
    }

    /**
     * Throws when the stored JSON cannot be parsed. When this is called inside onErrorReturn, that
     * exception reaches the subscriber's error handler.
     */
    private fun readLocalSubscriptions(): SubscriptionsResponse {
        logDebug("loadLocalInfo")
        return mapper.readValue(configurationResponse, SubscriptionsResponse::class.java)
    }

    /**
     * With loadLocal true, the cached configuration is emitted first and the remote one after it,
     * so a subscriber can receive two responses. startWith reads the cache while the chain is
     * being built, so a parse failure there throws from this call itself.
     */
    fun loadSubscription2(loadLocal: Boolean = false): Observable<SubscriptionsResponse> {
        val loadResult = if (loadLocal) {
            loadRemoteSubscription()
                .startWith(readLocalSubscriptions())
        } else {
            loadRemoteSubscription()
        }
        // A remote error is replaced by the cached configuration, so the stream fails only when
        // the cache itself cannot be read.
        return loadResult
            .onErrorReturn {
                readLocalSubscriptions()
            }
    }

    /**
     * Uses the same initialization guard as startSubscription. processPurchase logs a start even
     * when the later checks skip the purchase because one-time purchases are unsupported or the
     * product is already owned.
     */
    fun purchase(activity: Activity, purchaseName: String, purchaseScreen: PurchaseScreen?) {
        billingProcessor?.let { billing ->
            if (billingProcessor?.isInitialized == true) {
                if (billing.isInitialized) {
                    processPurchase(purchaseScreen, purchaseName, true)
                    billingProcessor?.let {
                        if (it.isOneTimePurchaseSupported && !billing.isPurchased(purchaseName)) {
                            billing.purchase(activity, purchaseName)
                        }
                    }
                }
            } else {
                context?.let {
                    Toast.makeText(
                        context,
                        "Play Services not available",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    // Returns true when the billing processor did not consume the result
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        billingProcessor?.let {
            // The processor recognises only its own request codes. When it handles the result,
            // this returns false so the caller stops there.
            if (billingProcessor?.handleActivityResult(requestCode, resultCode, data) == true) {
                return false
            }
        }
        // Also reached when there is no processor.
        return true
    }

    fun onDestroy() {
        logDebug("billing onDestroy")
        // The processor is released before the pending Rx work is cleared.
        billingProcessor?.release()
        compositeDisposable.clear()
    }

    /**
     * Emits true when the chosen item is empty or expired and not flagged fullAccess. For example,
     * an expired subscription with fullAccess false gives true. An item rebuilt from preferences
     * reports isEmptySaving instead.
     */
    fun hasFullAccess(): Observable<Boolean> {
        return subscriptionInfo
            .map {
                if (it.restoreFromPrefs) {
                    it.isEmptySaving
                } else {
                    (it.isEmpty || it.isExpired) && !it.fullAccess
                }
            }
    }

    /**
     * True only for a non-empty, unexpired item that is flagged as expiring tomorrow.
     */
    fun isExpiringTomorrow(): Observable<Boolean> {
        return subscriptionInfo
            .map { !it.isEmpty && !it.isExpired && it.isExpiredTomorrow }
    }

    /**
     * The getter builds a new chain on each access. loadOwnedPurchasesFromGoogle runs when the
     * getter is called, on the calling thread, not when the chain is subscribed. The load is
     * retried three times, and each successful item's saving is written to preferences. On final
     * failure the error goes to Crashlytics and the saved state is rebuilt.
     */
    val subscriptionInfo: Observable<SubscriptionItem>
        get() = Observable
            .just(billingProcessor!!.loadOwnedPurchasesFromGoogle())
            .flatMap { loadSubscriptionInfo() }
            .retry(3L)
            .doOnNext { item -> item.saveObject.serialized?.let { storeBillingPrefs(it) } }
            .doOnError(CrashlyticsErrorConsumer)
            .onErrorReturn {
                // Falls back to the last saved subscription state
                val json = billingPrefsInfo
                // Stays null when nothing was saved or the JSON fails to parse. Jackson's parse
                // exceptions extend IOException, so they are caught. Either way the result is an
                // empty SubscriptionItem.
                var saving: SubscriptionItemSaving? = null
                if (json != null) {
                    try {
                        saving = mapper.readValue(json, SubscriptionItemSaving::class.java)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                if (saving != null) {
                    SubscriptionItem(saving)
                } else {
                    SubscriptionItem()
                }
            }

    /**
     * zip waits for one value from each of three sources: the clock, the owned subscription
     * details and the owned product details. The item is built only once all three have emitted. A
     * source that completes without a value ends the zip empty.
     */
    private fun loadSubscriptionInfo(): Observable<SubscriptionItem> {
        return Observable.zip(
            fetchServerTime,
            loadSubscriptionDetails(),
            loadPurchaseDetails(),
            Function3<Date, ArrayList<TransactionDetails>, ArrayList<TransactionDetails>, SubscriptionItem> { time, subscriptions, purchases ->
                val hasSubscriptions = subscriptions.size > 0
                // Every subscription item gets fullAccess = hasSubscriptions, which is true
                // whenever this loop body runs.
                val subscriptionItems = mutableListOf<SubscriptionItem>()
                for (subscription in subscriptions) {
                    val orderString = subscription.purchaseInfo.purchaseData.orderId
                    // The number of renewals comes from the order id and moves the computed expiry
                    // past the first billing period.
                    val renewals = OrderIdParser.renewalCount(orderString)
                    val details = billingProcessor!!.getSubscriptionListingDetails(subscription.purchaseInfo.purchaseData.productId)
                    val trialPeriod = BillingPeriodParser.parse(details.subscriptionFreeTrialPeriod)
                    val subscriptionPeriod = BillingPeriodParser.parse(details.subscriptionPeriod)
                    val purchaseDate = subscription.purchaseInfo.purchaseData.purchaseTime
                    // Purchase time goes through the same adjustTime that fetchServerTime applies,
                    // so both ends of each day count are treated alike.
                    val purchaseTimeInMillis = adjustTime(purchaseDate).time
                    val expireTimeInMillis = ExpirationCalculator.calculateExpireDate(purchaseTimeInMillis, trialPeriod, subscriptionPeriod, renewals)
                    // daysBetween counts whole days and truncates. For example, 36 hours ahead
                    // gives 1, and an expiry in the past gives a negative number.
                    val daysLeft =
                        Days.daysBetween(DateTime(time.time), DateTime(expireTimeInMillis)).days
                    // The end of the trial is the purchase time plus the trial's days, months and
                    // years. A purchase on the 1st with a 3-day trial gives the 4th.
                    val expiringDate = DateTime(purchaseTimeInMillis)
                        .plusDays(trialPeriod.days)
                        .plusMonths(trialPeriod.months)
                        .plusYears(trialPeriod.year)
                        .toDate()
                        .time
                    val expiringDaysLeft = Days.daysBetween(DateTime(time.time), DateTime(expiringDate)).days

                    val subscriptionItem = SubscriptionItem(
                        currentTime = time.time,
                        details = details,
                        expireDate = expireTimeInMillis,
                        purchaseDetails = subscription,
                        isPurchase = false,
                        daysLeft = daysLeft,
                        expiringDate = expiringDate,
                        expiringDaysLeft = expiringDaysLeft,
                        isTrial = details.haveTrialPeriod,
                        purchaseDate = purchaseTimeInMillis,
                        fullAccess = hasSubscriptions
                    )
                    subscriptionItems.add(subscriptionItem)
                }
                val purchaseItems = mutableListOf<SubscriptionItem>()
                // Only products in the PurchasedSuccessfully state produce items; others are
                // ignored.
                for (purchase in purchases.filter { it.purchaseInfo.purchaseData.purchaseState == PurchaseState.PurchasedSuccessfully }) {
                    val details = billingProcessor!!.getPurchaseListingDetails(purchase.purchaseInfo.purchaseData.productId)
                    val trialPeriod = BillingPeriodParser.parse(details.subscriptionFreeTrialPeriod)
                    val subscriptionPeriod = BillingPeriodParser.parse(details.subscriptionPeriod)
                    val purchaseTimeInMillis =
                        adjustTime(purchase.purchaseInfo.purchaseData.purchaseTime).time
                    // For one-time products, expiry is the purchase time plus the period, then
                    // plus the trial. A purchase on Mar 1 with a 1-month period and a 7-day trial
                    // gives Apr 1, then Apr 8.
                    val expireTimeInMillis =
                        DateTime(purchaseTimeInMillis)
                            .plusDays(subscriptionPeriod.days)
                            .plusMonths(subscriptionPeriod.months)
                            .plusYears(subscriptionPeriod.year)
                            .plusDays(trialPeriod.days)
                            .plusMonths(trialPeriod.months)
                            .plusYears(trialPeriod.year)
                            .toDate()
                            .time
                    val daysLeft =
                        Days.daysBetween(DateTime(time.time), DateTime(expireTimeInMillis)).days
                    val expiringDate = DateTime(purchaseTimeInMillis)
                        .plusDays(trialPeriod.days)
                        .plusMonths(trialPeriod.months)
                        .plusYears(trialPeriod.year)
                        .toDate()
                        .time
                    val expiringDaysLeft =
                        Days.daysBetween(DateTime(time.time), DateTime(expiringDate)).days

                    // Each successfully purchased product counts as full access.
                    val item = SubscriptionItem(
                        currentTime = time.time,
                        details = details,
                        expireDate = expireTimeInMillis,
                        purchaseDetails = purchase,
                        isPurchase = true,
                        daysLeft = daysLeft,
                        expiringDate = expiringDate,
                        expiringDaysLeft = expiringDaysLeft,
                        isTrial = details.haveTrialPeriod,
                        purchaseDate = purchaseTimeInMillis,
                        fullAccess = true
                    )
                    purchaseItems.add(item)
                }
                (subscriptionItems + purchaseItems)
                    .filter { it.fullAccess }
                    .sortedWith(SubscriptionDateComparator)
                    .let {
                        // Items are ordered newest purchase date first, so the most recent
                        // subscription or product decides access.
                        if (it.isNotEmpty()) {
                            it.first()
                        } else {
                            // The fallback orders subscription items by latest expiry. It defaults
                            // to an empty SubscriptionItem when there are none.
                            subscriptionItems
                                .sortedWith(SubscriptionExpiryComparator)
                                .firstOrNull() ?: SubscriptionItem()
                        }
                    }
            })
    }

    /**
     * This is the only writer of billingPrefsInfo, and it is called only from subscriptionInfo's
     * success path.
     */
    private fun storeBillingPrefs(billingPrefsJson: String) {
        billingPrefsInfo = billingPrefsJson
    }

    /**
     * Returns null when serialization fails, and subscriptionInfo then skips storing.
     */
    private val SubscriptionItemSaving.serialized: String?
        get() {
            return try {
                mapper.writeValueAsString(this)
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
                null
            }
        }

    /**
     * Starts two independent loads. The first pushes the access state to accessSubject and is
     * cleared in onDestroy. The second reads all owned transaction details only to log them.
     */
    fun restorePurchases() {
        subscriptionInfo
            .applySchedulers()
            .retry(3L)
            .subscribe(FullAccessConsumer, FullAccessErrorConsumer)
            .let { addDisposable(it) }
        if (billingProcessor != null) {
            loadOwnedDetails()
                .subscribe(Consumer { logRestoredTransactions(it) }, RestoreErrorConsumer)
        }
    }

    private fun logRestoredTransactions(transactions: List<TransactionDetails>) {
        logDebug("restore transaction size=${transactions.size}")
        // map is used only for its logging side effect; its result is discarded.
        transactions.map {
            logDebug(it.toString())
        }
    }

    /**
     * A new client is created per subscription. Current time is the server time at the moment of
     * the request, advanced by the local elapsed-realtime since then. If the request fails, the
     * device clock is used. Exactly one value is emitted before completion, which zip needs.
     */
    private val fetchServerTime: Observable<Date>
        get() = Observable.create<Date> { emitter ->
            val ntpClient = NtpTimeClient()
            if (ntpClient.requestTime("time1.google.com", 5000)) {
                val timeInMillis = ntpClient.getNtpTime() + SystemClock.elapsedRealtime() - ntpClient.getNtpTimeReference()
                val time = adjustTime(Date(timeInMillis))
                logDebug("current time from server $time")
                emitter.onNext(time)
            } else {
                val date = DateTime.now().toDate()
                emitter.onNext(adjustTime(date))
            }
            emitter.onComplete()
        }

    /**
     * The seed list is ignored by flatMap and filled later by the mapper. Missing details are
     * replaced by the placeholder string, because RxJava 2 streams cannot carry null; the mapper
     * drops it again.
     */
    private fun loadPurchaseDetails(): Observable<ArrayList<TransactionDetails>> {
        val details: ArrayList<TransactionDetails> = arrayListOf()
        return Observable.just(details)
            .flatMap {
                Observable.fromIterable(billingProcessor!!.listOwnedProducts())
            }
            .map {
                billingProcessor!!.getPurchaseTransactionDetails(it)
                    ?: emptyBillingStatus
            }
            .toList()
            .toObservable()
            .map(OwnedDetailsMapper(details))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Product details are appended to allDetails first, and RestoreTransactionsMapper's Boolean is
     * then discarded by flatMap. Subscription details follow, so the result lists products first,
     * then subscriptions. The final toList makes this a Single.
     */
    private fun loadOwnedDetails(): Single<ArrayList<TransactionDetails>> {
        val allDetails: ArrayList<TransactionDetails> = arrayListOf()
        return Observable.just(allDetails)
            .flatMap {
                Observable.fromIterable(billingProcessor!!.listOwnedProducts())
            }
            .map {
                billingProcessor!!.getPurchaseTransactionDetails(it)
                    ?: emptyBillingStatus
            }
            .toList()
            .toObservable()
            .map(RestoreTransactionsMapper(allDetails))
            .flatMap {
                Observable.fromIterable(billingProcessor!!.listOwnedSubscriptions())
            }
            .map {
                billingProcessor!!.getSubscriptionTransactionDetails(it)
                    ?: emptyBillingStatus
            }
            .toList()
            .map(DetailsListMapper(allDetails))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same shape as loadPurchaseDetails, but over owned subscriptions.
     */
    private fun loadSubscriptionDetails(): Observable<ArrayList<TransactionDetails>> {
        val details: ArrayList<TransactionDetails> = arrayListOf()
        return Observable.just(details)
            .flatMap {
                Observable.fromIterable(billingProcessor!!.listOwnedSubscriptions())
            }
            .map {
                billingProcessor?.getSubscriptionTransactionDetails(it)
                    ?: emptyBillingStatus
            }
            .toList()
            .toObservable()
            .map(SubscriptionDetailsMapper(details))
            .subscribeOn(Schedulers.io())
    }

    /**
     * screenId selects the screen in the subscription configuration through getScreen.
     * screenReadableName is what the Started analytics event reports.
     */
    enum class PurchaseScreen(val screenId: Int, val screenReadableName: String) {
        SCREEN_ONBOARDING(0, "welcome_main"),
        SCREEN_FIRST_INTRO(1, "first_day_after_training"),
        SCREEN_PREFERENCES(2, "settings"),
        SCREEN_TRIAL_END_FIRST(3, "screen_trial_end_first"),
        SCREEN_TRIAL_END_SECOND(4, "screen_trial_end_second"),
        SCREEN_FOREVER(5, "forever_offer_3day"),
        SCREEN_SUBSCRIPTION_OFFER(7, "screen_subscription_offer")
    }

    /**
     * Overwrites the saved screen on every call, including with null. The token is sent to the
     * server together with the AppsFlyer UID only when details are given, which is the completion
     * path. Analytics run only with a screen whose configured offers include productId.
     */
    private fun processPurchase(
        purchaseScreen: PurchaseScreen?,
        productId: String,
        isPurchaseStart: Boolean = true,
        details: TransactionDetails? = null) {
        this.purchaseScreen = purchaseScreen

        val token = details?.purchaseInfo?.purchaseData?.purchaseToken

        val appsFlyerUID = AppsFlyerLib.getInstance()
            .getAppsFlyerUID(context)
        token
            ?.let {
                remoteSource
                    .sendSubscriptionPurchase(productId, it, appsFlyerUID)
                    .applySchedulers()
                    .subscribe(Consumer { logDebug("sendSubscription success = ${it.success}") }, PurchaseErrorConsumer)
                    .let { addDisposable(it) }
            }
        if (purchaseScreen != null) {
            loadSubscription2()
                .applySchedulers()
                .subscribe(
                    Consumer { response ->
                        if (response != null) {
                            val screen = response.getScreen(purchaseScreen.screenId)
                            val product = response.getProduct(productId)
                            if (screen != null && product != null) {
                                screen.offers
                                    .find { it.productId == productId }
                                    ?.let {
                                        // A missing newPrice throws inside the consumer. RxJava
                                        // routes that to InfoErrorConsumer, so no analytics are
                                        // logged.
                                        val price = it.newPrice!!
                                        val event = PurchaseEvent(
                                            price,
                                            productId,
                                            purchaseScreen,
                                            product.hasTrial,
                                            product.type == 1
                                        )
                                        // A start goes to analytics.onPurchaseStarted and a
                                        // Started event with revenue. A completion goes to
                                        // onPurchaseCompleted and logPurchase.
                                        if (isPurchaseStart) {
                                            analytics.onPurchaseStarted(event)
                                            trackPurchaseEvent(event)
                                        } else {
                                            analytics.onPurchaseCompleted(event)
                                            publishPurchase(event)
                                        }
                                    }
                            }
                        }
                    },
                    InfoErrorConsumer
                )
                .let { addDisposable(it) }
        }
    }

    private fun trackPurchaseEvent(event: PurchaseEvent) {
        // Revenue is computed from the event and converted to Double for the Started event.
        val revenue = RevenueCalculator
            .calculateRevenue(context, event)
            .toDouble()
        newAnalytics.logEvent(
            AppEvent.Purchase.Started(
                event.price,
                event.productId,
                event.screen.screenReadableName,
                revenue
            )
        )
    }

    private fun publishPurchase(event: PurchaseEvent) {
        newAnalytics.logPurchase(event)
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Keeps only TransactionDetails, dropping placeholder strings, and appends them to the
     * caller's list. It returns addAll's result, which only says whether the list changed.
     */
    private class RestoreTransactionsMapper(val list: ArrayList<TransactionDetails>) : Function<List<Any>, Boolean> {
        override fun apply(it: List<Any>): Boolean {
            return it
                .filterIsInstance<TransactionDetails>()
                .let { list.addAll(it) }
        }
    }

    /**
     * Appends the filtered details to the shared list and returns that same list, so entries added
     * by an earlier step stay in the result.
     */
    private class DetailsListMapper(val list: ArrayList<TransactionDetails>) : Function<List<Any?>, ArrayList<TransactionDetails>> {
        override fun apply(it: List<Any?>): ArrayList<TransactionDetails> {
            return it
                .filterIsInstance<TransactionDetails>()
                .let(::ArrayList)
                .let {
                    list.addAll(it)
                    list
                }
        }
    }
    /**
     * Same filtering as DetailsListMapper; the list belongs to a single loadPurchaseDetails call.
     */
    private class OwnedDetailsMapper(val list: ArrayList<TransactionDetails>) : Function<List<Any>, ArrayList<TransactionDetails>> {
        override fun apply(it: List<Any>): ArrayList<TransactionDetails> {
            return it
                .filterIsInstance<TransactionDetails>()
                .let(::ArrayList)
                .let {
                    list.addAll(it)
                    list
                }
        }
    }
    /**
     * Same filtering; the list belongs to a single loadSubscriptionDetails call.
     */
    private class SubscriptionDetailsMapper(val list: ArrayList<TransactionDetails>) : Function<List<Any>, ArrayList<TransactionDetails>> {
        override fun apply(it: List<Any>): ArrayList<TransactionDetails> {
            return it
                .filterIsInstance<TransactionDetails>()
                .let(::ArrayList)
                .let {
                    list.addAll(it)
                    list
                }
        }
    }

    /**
     * These subjects are static, so every instance publishes to the same streams. A PublishSubject
     * delivers only to current subscribers, so events emitted before a subscription are lost.
     */
    companion object Factory {
        /**
         * The placeholder stands in for null transaction details and is removed by the mappers'
         * filterIsInstance.
         */
        private var billingStatus: String = "EMPTY"
        private val productPurchasedSubject = PublishSubject.create<String>()
        private val accessSubject = PublishSubject.create<Boolean>()
        private val errorCodeSubject = PublishSubject.create<Int>()

        val emptyBillingStatus: String
            get() = billingStatus
        val purchaseSubject: PublishSubject<String>
            get() = productPurchasedSubject
        val accessSubjectToCompare: PublishSubject<Boolean>
            get() = accessSubject
        /**
         * Exposed as a plain Observable, so callers cannot emit error codes. The other two
         * subjects are exposed directly.
         */
        val errorCodeSubjectToCompare: Observable<Int>
            get() = errorCodeSubject

        /**
         * Orders by newest purchase first. For example, a purchaseDate of 200 sorts before 100.
         */
        private object SubscriptionDateComparator : Comparator<SubscriptionItem> {
            override fun compare(o1: SubscriptionItem, o2: SubscriptionItem): Int
                = compareValues(o2.purchaseDate, o1.purchaseDate)
        }

        /**
         * Orders by the latest expiry first.
         */
        private object SubscriptionExpiryComparator : Comparator<SubscriptionItem> {
            override fun compare(o1: SubscriptionItem, o2: SubscriptionItem): Int
                = compareValues(o2.expireDate, o1.expireDate)
        }

        private fun logRestorePurchasesError(e: Throwable) = Crashlytics.logException(e)

        private fun logInfoError(e: Throwable) {
            e.printStackTrace()
        }

        /**
         * Subscribers learn that access is denied before the error is reported.
         */
        private fun logFullAccessError(e: Throwable) {
            accessSubject.onNext(false)
            Crashlytics.logException(e)
        }

        private fun logPurchaseError(e: Throwable) {
            e.printStackTrace()
        }

        private object FullAccessConsumer : Consumer<SubscriptionItem> {
            override fun accept(t: SubscriptionItem) {
                // Access is granted when the item is flagged fullAccess or has not expired. An
                // expired item without the flag gives false.
                accessSubject.onNext(t.fullAccess || !t.isExpired)
            }
        }

        private object FullAccessErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) = logFullAccessError(t)
        }

        private object RestoreErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) = logRestorePurchasesError(t)
        }

        private object InfoErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) = logInfoError(t)
        }

        private object PurchaseErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) = logPurchaseError(t)
        }

        /**
         * Only reports the error. In subscriptionInfo it runs before onErrorReturn, so the
         * saved-state fallback still applies.
         */
        private object CrashlyticsErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                Crashlytics.logException(t)
            }
        }
    }
}
