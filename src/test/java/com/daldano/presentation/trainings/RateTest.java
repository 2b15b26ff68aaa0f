/*
 * Checks the rating screen that follows the training progress after a learning training, with the
 * app talking to a local StubServer. setUp starts the server and stores the LOCAL environment. It
 * clears Hilt's cached component so it is built again, marks the device online and seeds two
 * topics with words, the second topic already learned. rate() walks a learning training on to the
 * rating screen and taps the given star. One test checks that five stars store the rating and log
 * an in-app review request. The other checks that two stars open a feedback dialog, which refuses
 * blank text and posts written text to the server.
 */
package com.daldano.presentation.trainings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;

import com.daldano.App;
import com.daldano.presentation.base.alert.SingleAlertDialog;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.trainings.rate.RateFragment;
import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import app.core.AppComponent;
import app.core.AppHelpers;
import app.core.CurrentEnvironment;
import app.core.DebugProgressHost;
import app.core.LearningProgressModel;
import app.core.ServerEnvironment;
import app.core.TopicModel;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import io.reactivex.rxjava3.schedulers.Schedulers;
import stubs.server.StubServer;

/**
 * The rating offered after a training (the day after the training progress was first seen): a
 * high one asks Play for the in-app review, a low one opens the feedback dialog that sends its
 * text to the stand-in server (the stored LOCAL server setting points the app at it).
 */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
    /**
     * Started in setUp and stopped in tearDown; its reports list collects the requests the app
     * sent, and the feedback test reads it.
     */
    private StubServer server;
    private TrainingTestSupport app;

    @Before
    public void setUp() throws Exception {
        // Port 8080, serving the assets folder found relative to the test's working directory.
        server = new StubServer(8080, Path.of("../src/main/assets"), "DE");
        server.start();
        // Robolectric's application instance, cast to App so its generated component can be
        // reached.
        App application = (App) RuntimeEnvironment.getApplication();
        ((DebugProgressHost) ((AppComponent) application.generatedComponent()).debugProgressHost.get()).environment.set(ServerEnvironment.LOCAL);
        // The next start: the component built again, as the app builds it.
        Field component = ApplicationComponentManager.class.getDeclaredField("component");
        // The field is private, so it has to be made accessible before it can be set.
        component.setAccessible(true);
        // With the field set to null, the component manager builds a new component the next time
        // one is asked for.
        component.set(application.componentManager(), null);
        // Created only after the environment is stored and the component is cleared.
        app = new TrainingTestSupport();
        // The device is online.
        ConnectivityManager connectivity = (ConnectivityManager) app.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Robolectric capabilities object with INTERNET is attached to the active network, so
        // connectivity queries report the device as online.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Both topics are written and waited for before any words refer to them.
        app.db().getStatisticsDao().insertAll(List.of(
                new TopicModel(1, "Nature", null, true, 1, true),
                new TopicModel(2, "Home", null, true, 2, true))).subscribeOn(Schedulers.io()).blockingGet();
        // Three words go to topic 1 and one to topic 2.
        app.insertWords(List.of(
                TrainingTestSupport.word(1, 1, "tree", "дерево"),
                TrainingTestSupport.word(2, 1, "sun", "солнце"),
                TrainingTestSupport.word(3, 1, "river", "река"),
                TrainingTestSupport.word(9, 2, "house", "дом")));
        // The second topic was learned days ago.
        Date before = new Date(System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000);
        // Only word 9 gets a progress record, dated 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms ago.
        app.db().getUserDao().insert(new LearningProgressModel(9, before, 0b11111, 0, 0, null, before, false, 0, null, false, false, 0, 0))
                .subscribeOn(Schedulers.io()).blockingGet();
        app.prefs("isListeningEnabled", false);
        app.prefs("isPronouncingEnabled", false);
        // The training progress was first seen yesterday.
        prefs().edit().putLong("rateScreenShownMillis", AppHelpers.getTodayAtThreeAm().getTime() - 24L * 60 * 60 * 1000).apply();
    }

    @After
    public void tearDown() {
        server.stop();
        app.reset();
        // The environment goes back to PRODUCTION, so a later test does not start pointed at the
        // local server.
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
    }

    /**
     * This is the file in which the tests check appRating1 and setUp stores rateScreenShownMillis.
     */
    private SharedPreferences prefs() {
        return app.context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
    }

    /** A learning training to its end, on from its progress to the rating, and [stars] given. */
    private RateFragment rate(SingleActivity activity, int stars) {
        // progressAfterLearning ends a learning training on the progress screen; its positive
        // button is what leads on to the rating.
        TrainingProgressTest.progressAfterLearning(app, activity).getBinding().positiveButton.performClick();
        app.settle();
        assertEquals(R.id.rateFragment, activity.navController.getCurrentDestination().getId());
        RateFragment rate = (RateFragment) app.shownFragment(activity);
        // The stars are listed in order, so a given star count picks index stars − 1. For example,
        // 5 picks ivRateStar5, and a count outside 1 to 5 throws ArrayIndexOutOfBoundsException.
        int[] starIds = {R.id.ivRateStar1, R.id.ivRateStar2, R.id.ivRateStar3, R.id.ivRateStar4, R.id.ivRateStar5};
        rate.getBinding().rateView.findViewById(starIds[stars - 1]).performClick();
        // btnNo is tapped after the star; both tests expect the chosen rating to be stored by the
        // time this returns.
        rate.getBinding().rateView.findViewById(R.id.btnNo).performClick();
        app.settle();
        return rate;
    }

    @Test
    public void fiveStarsAskForTheInAppReview() {
        app.startLearning(1, 2);
        SingleActivity activity = app.startOnTrainingTab();
        // Five stars, the highest, is what this test checks leads to the in-app review.
        RateFragment rate = rate(activity, 5);

        // The default of 0 would show that no rating was stored.
        assertEquals(5, prefs().getInt("appRating1", 0));
        // The review was asked of Play (no Play Store here, so it answers at once), then the way back.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("requestInAppReview")));
        // After the review request, the rating screen has gone and the progress screen shows
        // again.
        assertEquals(R.id.trainingProgressFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void twoStarsOpenTheFeedbackThatReachesTheServer() {
        app.startLearning(1, 2);
        SingleActivity activity = app.startOnTrainingTab();
        // Two stars are what this test checks opens the feedback dialog, not the in-app review.
        RateFragment rate = rate(activity, 2);

        assertEquals(2, prefs().getInt("appRating1", 0));
        // The dialog is a child of the rating fragment, so it is looked up in that fragment's
        // child manager by its tag.
        RateFeedbackDialogFragment feedback = (RateFeedbackDialogFragment) rate.getChildFragmentManager().findFragmentByTag("[RateFeedbackDialogFragment]");
        EditText text = feedback.requireView().findViewById(R.id.feedbackEditText);

        // Nothing written: refused, nothing sent.
        text.setText("  ");
        // Text made only of spaces counts as nothing written.
        feedback.requireView().findViewById(R.id.sendTextView).performClick();
        app.settle();
        assertTrue(server.reports.isEmpty());
        // The refused dialog stays open for another attempt.
        assertTrue(feedback.isAdded());

        // Typing takes the user a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        text.setText("Harder words, please");
        feedback.requireView().findViewById(R.id.sendTextView).performClick();
        app.settle();
        // Exactly one request reached the server, so the blank attempt sent nothing.
        assertEquals(1, server.reports.size());
        String report = server.reports.get(0);
        // The report is passed as the failure message, so a mismatch prints what actually arrived.
        assertTrue(report, report.startsWith("/app-portal/feedback/ "));
        // The typed text is expected as the "feedback" field of the JSON body, unchanged.
        assertTrue(report, report.contains("\"feedback\":\"Harder words, please\""));

        // The thanks, then the dialog and the rating screen close.
        SingleAlertDialog thanks = (SingleAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("SingleAlertDialog");
        // Only dismissing the thanks dialog closes the feedback dialog and the rating screen.
        thanks.dismiss();
        app.settle();
        assertFalse(feedback.isAdded());
        assertEquals(R.id.trainingProgressFragment, activity.navController.getCurrentDestination().getId());
    }
}
