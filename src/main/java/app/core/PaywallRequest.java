/*
 * Builds the analytics event to log for a loaded dialog scenario.
 */
package app.core;

/**
 * The analytics event AiPaywallTracker.loadWithCallback logs once the chat's scenario is loaded.
 */
public interface PaywallRequest {
    AnalyticsEvent eventFor(AiDialogScenarioModel scenario);
}
