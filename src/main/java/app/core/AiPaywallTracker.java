/*
 * Maps paywall contexts to analytics source strings and logs analytics events for an AI chat. Each
 * logging path loads the chat's scenario by id from scenarioStore on the io scheduler, maps it to
 * an AnalyticsEvent, and logs it through eventLogger on the Android main thread. Both paths return
 * before anything is logged. If the scenario load fails, the error goes to the app logger and no
 * event is logged. preferenceStore is stored but never read in this class.
 */
package app.core;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class AiPaywallTracker {
    public final EventLogger eventLogger;
    public final ScenarioStore scenarioStore;
    public final PreferenceStore preferenceStore;

    public AiPaywallTracker(EventLogger eventLogger, ScenarioStore scenarioStore, PreferenceStore preferenceStore) {
        // Null checks. preferenceStore is not checked and may be null.
        eventLogger.getClass();
        scenarioStore.getClass();
        this.eventLogger = eventLogger;
        this.scenarioStore = scenarioStore;
        this.preferenceStore = preferenceStore;
    }

    /**
     * A null context throws NullPointerException at the switch. None maps to the four-letter text
     * "null", not a null reference.
     */
    public static String getPaywallSource(AiDialogsPaywallContext context) {
        switch (context) {
            case TutorialPaywall:
                return "after_words";
            case OnboardingTrialInfo:
                return "after_onboarding";
            case BlockPaywall:
                return "block_paywall";
            case After3DaysTrialInfo:
                return "after_onboarding_3days";
            case AiDialogsBanner:
                return "banner";
            case AiDialogs:
                return "ai_chat_start";
            case None:
                return "null";
            default:
                // Every constant has its case above; the switch cannot fall through to here.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Static, so the tracker is passed in explicitly; j is the chat id given to observeScenario.
     * The call only subscribes, and the event is logged later on the main thread.
     */
    public static void reportFailure(AiPaywallTracker aiPaywallTracker, long j, HelpAction helpAction, AiAnswerError error, Throwable th) {
        aiPaywallTracker.getClass();
        Single<AiDialogScenarioModel> fetchScenarioSingle = aiPaywallTracker.scenarioStore.observeScenario(j);
        // The failure is reported as "ai_chat_failed_server_response" for the chat's scenario.
        Single<AnalyticsEvent> mapObservable = fetchScenarioSingle.map(scenario -> failureEvent(scenario, helpAction, error, th));
        subscribeSingleOnMain(mapObservable, aiPaywallTracker.eventLogger::log);

    }

    /**
     * LinkedHashMap keeps insertion order, so the params always come out as chat_id, thread_id,
     * help_action, error, error_message. The error value is the enum constant's name.
     */
    private static AnalyticsEvent failureEvent(AiDialogScenarioModel scenario, HelpAction helpAction, AiAnswerError error, Throwable th) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("chat_id", scenario.scenario);
        params.put("thread_id", scenario.conversationId);
        params.put("help_action", helpAction.key);
        params.put("error", error.name());
        // No error is given when the device was offline (NetworkError).
        params.put("error_message", String.valueOf(th == null ? null : th.getMessage()));
        // getParams returns the captured map itself on every call; nothing changes it after it is
        // built above.
        return new AnalyticsEvent(EventType.AiChatFailedServerResponse) {
            @Override
            public Map getParams() {
                return params;
            }
        };
    }

    /** Runs the load on the io scheduler and hands the result to the main thread; errors are only logged. */
    private static <T> void subscribeSingleOnMain(Single<T> single, io.reactivex.rxjava3.functions.Consumer<T> onSuccess) {
        // subscribeOn moves the scenario load off the caller's thread, and observeOn delivers
        // onSuccess on the main thread. The returned Disposable is not kept.
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, AppLogger2.logger::logError);
    }

    /**
     * Logs the event that paywallRequest builds from the chat's scenario, then runs function0. If
     * the load or the mapping fails, only the error is logged and function0 is never invoked.
     */
    public final void loadWithCallback(long j, PaywallRequest paywallRequest, Function0 function0) {
        Single<AiDialogScenarioModel> dismissScenarioSingle = scenarioStore.observeScenario(j);
        Single<AnalyticsEvent> mapObservable = dismissScenarioSingle.map(paywallRequest::eventFor);
        // The event is logged before the callback runs, so it is recorded before anything the
        // callback triggers.
        subscribeSingleOnMain(mapObservable, event -> {
            eventLogger.log(event);
            function0.invoke();
        });

    }
}
