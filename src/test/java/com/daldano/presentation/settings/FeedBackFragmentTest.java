/*
 * Drives the feedback screen through the whole app: each test starts SingleActivity, opens the
 * settings tab, taps two stars on the rating row so the app moves to FeedBackFragment, then fills
 * in the text and presses the action view. setUp prepares the server object, the environment for
 * the next start and an online network before any screen exists. The server's reports list is the
 * only output the tests read. tearDown resets the RxJava hooks and puts CurrentEnvironment back to
 * PRODUCTION, so later test classes do not run against LOCAL.
 */
package com.daldano.presentation.settings;

import static com.daldano.presentation.settings.SettingsScreens.idle;
import static com.daldano.presentation.settings.SettingsScreens.openSettingsTab;
import static com.daldano.presentation.settings.SettingsScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.settings.feedback.FeedBackFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;


import app.core.CurrentEnvironment;
import app.core.ServerEnvironment;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import stubs.server.SharedStubServer;
import stubs.server.StubServer;

/**
 * The feedback screen as a low rating in the settings opens it, sending to the stand-in server
 * (the stored LOCAL server setting points the app at it).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The assertions read this object's reports list: exactly one entry after a send and none
        // after a blank one.
        server = SharedStubServer.get();
        // Called before SettingsScreens.start() in every test, because the environment is stored
        // for the next start.
        SettingsScreens.nextStartOn(ServerEnvironment.LOCAL);
        // The device is online.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A capability set with INTERNET, attached to whatever network getActiveNetwork returns,
        // so any check of the active network's capabilities finds the device online.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void tearDown() {
        // Clears any RxJavaPlugins hooks set while the test ran, so the next test starts with the
        // default schedulers.
        RxJavaPlugins.reset();
        // Undoes the LOCAL setting chosen in setUp.
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
    }

    /**
     * Opens the settings tab, taps the middle of the second star of the first RatingBar in its
     * list and waits; a rating of two leads to the feedback screen, which is returned.
     */
    private FeedBackFragment openFeedback(SingleActivity activity) {
        SettingsFragment settings = openSettingsTab(activity);
        RatingBar bar = SettingsScreens.first(settings.getBinding().rvSetting, RatingBar.class);
        // Two stars, as a finger gives them.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 1.5f / 5;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 10 ms apart, halfway down the bar. For example, a 200 px
        // track with no padding gives x = 200 * 1.5 / 5 = 60, the middle of the second of five
        // stars.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        // Lets the pending work and the navigation finish before the shown fragment is read.
        idle();
        // The cast throws a ClassCastException if the low rating did not lead to the feedback
        // screen.
        return (FeedBackFragment) shown(activity);
    }

    @Test
    public void writtenFeedbackReachesTheServer() {
        SingleActivity activity = SettingsScreens.start();
        FeedBackFragment fragment = openFeedback(activity);

        // The text has no character that JSON would escape, so the contains check below can match
        // the raw quoted value.
        fragment.getBinding().feedbackEditText.setText("More words about travel, please");
        fragment.getBinding().actionTextView.performClick();
        idle();
        // One click must produce exactly one report.
        assertEquals(1, server.reports.size());
        String report = server.reports.get(0);
        // The report string must begin with the feedback path followed by a space.
        assertTrue(report, report.startsWith("/app-portal/feedback/ "));
        assertTrue(report, report.contains("\"feedback\":\"More words about travel, please\""));
        // The body must also carry countryCode DE, which this test never sets itself.
        assertTrue(report, report.contains("\"countryCode\":\"DE\""));
    }

    @Test
    public void blankFeedbackIsNotSent() {
        SingleActivity activity = SettingsScreens.start();
        FeedBackFragment fragment = openFeedback(activity);

        // Three spaces count as blank text.
        fragment.getBinding().feedbackEditText.setText("   ");
        fragment.getBinding().actionTextView.performClick();
        idle();

        // Nothing reached the server for whitespace-only text.
        assertTrue(server.reports.isEmpty());
        // The screen stays on the question.
        assertEquals(View.VISIBLE, fragment.getBinding().feedbackTextInputLayout.getVisibility());
        // The thank-you view stays hidden, so the screen did not switch to its sent state.
        assertEquals(View.GONE, fragment.getBinding().thankTextView.getVisibility());
    }
}
