/*
 * Analytics event whose parameters depend on its type: 0 gives the screen/paywall_challenge pair
 * and any other value the type/parallax pair, each built through l.a.
 */
package app.core;

import java.util.Map;

public final class ScreenAction extends AnalyticsEvent {
    public final int type;

    public ScreenAction(EventKind kind, int type) {
        super(kind);
        this.type = type;
    }

    @Override
    public final Map getParams() {
        int i = this.type;
        switch (i) {
            case 0:
                return com.appsflyer.internal.l.a("screen", "paywall_challenge");
            default:
                return com.appsflyer.internal.l.a("type", "parallax");
        }
    }
}
