package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;


import com.amplitude.android.Amplitude;
import com.amplitude.core.events.BaseEvent;
import com.amplitude.core.platform.Plugin;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventLoggerTest {

    /** Catches what the Amplitude client receives, before it would upload it. */
    static final class Recorder implements Plugin {
        final List<BaseEvent> events = new CopyOnWriteArrayList<>();
        com.amplitude.core.Amplitude amplitude;

        @Override public Type getType() { return Type.Enrichment; }
        @Override public com.amplitude.core.Amplitude getAmplitude() { return amplitude; }
        @Override public void setAmplitude(com.amplitude.core.Amplitude a) { amplitude = a; }
        @Override public BaseEvent execute(BaseEvent event) { events.add(event); return event; }
    }

    private static BaseEvent await(Recorder recorder, String type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (BaseEvent event : recorder.events) {
                if (type.equals(event.getEventType())) {
                    return event;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type + " event");
    }

    @Test
    public void listPropertiesSendSeveralValuesAsArrayAndOneBare() throws Exception {
        AnalyticsTrackerImpl tracker = new AnalyticsTrackerImpl(RuntimeEnvironment.getApplication(), null, null);
        Recorder recorder = new Recorder();
        ((Amplitude) tracker.lazyAnalytics.getValue()).add(recorder);
        LinkedHashMap<String, List<String>> properties = new LinkedHashMap<>();
        properties.put("user_topics", Arrays.asList("travel", "food"));
        properties.put("user_level", Arrays.asList("b1"));
        tracker.sendListProperties(properties);

        Map set = (Map) await(recorder, "$identify").getUserProperties().get("$set");
        assertEquals("[\"travel\",\"food\"]", set.get("user_topics").toString());
        assertEquals("b1", set.get("user_level"));
    }

    @Test
    public void notificationOpenReachesAmplitudeAndUnlistedEventsDoNot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Built as SwitchingProvider cases 19, 21 and 26 build them.
        AnalyticsTrackerImpl amplitudeTracker = new AnalyticsTrackerImpl(context, null, null);
        EventLogger logger = new EventLogger(amplitudeTracker, new AppsFlyerTracker(context), FirebaseCrashlytics.getInstance());
        Recorder recorder = new Recorder();
        ((Amplitude) amplitudeTracker.lazyAnalytics.getValue()).add(recorder);

        // No tracker lists the welcome-test skip, so it goes nowhere.
        logger.log(new TypedEvent(2, "question", "skip"));
        // What SplashPresenter logs when the app is opened from a notification.
        logger.logEvent(new TypedEvent(1, "reminder", "Time to learn"));

        BaseEvent opened = await(recorder, "loc_notif_opened");
        assertEquals("reminder", opened.getEventProperties().get("type"));
        assertEquals("Time to learn", opened.getEventProperties().get("message"));
        // Amplitude adds its own session events; of the app's two events only the listed one came.
        for (BaseEvent event : recorder.events) {
            assertFalse(event.getEventType(), event.getEventType().equals(WelcomeTestEventType.WelcomeTestQuestionSkip.getKey()));
        }
    }
}
