/*
 * Drives the app's analytics entry points under Robolectric and checks, event by event, what
 * reaches the Amplitude client. Each test adds a recording plugin first, then calls the app code,
 * then collects everything up to a marker event. Helpers pick user properties out of $identify
 * events. The three tests cover list user properties, the notification-opened event alongside an
 * event that no tracker lists, and the vocabulary test result.
 */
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
import java.util.stream.Collectors;

/**
 * What the app's analytics hand to Amplitude: the component's tracker and logger, with a plugin on
 * the app's Amplitude client that takes each event before it would be uploaded. Amplitude works on
 * its own threads but passes events on in the order it is given them, so a marker event sent after
 * the app's comes through after them: once it has, Amplitude has passed on all the app sent.
 */
@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppComponent component = (AppComponent) ((App) context).generatedComponent();
    /**
     * The plugin fills this on Amplitude's threads and the test thread drains it, which is why it
     * is a blocking queue.
     */
    private final BlockingQueue<BaseEvent> events = new LinkedBlockingQueue<>();

    /** Catches what the Amplitude client receives, before it would upload it. */
    final class Recorder implements Plugin {
        com.amplitude.core.Amplitude amplitude;

        /**
         * An enrichment plugin sees each event, and execute returns it unchanged so Amplitude
         * carries on as usual.
         */
        @Override public Type getType() { return Type.Enrichment; }
        @Override public com.amplitude.core.Amplitude getAmplitude() { return amplitude; }
        @Override public void setAmplitude(com.amplitude.core.Amplitude a) { amplitude = a; }
        @Override public BaseEvent execute(BaseEvent event) { events.add(event); return event; }
    }

    @Before
    public void setUp() {
        // Added before each test's calls so that no event slips past it.
        amplitude().add(new Recorder());
    }

    private Amplitude amplitude() {
        // getValue on the lazy creates the client if the tracker has not done so yet.
        return (Amplitude) ((AnalyticsTrackerImpl) component.analyticsTracker.get()).lazyAnalytics.getValue();
    }

    /** The events Amplitude has passed on so far. */
    private List<BaseEvent> received() throws InterruptedException {
        // The marker goes in last, so everything taken before it came through first; events that
        // arrive after it stay queued.
        amplitude().track("test_marker");
        List<BaseEvent> received = new ArrayList<>();
        for (BaseEvent event = take(); !"test_marker".equals(event.getEventType()); event = take()) {
            received.add(event);
        }
        return received;
    }

    private BaseEvent take() throws InterruptedException {
        // Waits at most 60 seconds for each event, so a lost event fails the test instead of
        // hanging it.
        BaseEvent event = events.poll(60, TimeUnit.SECONDS);
        if (event == null) {
            throw new AssertionError("Amplitude passed on no event");
        }
        return event;
    }

    /** The values the user properties of [received] set for [key], in order. */
    private static List<Object> userProperties(List<BaseEvent> received, String key) {
        List<Object> values = new ArrayList<>();
        for (BaseEvent event : received) {
            Map<?, ?> set = event.getUserProperties() == null ? null : (Map<?, ?>) event.getUserProperties().get("$set");
            // Only $identify events count, and only those whose $set map holds the key; all others
            // are skipped.
            if ("$identify".equals(event.getEventType()) && set != null && set.containsKey(key)) {
                values.add(set.get(key));
            }
        }
        return values;
    }

    @Test
    public void listPropertiesSendSeveralValuesAsArrayAndOneBare() throws Exception {
        LinkedHashMap<String, List<String>> properties = new LinkedHashMap<>();
        properties.put("user_topics", Arrays.asList("travel", "food"));
        // A question with nothing chosen yet: it sets nothing, and the others still go out.
        properties.put("user_goals", List.of());
        // A single value goes out bare, so user_level is set to b1, while two values go out as the
        // JSON array string checked below.
        properties.put("user_level", Arrays.asList("b1"));
        ((AnalyticsTrackerImpl) component.analyticsTracker.get()).sendListProperties(properties);

        List<BaseEvent> received = received();
        assertEquals(List.of("[\"travel\",\"food\"]"), userProperties(received, "user_topics").stream().map(Object::toString).collect(Collectors.toList()));
        assertEquals(List.of(), userProperties(received, "user_goals"));
        assertEquals(List.of("b1"), userProperties(received, "user_level"));
    }

    @Test
    public void openingFromANotificationReachesAmplitudeAndUnlistedEventsDoNot() throws Exception {
        // No tracker lists the welcome-test skip, so it goes nowhere.
        ((EventLogger) component.eventLoggerProvider.get()).log(new TypedEvent(2, "question", "skip"));
        // The reminder opens the launcher with its type and text.
        Intent intent = new Intent(context, SplashActivity.class).putExtra("notification-type", "reminder").putExtra("notification-message", "Time to learn");
        // Only onCreate runs, so the opened event has to come from there.
        Robolectric.buildActivity(SplashActivity.class, intent).create();

        List<BaseEvent> received = received();
        // Fails if no loc_notif_opened event came; the event's type and message should be the two
        // extras.
        BaseEvent opened = received.stream().filter(event -> event.getEventType().equals("loc_notif_opened")).findFirst().orElseThrow(AssertionError::new);
        assertEquals("reminder", opened.getEventProperties().get("type"));
        assertEquals("Time to learn", opened.getEventProperties().get("message"));
        // Amplitude adds its own session events; of the app's two events only the listed one came.
        for (BaseEvent event : received) {
            assertNotEquals(WelcomeTestEventType.WelcomeTestQuestionSkip.getKey(), event.getEventType());
        }
    }

    @Test
    public void vocabularyTestResultIsSentAsPercentUserPropertyOrNone() throws Exception {
        TestResultTracker tracker = (TestResultTracker) component.testResultTrackerProvider.get();
        // 7 of 9 is 77.7 percent and is sent as 77, so the percentage is cut off rather than
        // rounded; nulls send none.
        tracker.trackTestResult(7, 9);
        tracker.trackTestResult(null, null);
        // Values arrive in the order they were sent, one $identify per call.
        assertEquals(List.of("77", "none"), userProperties(received(), "onboarding_test_result"));
    }
}
