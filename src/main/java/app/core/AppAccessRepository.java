/*
 * Keeps the app's access state. It stores serialized app and web-to-web access strings and several
 * flags in SharedPreferences, checks stored states against the recorded visit days, and reports
 * the effective subscription status to analytics. syncSubscription runs both stored strings
 * through checkAccessFor in the background and hands the combined result to a callback on the main
 * thread, and updateAccessState writes a new app state and sends user properties for whichever
 * state wins. observeAccessStates joins the in-memory state holder with a check of the web-to-web
 * string, and observeSubscriptionState derives paid access from Play Billing purchases.
 */
package app.core;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import java.util.List;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.daldano.billing.data.AppAccessState;

import com.daldano.domain.analytics.user.UserProperties;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AppAccessRepository {
   /**
    * Property references for the five preference-backed values, in this order:
    * hasSubscriptionOnStart, appAccessState, w2wAccessState, isSubscriptionOnStartChecked,
    * subscriptionExpireTime. The getters and setters pass the matching entry to their BooleanPref
    * by index, so the order must stay as it is.
    */
   public static final KProperty[] PROPERTY_DELEGATES;
   public boolean isChecked;
   /**
    * Subscription from the most recent syncSubscription call; each later call replaces it.
    */
   public Disposable pendingSync;
   public final BillingManager analytics;
   public final AccessLogger accessRemote;
   public final AnalyticsTrackerImpl tracker;
   public final ExpiryChecker subscriptionStore;
   public final VisitRepository subscriptionRepository;
   public final BooleanPref hasSubscriptionOnStartPref;
   /**
    * Starts empty and replays its latest value to each new subscriber of observeAccessStates.
    */
   public final BehaviorSubject<AppAccessState> accessStateHolder;
   public final BooleanPref appStateStringPref;
   public final BooleanPref w2wStateStringPref;
   public final BooleanPref isSubscriptionOnStartCheckedPref;
   public final BooleanPref subscriptionExpireTimePref;

   static {
      MutablePropertyReference1Impl hasSubscriptionOnStart = new MutablePropertyReference1Impl(AppAccessRepository.class, "hasSubscriptionOnStart",
            "getHasSubscriptionOnStart()Z", 0);
      PROPERTY_DELEGATES = new KProperty[]{Reflection.mutableProperty1(hasSubscriptionOnStart),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppAccessRepository.class, "appAccessState",
                  "getAppAccessState()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppAccessRepository.class, "w2wAccessState",
                  "getW2wAccessState()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppAccessRepository.class, "isSubscriptionOnStartChecked",
                  "isSubscriptionOnStartChecked()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppAccessRepository.class, "subscriptionExpireTime",
                  "getSubscriptionExpireTime()J", 0))};
   }

   public AppAccessRepository(
      BillingManager analytics,
      AppComponent2 appComponent,
      AccessLogger accessRemote,
      AppHelpers subscriptionManager,
      AnalyticsTrackerImpl tracker,
      ExpiryChecker subscriptionStore,
      VisitRepository subscriptionRepository
   ) {
      this.analytics = analytics;
      this.accessRemote = accessRemote;
      this.tracker = tracker;
      this.subscriptionStore = subscriptionStore;
      this.subscriptionRepository = subscriptionRepository;
      // All five preferences share this one SharedPreferences instance, with defaults of false,
      // the empty string and 0.
      SharedPreferences prefs = appComponent.preferences;
      Boolean defaultFlag = Boolean.FALSE;
      this.hasSubscriptionOnStartPref = new BooleanPref(prefs, "hasSubscriptionOnStart", defaultFlag);
      this.accessStateHolder = BehaviorSubject.create();
      // Empty until a state is stored; AppAccessStateCodec reads "" as the 3-day free trial.
      String appState = "";
      this.appStateStringPref = new BooleanPref(prefs, "appStateString", appState);
      String w2wState = "";
      this.w2wStateStringPref = new BooleanPref(prefs, "w2wStateString", w2wState);
      this.isSubscriptionOnStartCheckedPref = new BooleanPref(prefs, "isSubscriptionOnStartChecked", defaultFlag);
      Long expireTime = 0L;
      this.subscriptionExpireTimePref = new BooleanPref(prefs, "subscriptionExpireTime", expireTime);
   }

   public final Single<AppAccessState> checkAccessFor(String state) {
      // Each call builds a new mapped stream over the days the app was used, checking them
      // against the given serialized state.
      return this.subscriptionRepository.dao.database.getPhraseDao().getAllVisits().map(new AccessStateMapper(state, this));
   }

   public final String getAppAccessState() {
      KProperty property = PROPERTY_DELEGATES[1];
      return (String) this.appStateStringPref.getValue(property);
   }

   public final AppAccessState getAccessState() {
      // a completed or failed holder carries no state
      return this.accessStateHolder.getValue();
   }

   public final String getW2wAccessState() {
      KProperty property = PROPERTY_DELEGATES[2];
      return (String) this.w2wStateStringPref.getValue(property);
   }

   @SuppressWarnings("unchecked")
   public final Observable<Boolean> observeAccessStates() {
      // combineLatest emits nothing until the holder has a value and the check has produced its
      // single result; after that, only new holder values cause emissions. The web-to-web string
      // is read once, when this method is called, so the returned stream does not see later
      // changes to it.
      return (Observable) Observable.combineLatest(
         this.accessStateHolder.hide(),
         this.checkAccessFor(this.getW2wAccessState()).toObservable(),
         AccessCombiner.COMBINER
      ).map(new MultiModeDelegate(12, this));
   }

   public final void syncSubscription() {
      // Both stored strings are read at call time; zip waits for both checks, and SyncCombiner
      // merges their results into one state.
      Single<AppAccessState> scheduled = Single.zip(
         this.checkAccessFor(this.getAppAccessState()),
         this.checkAccessFor(this.getW2wAccessState()),
         SyncCombiner.COMBINER
      ).subscribeOn(Schedulers.io());
      // The result is delivered on the main thread to SyncCallback, and any error goes to
      // RxJavaPlugins.onError instead of being thrown.
      this.pendingSync = scheduled.observeOn(AndroidSchedulers.mainThread()).subscribe(new SyncCallback(15, this), io.reactivex.rxjava3.plugins.RxJavaPlugins::onError);
   }

   public final void updateAccessState(AppAccessState accessState) {
      String serialized = AppAccessStateCodec.INSTANCE.serializeAccessState(accessState);
      KProperty property = PROPERTY_DELEGATES[1];
      // Written first, because the effective state below is read back from the preferences rather
      // than taken from the argument.
      this.appStateStringPref.setValue(serialized, property);
      // an active web-to-web state takes precedence over the app state
      AppAccessState effectiveState = AppAccessStateCodec.INSTANCE.parseAccessState(
         AppAccessStateCodec.INSTANCE.parseAccessState(this.getW2wAccessState()) instanceof AppAccessState.W2wPaidAccess
            ? this.getW2wAccessState()
            : this.getAppAccessState()
      );
      // The status derived from the effective state is sent as subscription_status in its own
      // user-properties call.
      UserProperties.SubscriptionStatus status = this.subscriptionStore.toStatus(effectiveState);
      AnalyticsTrackerImpl tracker = this.tracker;
      String subscriptionStatus = status.getValue();
      tracker.sendUserProperties(MapsKt.mapOf(new Pair<>("subscription_status", subscriptionStatus)));
      AppAccessState.PaidAccess paidState;
      if (effectiveState instanceof AppAccessState.PaidAccess) {
         paidState = (AppAccessState.PaidAccess) effectiveState;
      } else {
         paidState = null;
      }

      // Any state other than PaidAccess reports ai_chat_upsale_purchased as false.
      Boolean upsalePurchased = paidState != null ? paidState.getHasAiDialogUpsalePurchase() : false;
      tracker.sendUserProperties(MapsKt.mapOf(new Pair<>("ai_chat_upsale_purchased", upsalePurchased)));
   }

   /**
    * The paid access the Play purchases give: a bought lifetime product or subscription is
    * PaidAccess (with the AI-dialog upsale if that was bought too); no purchase leaves null.
    */
   public final Single<List<AppAccessState>> observeSubscriptionState() {
      BillingManager analytics = this.analytics;
      // Waits for both product types, then converts the combined result.
      return Single.zip(
         analytics.queryProductDetailsFlow("inapp"),
         analytics.queryProductDetailsFlow("subs"),
         (inapp, subs) -> {
            boolean upsale = false;
            boolean lifetime = false;
            kotlin.Pair<PurchaseRecord, ?> subscription = null;
            // Only PURCHASED in-app records count: the AI-dialog upsale product sets upsale, and
            // any other purchased in-app product counts as lifetime access.
            for (kotlin.Pair<PurchaseRecord, ?> p : inapp) {
               if (p.getFirst().getPurchaseState() != PurchaseState.PURCHASED) continue;
               if (ProductCatalog.AI_DIALOGS_UPSALE.getProductId().equals(p.getFirst().getProductId())) upsale = true;
               else lifetime = true;
            }
            // If several subscriptions are PURCHASED, the last one in the list is kept.
            for (kotlin.Pair<PurchaseRecord, ?> p : subs) {
               if (p.getFirst().getPurchaseState() == PurchaseState.PURCHASED) subscription = p;
            }
            List<AppAccessState> result = new java.util.ArrayList<>();
            // The list holds at most one PaidAccess. Example: if only the upsale was bought and
            // there is no subscription, lifetime stays false and subscription stays null, so the
            // list is empty and the upsale alone grants nothing.
            if (lifetime || subscription != null) {
               // The second flag is the negation of lifetime. When a subscription is also present,
               // its purchase time and auto-renew flag are copied in below, even if lifetime is
               // true.
               AppAccessState.PaidAccess paid = new AppAccessState.PaidAccess(lifetime, !lifetime, 0L, "", "", false, upsale);
               if (subscription != null) {
                  paid.setPurchaseTimestampMillis(subscription.getFirst().getPurchaseTime());
                  paid.setAutoRenewing(subscription.getFirst().isAutoRenewing());
               }
               result.add(paid);
            }
            return result;
         });
   }
}
