package app.core;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.caltalia.sdk.internal.ProductDetailsWrapper;
import com.appsflyer.AppsFlyerLib;
import com.daldano.billing.job.AcknowledgePurchaseWorker;
import com.daldano.billing.job.RegisterPurchaseOnBackendWorker;
import com.daldano.billing.job.RegisterPurchaseToAnalyticsWorker;
import com.daldano.domain.analytics.AppEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * One class serving several callback roles; kind picks the branch in run, and the four Object
 * fields are cast according to which role is in use.
 */
public final class BillingTask implements CancelListener, ProductDetailsResponseListener, Action {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public BillingTask(Object inputData, Object placeOfStartTask, Object passedPlace, Object stat, int size) {
        this.kind = size;
        this.first = inputData;
        this.second = placeOfStartTask;
        this.third = passedPlace;
        this.fourth = stat;
    }

    /**
     * Cancels the fragment animation: it clears the view's animation, ends the container's view
     * transition, then completes the animation info.
     */
    @Override
    public void onCancel() {
        View view = (View) this.first;
        androidx.fragment.app.f container = (androidx.fragment.app.f) this.second;
        androidx.fragment.app.d animationInfo = (androidx.fragment.app.d) this.third;
        androidx.fragment.app.a0 operation = (androidx.fragment.app.a0) this.fourth;
        view.clearAnimation();
        container.a.endViewTransition(view);
        animationInfo.a();
        if (androidx.fragment.app.u.H(2)) {
            Log.v("FragmentManager", "Animation from operation " + operation + " has been cancelled.");
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult response) {
        ProductDetailsWrapper.a((Function1) this.first, (ProductDetailsWrapper) this.second, (String) this.third, (List) this.fourth, result, response);
    }

    // kind 2 schedules the purchase workers, any other kind reports a finished training task
    @Override
    public void run() {
        switch (this.kind) {
            case 2: {
                BillingWorkScheduler billingRegisterWorkerHandler = (BillingWorkScheduler) this.first;
                String registerInternalOrderId = (String) this.second;
                String productId = (String) this.third;
                String purchaseToken = (String) this.fourth;
                AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
                Context context = billingRegisterWorkerHandler.context;
                String registerAppsFlyerId = appsFlyer.getAppsFlyerUID(context);

                // The analytics request carries only the internal order id and has no network
                // constraint set here.
                WorkRequestBuilder createWorkRequestForRegisterPurchaseToAnalyticsWorker = new WorkRequestBuilder(0, RegisterPurchaseToAnalyticsWorker.class);
                LinkedHashMap paramsForAnalyticsWorker = new LinkedHashMap();
                paramsForAnalyticsWorker.put("param_internal_order_id", registerInternalOrderId);
                WorkData dataForAnalyticsWorker = new WorkData(paramsForAnalyticsWorker);
                WorkDataUtils.validate(dataForAnalyticsWorker);
                createWorkRequestForRegisterPurchaseToAnalyticsWorker.workSpec.input = dataForAnalyticsWorker;
                SingleWorkRequest registerPurchaseToAnalyticsWorkRequest = (SingleWorkRequest) createWorkRequestForRegisterPurchaseToAnalyticsWorker.build();

                WorkRequestBuilder createWorkRequestForRegisterPurchaseOnBackendWorker = new WorkRequestBuilder(0, RegisterPurchaseOnBackendWorker.class);
                // A missing AppsFlyer id is sent as an empty string instead of null.
                String analyticsId = registerAppsFlyerId == null ? "" : registerAppsFlyerId;
                productId.getClass();
                purchaseToken.getClass();
                LinkedHashMap paramsForBackendWorker = new LinkedHashMap();
                paramsForBackendWorker.put("param_product_id", productId);
                paramsForBackendWorker.put("param_purchase_token", purchaseToken);
                paramsForBackendWorker.put("param_analytics_id", analyticsId);
                WorkData dataForBackendWorker = new WorkData(paramsForBackendWorker);
                WorkDataUtils.validate(dataForBackendWorker);
                createWorkRequestForRegisterPurchaseOnBackendWorker.workSpec.input = dataForBackendWorker;

                Object defaultBackendRequest = NetworkRequestSpec.DEFAULT;
                LinkedHashSet backendTriggers = new LinkedHashSet();
                NetworkRequestSpec backendNetworkRequest = new NetworkRequestSpec(null);
                Set backendTriggerSet = CollectionsKt.o0(backendTriggers);
                // Both the backend and acknowledge requests are built with the same constraint
                // values, using network type code 2.
                WorkConstraints internetNetworkConstraint = new WorkConstraints(backendNetworkRequest, 2, false, false, false, false, -1L, -1L, backendTriggerSet);
                createWorkRequestForRegisterPurchaseOnBackendWorker.workSpec.constraints = internetNetworkConstraint;
                SingleWorkRequest backendWorkRequest = (SingleWorkRequest) createWorkRequestForRegisterPurchaseOnBackendWorker.build();

                WorkRequestBuilder createWorkRequestForAcknowledgePurchaseWorker = new WorkRequestBuilder(0, AcknowledgePurchaseWorker.class);
                LinkedHashMap paramsForAcknowledgeWorker = new LinkedHashMap();
                paramsForAcknowledgeWorker.put("param_purchase_token", purchaseToken);
                paramsForAcknowledgeWorker.put("param_order_id", registerInternalOrderId);
                WorkData dataForAcknowledgeWorker = new WorkData(paramsForAcknowledgeWorker);
                WorkDataUtils.validate(dataForAcknowledgeWorker);
                createWorkRequestForAcknowledgePurchaseWorker.workSpec.input = dataForAcknowledgeWorker;

                Object defaultAcknowledgeRequest = NetworkRequestSpec.DEFAULT;
                LinkedHashSet acknowledgeTriggers = new LinkedHashSet();
                NetworkRequestSpec acknowledgeNetworkRequest = new NetworkRequestSpec(null);
                Set acknowledgeTriggerSet = CollectionsKt.o0(acknowledgeTriggers);
                WorkConstraints acknowledgeNetworkConstraint = new WorkConstraints(acknowledgeNetworkRequest, 2, false, false, false, false, -1L, -1L, acknowledgeTriggerSet);
                createWorkRequestForAcknowledgePurchaseWorker.workSpec.constraints = acknowledgeNetworkConstraint;
                SingleWorkRequest acknowledgeWorkRequest = (SingleWorkRequest) createWorkRequestForAcknowledgePurchaseWorker.build();

                WorkManagerHandle containerWorkManagement = WorkManagerHandle.getInstance(context);
                containerWorkManagement.getClass();
                // The three workers run one after another: analytics registration, then backend
                // registration, then acknowledgement, each starting only after the one before it.
                List workList = kotlin.collections.a.c(registerPurchaseToAnalyticsWorkRequest);
                if (!workList.isEmpty()) {
                    new WorkChain(containerWorkManagement, workList).then(backendWorkRequest).then(acknowledgeWorkRequest).enqueue();
                } else {
                    // Only reachable if the start list is empty; with one request wrapped in the
                    // list here, that branch is never taken.
                    Preconditions2.reportInvalidArgument("beginWith needs at least one OneTimeWorkRequest.");
                }
                return;
            }
            default: {
                TrainingTaskPresenter passedTaskPresenterView = (TrainingTaskPresenter) this.first;
                AppEvent.EveryDay.TrainingTaskPlace placeOfStartTask = (AppEvent.EveryDay.TrainingTaskPlace) this.second;
                CompletedTask task = (CompletedTask) this.third;
                TaskStats stats = (TaskStats) this.fourth;

                AnalyticsTracker analytics = passedTaskPresenterView.analytics;
                List taskItems = task.items;
                int mergeSize = taskItems.size();
                // This waits for the question ids before the analytics event is sent, so run
                // blocks the thread it is on.
                Object questionIds = passedTaskPresenterView.questionSource.questionsFor(taskItems).map(Mappers.TO_IDS).await();
                questionIds.getClass();
                List uniqueTaskNestedQuestionsIds = (List) questionIds;
                Iterable words = task.words;
                ArrayList wordIds = new ArrayList(CollectionSizes.sizeOrDefault(words, 10));
                for (WordItem word : (Iterable<WordItem>) words) {
                    wordIds.add(Long.valueOf(word.id));
                }
                // The word ids are passed through two collection steps before being sent on;
                // duplicates are not removed here.
                List wordIdsList = CollectionsKt.k0(CollectionsKt.n0(wordIds));
                int wordsWithNewLevel = task.wordsWithNewLevel;
                // The result is "true" on an exact hit of the target, "false" when short of it,
                // and "over" when the completed count passes it.
                String isNowRepeatingTaskCompletedSuccessfully = stats.completedCount == stats.targetCount ? "true" : stats.completedCount < stats.targetCount ? "false" : "over";
                int wrongWordsCount = 0;
                if (!task.results.isEmpty()) {
                    Iterator it = task.results.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else {
                            AnswerResult currentQueueItemResult = ((QueueItem) it.next()).result;
                            // Counts WRONG answers and throws if the count overflows past
                            // Integer.MAX_VALUE.
                            if (currentQueueItemResult == AnswerResult.WRONG && ++wrongWordsCount < 0) {
                                CollectionChecks.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                }
                analytics.track(new TaskCompletedEvent(placeOfStartTask, mergeSize, uniqueTaskNestedQuestionsIds, wordIdsList, wordsWithNewLevel, isNowRepeatingTaskCompletedSuccessfully, wrongWordsCount));
                return;
            }
        }
    }
}
