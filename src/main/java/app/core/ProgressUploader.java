/*
 * Only carries a BillingManager reference in a public field; the class has no methods or other
 * state.
 */
package app.core;

/**
 * Debug settings' handle on the Play billing client (component case 101 builds it from
 * createUrlRepository()); DebugProgressHost keeps it, nothing calls it yet.
 */
public final class ProgressUploader {
    public final BillingManager billingManager;

    public ProgressUploader(BillingManager billingManager) {
        this.billingManager = billingManager;
    }
}
