/*
 * Lists internal purchase failure kinds; each constant carries a fixed string key, which getKey
 * returns to callers that use the EventKind type.
 */
package app.core;

public enum InternalPurchaseError implements EventKind {
    PurchaseEventWasntSent("internal_purchase_event_wasnt_sent"),
    PurchaseTokenIsNull("internal_purchase_token_is_null"),
    SendPurchaseTokenError("internal_send_purchase_token_error"),
    FailFastException("internal_fail_fast"),
    InvalidConfigError("internal_invalid_config_error");

    public final String key;

    InternalPurchaseError(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return key;
    }
}
