package app.core;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;

import kotlin.jvm.functions.Function0;

public final class AiPaywallTracker {
    public final EventLogger paywallStore;
    public final ScenarioStore paywallApi;
    public final PreferenceStore paywallCache;

    public AiPaywallTracker(EventLogger paywallStore, ScenarioStore paywallApi, PreferenceStore paywallCache) {
        // Null checks. paywallCache is not checked and may be null.
        paywallStore.getClass();
        paywallApi.getClass();
        this.paywallStore = paywallStore;
        this.paywallApi = paywallApi;
        this.paywallCache = paywallCache;
    }

    /**
     * Maps each paywall context to its analytics source name. None gives the string "null", not a
     * null reference.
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
                // null is returned only if throwNotSupported returns without throwing.
                CrashHandlerTask.throwNotSupported();
                return null;
        }
    }

    /**
     * Loads scenario j, maps it, and delivers the result on the main thread. The handler gets the
     * original throwable.
     */
    public static void reportFailure(AiPaywallTracker aiPaywallTracker, long j, HelpAction helpAction, FailureCallback failureCallback, Throwable th) {
        FailureAction failureAction = new FailureAction(27);
        aiPaywallTracker.getClass();
        ScenarioStore paywallApi = aiPaywallTracker.paywallApi;
        PendingResult fetchScenarioSingle = paywallApi.observeScenario(j);
        ScenarioMapper scenarioMapper = new ScenarioMapper(aiPaywallTracker, 0);
        MapObservable mapObservable = new MapObservable(fetchScenarioSingle, scenarioMapper, 0);
        JsonAndRxUtils.subscribeSingleOnMain(
                mapObservable,
                new FailureHandler(th, failureCallback, aiPaywallTracker, helpAction, failureAction, 0),
                new LoggingConsumer(16)
        );

    }

    /**
     * Same flow as reportFailure: the scenario for j is mapped, and the result goes to the handler
     * on the main thread.
     */
    public final void loadWithCallback(long j, PaywallRequest paywallRequest, Function0 function0) {
        PendingResult dismissScenarioSingle = paywallApi.observeScenario(j);
        MapObservable mapObservable = new MapObservable(dismissScenarioSingle, new PaywallMapper(this, 0), 0);
        JsonAndRxUtils.subscribeSingleOnMain(
                mapObservable,
                new LoadCallbackHandler(this, paywallRequest, function0, 2),
                new LoggingConsumer(22));

    }
}
