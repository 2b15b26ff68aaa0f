package app.core;

import android.content.SharedPreferences;

import com.daldano.billing.data.AppAccessState;

import kotlin.Pair;

public final class AppAccessRepository {
   /**
    * Indices: 0 hasSubscriptionOnStart, 1 appAccessState, 2 w2wAccessState, 3
    * isSubscriptionOnStartChecked, 4 subscriptionExpireTime. Accessors read them by these
    * positions.
    */
   public static final PropertyRef[] PROPERTY_DELEGATES;
   public boolean isChecked;
   public PendingJob pendingSync;
   public final BillingManager analytics;
   public final AppAccessRemote accessRemote;
   public final AnalyticsTrackerImpl tracker;
   public final SubscriptionStore subscriptionStore;
   public final SubscriptionRepository subscriptionRepository;
   public final BooleanPref hasSubscriptionOnStartPref;
   public final StateSubject accessStateHolder;
   public final BooleanPref appStateStringPref;
   public final BooleanPref w2wStateStringPref;
   public final BooleanPref isSubscriptionOnStartCheckedPref;
   public final BooleanPref subscriptionExpireTimePref;

   static {
      PropertyRefImpl hasSubscriptionOnStart = new PropertyRefImpl(AppAccessRepository.class, "hasSubscriptionOnStart",
            "getHasSubscriptionOnStart()Z", 0);
      ReflectionBridge factory = ReflectionHolder.FACTORY;
      // The array order must match the indices used by the getters and setters below.
      PROPERTY_DELEGATES = new PropertyRef[]{factory.mutableProperty(hasSubscriptionOnStart),
            ReflectionShortcuts.propertyRef(AppAccessRepository.class, "appAccessState",
                  "getAppAccessState()Ljava/lang/String;", 0, factory),
            ReflectionShortcuts.propertyRef(AppAccessRepository.class, "w2wAccessState",
                  "getW2wAccessState()Ljava/lang/String;", 0, factory),
            ReflectionShortcuts.propertyRef(AppAccessRepository.class, "isSubscriptionOnStartChecked",
                  "isSubscriptionOnStartChecked()Z", 0, factory),
            ReflectionShortcuts.propertyRef(AppAccessRepository.class, "subscriptionExpireTime",
                  "getSubscriptionExpireTime()J", 0, factory)};
   }

   public AppAccessRepository(
      BillingManager analytics,
      AppComponent appComponent,
      AppAccessRemote accessRemote,
      AppHelpers subscriptionManager,
      AnalyticsTrackerImpl tracker,
      SubscriptionStore subscriptionStore,
      SubscriptionRepository subscriptionRepository
   ) {
      this.analytics = analytics;
      this.accessRemote = accessRemote;
      this.tracker = tracker;
      this.subscriptionStore = subscriptionStore;
      this.subscriptionRepository = subscriptionRepository;
      SharedPreferences prefs = appComponent.prefs;
      UserSettings userSettings = appComponent.userSettings;
      Boolean defaultFlag = Boolean.FALSE;
      this.hasSubscriptionOnStartPref = new BooleanPref(prefs, "hasSubscriptionOnStart", defaultFlag);
      this.accessStateHolder = new StateSubject();
      // Default values for the state strings come from the user settings and apply only when the
      // preference is not yet stored.
      String appState = userSettings.appState;
      this.appStateStringPref = new BooleanPref(prefs, "appStateString", appState);
      String w2wState = userSettings.w2wState;
      this.w2wStateStringPref = new BooleanPref(prefs, "w2wStateString", w2wState);
      this.isSubscriptionOnStartCheckedPref = new BooleanPref(prefs, "isSubscriptionOnStartChecked", defaultFlag);
      // Expiry time defaults to 0 when nothing is stored.
      Long expireTime = 0L;
      this.subscriptionExpireTimePref = new BooleanPref(prefs, "subscriptionExpireTime", expireTime);
   }

   public final MappedSource checkAccessFor(String state) {
      // Each call builds a new mapped stream over the repository's access stream, checking it
      // against the given serialized state.
      return this.subscriptionRepository.getAccessStream().map(new AccessStateMapper(state, this));
   }

   public final String getAppAccessState() {
      PropertyRef property = PROPERTY_DELEGATES[1];
      return (String) this.appStateStringPref.getValue(property);
   }

   public final AppAccessState getAccessState() {
      Object value = this.accessStateHolder.value.get();
      // a completed or failed holder carries no state
      return (AppAccessState) (value == NotificationState.COMPLETE || value instanceof ErrorNotification ? null : value);
   }

   public final String getW2wAccessState() {
      PropertyRef property = PROPERTY_DELEGATES[2];
      return (String) this.w2wStateStringPref.getValue(property);
   }

   public final MappedSource observeAccessStates() {
      // Emits only after the holder and the web-to-web check have each produced a value.
      return AsyncSource.combine(
         new SubjectSource(this.accessStateHolder, 0),
         this.checkAccessFor(this.getW2wAccessState()),
         AccessCombiner.COMBINER
      ).map(new MultiModeDelegate(12, this));
   }

   public final void syncSubscription() {
      // Reads both stored states once, when called; later changes to the preferences do not affect
      // this subscription.
      ScheduledSource scheduled = AsyncSource.combine(
         this.checkAccessFor(this.getAppAccessState()),
         this.checkAccessFor(this.getW2wAccessState()),
         SyncCombiner.COMBINER
      ).subscribeOn(SchedulerPool.BACKGROUND);
      TaskScheduler mainScheduler = MainScheduler.get();
      // The work runs on the background pool and results come back on the main scheduler; errors
      // go to the shared handler.
      new ScheduledSource(scheduled, mainScheduler, 0).subscribe(new SyncCallback(15, this), ErrorCallback.HANDLER);
   }

   public final void updateAccessState(AppAccessState accessState) {
      String serialized = AppAccessStateCodec.serializeAccessState(accessState);
      PropertyRef property = PROPERTY_DELEGATES[1];
      // Stored before the effective state is computed so getAppAccessState below returns the new
      // value.
      this.appStateStringPref.setValue(serialized, property);
      // an active web-to-web state takes precedence over the app state
      AppAccessState effectiveState = AppAccessStateCodec.parseAccessState(
         AppAccessStateCodec.parseAccessState(this.getW2wAccessState()) instanceof AppAccessState.Active
            ? this.getW2wAccessState()
            : this.getAppAccessState()
      );
      SubscriptionStatus status = this.subscriptionStore.toStatus(effectiveState);
      AnalyticsTrackerImpl tracker = this.tracker;
      String subscriptionStatus = status.status;
      tracker.sendUserProperties(MapUtils.mapOf(new Pair<>("subscription_status", subscriptionStatus)));
      AppAccessState.Paid paidState;
      if (effectiveState instanceof AppAccessState.Paid) {
         paidState = (AppAccessState.Paid) effectiveState;
      } else {
         paidState = null;
      }

      // Non-paid states report false for the upsale property.
      Boolean upsalePurchased = paidState != null ? paidState.isAiChatUpsalePurchased() : false;
      tracker.sendUserProperties(MapUtils.mapOf(new Pair<>("ai_chat_upsale_purchased", upsalePurchased)));
   }

   public final MappedSource observeSubscriptionState() {
      BillingManager analytics = this.analytics;
      SubjectSource purchases = analytics.getPurchaseUpdates();
      PurchaseMapper purchaseMapper = new PurchaseMapper(analytics);
      MappedSource mapped = new MappedSource(purchases, purchaseMapper, 0);
      PurchaseFilter filter = PurchaseFilter.FILTER;
      FilteredSource filtered = new FilteredSource(mapped, filter, 3);
      DistinctSource distinct = new DistinctSource(filtered);
      ProductMapper productMapper = ProductMapper.MAPPER;
      FlatMappedSource products = new FlatMappedSource(distinct, productMapper, 0);
      // Argument check for the collection capacity hint, which must be positive; 16 passes.
      ArgChecks.verifyPositive(16, "capacityHint");
      ListCollector collected = new ListCollector(products);
      // Takes the first collected list, so the product list is computed once per subscription.
      FirstElementSource first = new FirstElementSource(1, collected);
      MappedSource subscriptionStream = this.subscriptionRepository.getSubscriptionStream();
      ProductType productType = ProductType.SUBSCRIPTION;
      SubjectSource purchaseUpdates = analytics.getPurchaseUpdates();
      MultiModeDelegate productDelegate = new MultiModeDelegate(analytics, productType);
      // Waits for all three sources to emit, then converts the combined result on every emission.
      return AsyncSource.combine3(
         first,
         subscriptionStream,
         new MappedSource(purchaseUpdates, productDelegate, 0),
         new SubscriptionCombiner(this)
      ).map(new DateConverter(13, this));
   }
}
