/*
 * Drives the main single-activity screen. resume and pause start and stop a one-second
 * TimeInAppTracker timer. attachView stores the view, reports the group number from abGroupStore
 * to analytics, syncs the subscription, queues the data update workers, and fits the AI dialogs
 * tab and paywall mode to the feature flag. applyPromocode, also reached through handleLinkParams,
 * either activates a promo code over the network and passes the before-and-after access to the
 * dialog dispatcher, or runs the web access update worker and announces newly gained access once.
 * Rx subscriptions are kept in the inherited disposables.
 */
package app.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.daldano.billing.data.AppAccessState;
import com.daldano.data.server.UserConfigResponse;
import com.daldano.data.workers.UpdateAiDialogWorker;
import com.daldano.data.workers.UpdateAlphabetWorker;
import com.daldano.data.workers.UpdateSimilarWordsWorker;
import com.daldano.data.workers.UpdateSttMisspellingWorker;
import com.daldano.data.workers.UpdateTopicsWorker;
import com.daldano.data.workers.UpdateW2wAccessWorker;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.w2w.dialog_activation.W2wActivationType;
import com.engbright.R;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SingleActivityPresenter extends BasePresenter<MainView> {
    /**
     * Kotlin property reference list for the delegated boolean isOnboardingPaywallCompleted; entry
     * 0 is that property, filled in by the static initializer.
     */
    public static final KProperty[] $$delegatedProperties;
    public final AnalyticsServices analyticsServices;
    public final AbGroupStore abGroupStore;
    public final AppAccessRepository appAccessRepository;
    public final IdiomsViewModel idiomsViewModel;
    public final LanguageLevelSaver languageLevelSaver;
    public final OnboardingStateStore onboardingStateStore;
    public final WorkScheduler workScheduler;
    public final TimeInAppTracker timeInAppTracker;
    public final PaywallExperimentManager featureFlags;
    /**
     * Backs isOnboardingPaywallCompleted with the preferences key of the same name, stored through
     * the boolean converter and false until written.
     */
    public final PreferenceProperty paywallState$delegate;
    public boolean isVisible;
    /**
     * Set for each new presenter; SingleActivity clears it once it has reopened the last screen.
     */
    public boolean needToShowLastScreenOnStart = true;
    /**
     * Last-screen storage over the same app preferences as the paywall flag.
     */
    public final LastScreenPrefs sharedPrefs;

    static {
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(SingleActivityPresenter.class, "isOnboardingPaywallCompleted", "isOnboardingPaywallCompleted()Z", 0);
        $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(reference)};
    }

    /**
     * Every dependency except timeInAppTracker and appComponent is null-checked here. A null
     * appComponent still fails when its preferences are read, and a null tracker fails later in
     * pause or resume.
     */
    public SingleActivityPresenter(AnalyticsServices analyticsServices, AbGroupStore abGroupStore, OnboardingStateStore onboardingStateStore, AppAccessRepository appAccessRepository, TimeInAppTracker timeInAppTracker, WorkScheduler workScheduler, IdiomsViewModel idiomsViewModel, LanguageLevelSaver languageLevelSaver, PaywallExperimentManager paywallExperimentManager, AppComponent2 appComponent) {
        super();
        Objects.requireNonNull(analyticsServices);
        Objects.requireNonNull(abGroupStore);
        Objects.requireNonNull(onboardingStateStore);
        Objects.requireNonNull(appAccessRepository);
        Objects.requireNonNull(workScheduler);
        Objects.requireNonNull(idiomsViewModel);
        Objects.requireNonNull(languageLevelSaver);
        Objects.requireNonNull(paywallExperimentManager);
        this.analyticsServices = analyticsServices;
        this.abGroupStore = abGroupStore;
        this.onboardingStateStore = onboardingStateStore;
        this.appAccessRepository = appAccessRepository;
        this.timeInAppTracker = timeInAppTracker;
        this.workScheduler = workScheduler;
        this.idiomsViewModel = idiomsViewModel;
        this.languageLevelSaver = languageLevelSaver;
        this.featureFlags = paywallExperimentManager;
        this.paywallState$delegate = new PreferenceProperty(appComponent.preferences, "isOnboardingPaywallCompleted", Boolean.FALSE, PrefConverters.BOOLEAN);
        this.sharedPrefs = new LastScreenPrefs(appComponent.preferences);
        this.isVisible = true;
    }

    @Override
    public final void pause() {
        // Cancelling and then nulling the timer leaves nothing running; a second pause finds null
        // and does nothing.
        TimeInAppTracker timeInAppTracker = this.timeInAppTracker;
        Timer timer = timeInAppTracker.timer;
        if (timer != null) {
            timer.cancel();
        }
        timeInAppTracker.timer = null;
    }

    @Override
    public final void resume() {
        TimeInAppTracker timeInAppTracker = this.timeInAppTracker;
        Timer timer = timeInAppTracker.timer;
        // Any old timer is cancelled first, so a repeated resume never leaves two tasks ticking at
        // once.
        if (timer != null) {
            timer.cancel();
        }
        timeInAppTracker.timer = new Timer();
        // The tracker task runs at once (delay 0) and then every 1000 ms, until pause or the next
        // resume cancels it.
        timeInAppTracker.timer.schedule(new TrackerTimerTask(timeInAppTracker), 0L, 1000L);
    }

    @Override
    public final void attachView(MainView presenterView) {
        // Only a SingleActivity can be attached: any other MainView throws ClassCastException, and
        // null passes the cast but fails the next check.
        SingleActivity singleActivity = (SingleActivity) presenterView;
        Objects.requireNonNull(singleActivity);
        this.view = singleActivity;
        int group = this.abGroupStore.getAbGroup().number;
        this.analyticsServices.trackAbGroup(group);
        this.appAccessRepository.syncSubscription();
        WorkScheduler workScheduler = this.workScheduler;
        // getClass here only forces a NullPointerException when workScheduler is null.
        workScheduler.getClass();
        OneTimeWorkRequest sttRequest = new OneTimeWorkRequest.Builder(UpdateSttMisspellingWorker.class).build();
        WorkManager workQueue = workScheduler.workManager;
        // With KEEP, a request is dropped while unique work of the same name is still pending or
        // running, so re-attaching does not stack duplicate updates.
        workQueue.enqueueUniqueWork("UpdateSttWorker", ExistingWorkPolicy.KEEP, sttRequest);
        OneTimeWorkRequest.Builder offlineBuilder = new OneTimeWorkRequest.Builder(UpdateTopicsWorker.class);
        LinkedHashMap offlineInput = new LinkedHashMap();
        offlineInput.put("source_type", "OFFLINE");
        Data offlineData = new Data.Builder().putAll(offlineInput).build();
        offlineBuilder.setInputData(offlineData);
        // beginUniqueWork only builds the chain; nothing in it runs until the enqueue call below.
        WorkContinuation chain = workQueue.beginUniqueWork("UpdatingTopicUnique", ExistingWorkPolicy.KEEP, offlineBuilder.build());
        // The network step is appended only when this locally built config reports topic updates
        // from the network as enabled.
        if (new UserConfigResponse("", true, true, true).isUpdateTopicsFromNetworkEnabled()) {
            OneTimeWorkRequest.Builder networkBuilder = new OneTimeWorkRequest.Builder(UpdateTopicsWorker.class);
            LinkedHashMap networkInput = new LinkedHashMap();
            networkInput.put("source_type", "NETWORK");
            Data networkData = new Data.Builder().putAll(networkInput).build();
            networkBuilder.setInputData(networkData);
            // requires a connected network
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            networkBuilder.setConstraints(constraints);
            // then makes the network refresh wait until the offline step has succeeded.
            chain = chain.then(networkBuilder.build());
        }
        chain.enqueue();
        workQueue.enqueueUniqueWork("UpdateSimilarWordsWorker", ExistingWorkPolicy.KEEP, new OneTimeWorkRequest.Builder(UpdateSimilarWordsWorker.class).build());
        // The alphabet update is queued only where LocaleUtils.isAlphabetSupported returns true.
        if (LocaleUtils.isAlphabetSupported()) {
            workQueue.enqueueUniqueWork("UpdateAlphabetWorker", ExistingWorkPolicy.KEEP, new OneTimeWorkRequest.Builder(UpdateAlphabetWorker.class).build());
        }
        workScheduler.schedulePeriodicWork();
        if (this.featureFlags.isAiDialogsEnabled()) {
            workQueue.enqueueUniqueWork("UpdateAiDialogWorker", ExistingWorkPolicy.KEEP, new OneTimeWorkRequest.Builder(UpdateAiDialogWorker.class).build());
        }
        PaywallExperimentManager paywallExperimentManager = this.featureFlags;
        // With AI dialogs off, the matching bottom navigation item is removed, but only while a
        // view is attached.
        if (!paywallExperimentManager.isAiDialogsEnabled()) {
            SingleActivity activity = (SingleActivity) this.view;
            if (activity != null) {
                BindingRoot binding = activity.getBinding();
                // getClass only null-checks the binding; the removal below casts it to
                // ActivitySingleBinding.
                binding.getClass();
                ((ActivitySingleBinding) binding).bottomNavigationView.getMenu().removeItem(R.id.aiDialogsFragment);
            }
        }
        if (paywallExperimentManager.isAiDialogsEnabled()) {
            // getPaywallMode runs on the io scheduler, and its result reaches ActionDispatcher2
            // kind 10 on the main thread; failures are only logged.
            Single<ScreenLockType> single = Single.fromCallable(paywallExperimentManager::getPaywallMode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Consumer<Object> onSuccess = new ActionDispatcher2(10, this);
            Consumer<Throwable> onError = AppLogger2.logger::logError;
            Disposable observer = single.subscribe(onSuccess, onError);
            // Stored with the presenter's other subscriptions so they can be disposed together.
            disposables.add(observer);
        }
    }

    public final void applyPromocode(String str) {
        // Null and empty codes both take the refresh path below; only a non-empty code is
        // activated.
        if (str != null) {
            if (str.length() != 0) {
                LanguageLevelSaver languageLevelSaver = this.languageLevelSaver;
                // getClass only null-checks languageLevelSaver.
                languageLevelSaver.getClass();
                // The access before the code, and the web access its answer stores, go to the
                // outcome's dialog (ActionDispatcher kind 27).
                AppAccessState previous = this.appAccessRepository.getAccessState();
                // observeOn comes before map, so handleActivateResponse and the preference read
                // both run on the main thread before the change is dispatched.
                disposables.add(languageLevelSaver.remoteDataSource.activateW2wPromocode(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(response -> {
                    languageLevelSaver.handleActivateResponse(response);
                    return new AccessStateChange(previous, AppAccessStateCodec.INSTANCE.parseAccessState((String) languageLevelSaver.w2wStatePreference.getValue(LanguageLevelSaver.PROPERTIES[1])), response.getCode());
                }).subscribe(change -> new ActionDispatcher(this, 27, str).invoke(change), AppLogger2.logger::logError));
                return;
            }
        }
        WorkScheduler workScheduler = this.workScheduler;
        workScheduler.getClass();
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UpdateW2wAccessWorker.class);
        // requires a connected network
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        OneTimeWorkRequest request = builder.build();
        WorkManager workQueue = workScheduler.workManager;
        workQueue.enqueueUniqueWork("UpdateW2wAccessWorker", ExistingWorkPolicy.KEEP, request);
        UUID requestId = request.getId();
        // observe the state of the enqueued request and report it to the callback
        LiveData<WorkInfo> result = workQueue.getWorkInfoByIdLiveData(requestId);
        // Observed without a lifecycle owner, so delivery continues until the observer is removed.
        // The observer removes itself once the work has finished.
        result.observeForever(new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo info) {
                if (info != null && info.getState().isFinished()) {
                    result.removeObserver(this);
                }
                // Only SUCCEEDED leads to onAccessUpdated; failed or cancelled work just ends the
                // observation.
                if (info != null && info.getState() == WorkInfo.State.SUCCEEDED) onAccessUpdated();
            }
        });
    }

    /**
     * Handles the promo code a link brought (extra "w2w_promocode"): a code is activated, and
     * without one the web-to-app access is refreshed.
     */
    public final void handleLinkParams(String promocode) {
        // An empty string counts as no code, the same as null.
        applyPromocode(promocode);
    }

    /** After the access update worker: web access not yet announced is shown once. */
    private void onAccessUpdated() {
        SingleActivity activity = (SingleActivity) this.view;
        BooleanPref<Boolean> shown = this.languageLevelSaver.activationDialogPreference;
        // Nothing happens while no view is attached, and the flag then stays unset, so a later
        // success can still show the dialog.
        if (activity != null && this.languageLevelSaver.hasW2wAccess() && !shown.get()) {
            // The flag is set before navigating, so a repeated success does not open the
            // activation screen again.
            shown.set(Boolean.TRUE);
            activity.navigateToW2wActivation(W2wActivationType.Success, null, null);
        }
    }
}
