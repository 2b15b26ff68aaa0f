/*
 * Analytics event for toggles, where one int type picks both the event kind and the shape of the
 * parameter map, and the boolean is the reported state.
 */
package app.core;

import java.util.Map;

import kotlin.Pair;

public final class TopicEventAction extends AnalyticsEvent {
    public final int type;
    public final boolean enabled;

    /**
     * Static because the constructor must pick the kind inside its super call, before any field is
     * set; types 1 to 5 name specific events, and any other value, 0 included, gives
     * ContentExpand.
     */
    public static final EventKind kindFor(int type) {
        switch (type) {
            case 1:
                return OnboardingAnalyticsEvent.SelectAllTopicsChanged;
            case 2:
                return SettingsEvent.AccessMicro;
            case 3:
                return SettingsEvent.AnswerSoundChanged;
            case 4:
                return SettingsEvent.AuditionChanged;
            case 5:
                return SettingsEvent.SttChanged;
            default:
                return ContentEvent.ContentExpand;
        }
    }

    @Override
    public final Map getParams() {
        // Types 0 to 2 send the boolean itself, while from 3 on it becomes a string, with false
        // giving "off"; type 4 builds the same pair as the default branch.
        switch (this.type) {
            case 0:
                return kotlin.collections.MapsKt.mapOf(new Pair("expand", Boolean.valueOf(this.enabled)));
            case 1:
                return kotlin.collections.MapsKt.mapOf(new Pair("", Boolean.valueOf(this.enabled)));
            case 2:
                return kotlin.collections.MapsKt.mapOf(new Pair("isGranted", Boolean.valueOf(this.enabled)));
            case 3:
                return com.appsflyer.internal.l.a("state", this.enabled ? "" : "off");
            case 4:
                return com.appsflyer.internal.l.a("value", this.enabled ? "" : "off");
            default:
                return com.appsflyer.internal.l.a("value", this.enabled ? "" : "off");
        }
    }

    public TopicEventAction(int type, boolean enabled) {
        super(kindFor(type));
        this.type = type;
        this.enabled = enabled;
    }
}
