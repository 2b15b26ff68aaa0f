/*
 * Analytics event tied to W2wEvent.ActivationDialogShown, whose only parameter is the outcome
 * type.
 */
package app.core;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** The activation dialog was shown, with the outcome it showed (first_success, again_success...). */
public final class ActivationEvent extends AnalyticsEvent {
    public final String type;

    public ActivationEvent(String type) {
        super(W2wEvent.ActivationDialogShown);
        this.type = type;
    }

    @Override
    public final Map getParams() {
        // Builds a new one-entry map on every call, keyed "type".
        return MapsKt.mapOf(new Pair("type", this.type));
    }
}
