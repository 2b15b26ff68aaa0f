package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.amplitude.android.Amplitude;
import com.amplitude.core.events.BaseEvent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TestResultTrackerTest {

    private static Object lastTestResult(EventLoggerTest.Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Object value = null;
            for (BaseEvent event : recorder.events) {
                if ("$identify".equals(event.getEventType())) {
                    Map set = (Map) event.getUserProperties().get("$set");
                    if (set != null && set.containsKey("onboarding_test_result")) {
                        value = set.get("onboarding_test_result");
                    }
                }
            }
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no onboarding_test_result");
    }

    @Test
    public void vocabularyTestResultIsSentAsPercentUserProperty() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Built as SwitchingProvider cases 26 and 107 build them.
        AnalyticsTrackerImpl amplitudeTracker = new AnalyticsTrackerImpl(context, null, null);
        EventLoggerTest.Recorder recorder = new EventLoggerTest.Recorder();
        ((Amplitude) amplitudeTracker.lazyAnalytics.getValue()).add(recorder);
        TestResultTracker tracker = new TestResultTracker(new EventLogger(amplitudeTracker, new AppsFlyerTracker(context), FirebaseCrashlytics.getInstance()));

        tracker.trackTestResult(7, 9);
        assertEquals("77", lastTestResult(recorder));

        recorder.events.clear();
        tracker.trackTestResult(null, null);
        assertEquals("none", lastTestResult(recorder));
    }
}
