/*
 * Event parameter whose key is always "revenue_amount".
 */
package app.core;

public final class RevenueAmountKey extends EventParam {
    @Override
    public final String getKey() {
        return "revenue_amount";
    }
}
