package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.Intent;

import com.amplitude.android.Amplitude;
import com.amplitude.core.events.BaseEvent;
import com.amplitude.core.platform.Plugin;
import com.daldano.App;
import com.daldano.presentation.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * What the app's analytics hand to Amplitude: the component's tracker and logger, with a plugin on
 * the app's Amplitude client that takes each event before it would be uploaded. Amplitude works on
 * its own threads and keeps the order of events; the test waits on each event as it arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppComponent component = (AppComponent) ((App) context).generatedComponent();
    private final BlockingQueue<BaseEvent> events = new LinkedBlockingQueue<>();

    /** Catches what the Amplitude client receives, before it would upload it. */
    final class Recorder implements Plugin {
        com.amplitude.core.Amplitude amplitude;

        @Override public Type getType() { return Type.Enrichment; }
        @Override public com.amplitude.core.Amplitude getAmplitude() { return amplitude; }
        @Override public void setAmplitude(com.amplitude.core.Amplitude a) { amplitude = a; }
        @Override public BaseEvent execute(BaseEvent event) { events.add(event); return event; }
    }

    @Before
    public void setUp() {
        ((Amplitude) ((AnalyticsTrackerImpl) component.analyticsTracker.get()).lazyAnalytics.getValue()).add(new Recorder());
    }

    /** The next event of [type] Amplitude receives, the ones before it passed to [skipped]. */
    private BaseEvent next(String type, List<BaseEvent> skipped) throws InterruptedException {
        for (BaseEvent event; (event = events.poll(60, TimeUnit.SECONDS)) != null; ) {
            if (type.equals(event.getEventType())) {
                return event;
            }
            skipped.add(event);
        }
        throw new AssertionError("no " + type + " event");
    }

    /** The next user properties Amplitude receives that set [key]. */
    private Map<?, ?> nextUserProperties(String key) throws InterruptedException {
        while (true) {
            Map<?, ?> set = (Map<?, ?>) next("$identify", new ArrayList<>()).getUserProperties().get("$set");
            if (set != null && set.containsKey(key)) {
                return set;
            }
        }
    }

    @Test
    public void listPropertiesSendSeveralValuesAsArrayAndOneBare() throws Exception {
        LinkedHashMap<String, List<String>> properties = new LinkedHashMap<>();
        properties.put("user_topics", Arrays.asList("travel", "food"));
        properties.put("user_level", Arrays.asList("b1"));
        ((AnalyticsTrackerImpl) component.analyticsTracker.get()).sendListProperties(properties);

        Map<?, ?> set = nextUserProperties("user_topics");
        assertEquals("[\"travel\",\"food\"]", set.get("user_topics").toString());
        assertEquals("b1", set.get("user_level"));
    }

    @Test
    public void openingFromANotificationReachesAmplitudeAndUnlistedEventsDoNot() throws Exception {
        // No tracker lists the welcome-test skip, so it goes nowhere.
        ((EventLogger) component.eventLoggerProvider.get()).log(new TypedEvent(2, "question", "skip"));
        // The reminder opens the launcher with its type and text.
        Intent intent = new Intent(context, SplashActivity.class).putExtra("notification-type", "reminder").putExtra("notification-message", "Time to learn");
        Robolectric.buildActivity(SplashActivity.class, intent).create();

        List<BaseEvent> before = new ArrayList<>();
        BaseEvent opened = next("loc_notif_opened", before);
        assertEquals("reminder", opened.getEventProperties().get("type"));
        assertEquals("Time to learn", opened.getEventProperties().get("message"));
        // Amplitude adds its own session events; of the app's two events only the listed one came.
        for (BaseEvent event : before) {
            assertNotEquals(WelcomeTestEventType.WelcomeTestQuestionSkip.getKey(), event.getEventType());
        }
    }

    @Test
    public void vocabularyTestResultIsSentAsPercentUserPropertyOrNone() throws Exception {
        TestResultTracker tracker = (TestResultTracker) component.testResultTrackerProvider.get();
        tracker.trackTestResult(7, 9);
        tracker.trackTestResult(null, null);
        assertEquals("77", nextUserProperties("onboarding_test_result").get("onboarding_test_result"));
        assertEquals("none", nextUserProperties("onboarding_test_result").get("onboarding_test_result"));
    }
}
