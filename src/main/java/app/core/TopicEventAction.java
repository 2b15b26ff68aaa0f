package app.core;

import java.util.Map;

import kotlin.Pair;

public final class TopicEventAction extends AnalyticsEvent {
    public final int type;
    public final boolean enabled;

    public static final EventKind kindFor(int i) {
        switch (i) {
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
        int i = this.type;
        boolean z = this.enabled;
        switch (i) {
            case 0:
                return kotlin.collections.MapsKt.mapOf(new Pair("expand", Boolean.valueOf(z)));
            case 1:
                return kotlin.collections.MapsKt.mapOf(new Pair("", Boolean.valueOf(z)));
            case 2:
                return kotlin.collections.MapsKt.mapOf(new Pair("isGranted", Boolean.valueOf(z)));
            case 3:
                return com.appsflyer.internal.l.a("state", z ? "" : "off");
            case 4:
                return com.appsflyer.internal.l.a("value", z ? "" : "off");
            default:
                return com.appsflyer.internal.l.a("value", z ? "" : "off");
        }
    }

    public TopicEventAction(int i, boolean z) {
        super(kindFor(i));
        this.type = i;
        this.enabled = z;
    }
}
