// The training screens' branch of the R8-merged class BillingTask (kind 3, built by ScriptRunner: the
// finished training task's analytics event); it goes back into BillingTask.run when those screens come in.
// Out of the build.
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

class BillingTaskScreenParts {

    /**
     * The switch has only a default branch, so every kind runs the same code.
     */
    public void run() {
        switch (this.kind) {
            default: {
                // The fields must hold, in order, the presenter, the start place, the finished
                // task and its stats, or the casts throw ClassCastException.
                TrainingTaskPresenter passedTaskPresenterView = (TrainingTaskPresenter) this.first;
                AppEvent.EveryDay.TrainingTaskPlace placeOfStartTask = (AppEvent.EveryDay.TrainingTaskPlace) this.second;
                CompletedTask task = (CompletedTask) this.third;
                TaskStats stats = (TaskStats) this.fourth;

                AnalyticsTracker analytics = passedTaskPresenterView.analytics;
                List taskItems = task.items;
                // The number of task items becomes the size value sent in the event.
                int mergeSize = taskItems.size();
                // This waits for the question ids before the analytics event is sent, so run
                // blocks the thread it is on.
                Object questionIds = passedTaskPresenterView.questionSource.questionsFor(taskItems).map(Mappers.TO_IDS).await();
                // getClass on a null reference throws NullPointerException, so a null result stops
                // run here, before anything is tracked.
                questionIds.getClass();
                List uniqueTaskNestedQuestionsIds = (List) questionIds;
                Iterable words = task.words;
                ArrayList wordIds = new ArrayList(CollectionSizes.sizeOrDefault(words, 10));
                for (WordItem word : (Iterable<WordItem>) words) {
                    // Word ids are boxed to Long in the task's word order.
                    wordIds.add(Long.valueOf(word.id));
                }
                // The word ids are passed through two collection steps before being sent on;
                // duplicates are not removed here.
                List wordIdsList = CollectionsKt.k0(CollectionsKt.n0(wordIds));
                // For example, with a target of 10, a completed count of 10 gives "true", 7 gives
                // "false" and 12 gives "over".
                int wordsWithNewLevel = task.wordsWithNewLevel;
                // The result is "true" on an exact hit of the target, "false" when short of it,
                // and "over" when the completed count passes it.
                String isNowRepeatingTaskCompletedSuccessfully = stats.completedCount == stats.targetCount ? "true" : stats.completedCount < stats.targetCount ? "false" : "over";
                // Starts at 0 and stays 0 when there are no results. For example, four results
                // with two of them WRONG give 2.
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
                // The event is tracked only after the await, the id lists and the counts have all
                // finished, with the seven values in this order.
                analytics.track(new TaskCompletedEvent(placeOfStartTask, mergeSize, uniqueTaskNestedQuestionsIds, wordIdsList, wordsWithNewLevel, isNowRepeatingTaskCompletedSuccessfully, wrongWordsCount));
                return;
            }
        }
    }
}
