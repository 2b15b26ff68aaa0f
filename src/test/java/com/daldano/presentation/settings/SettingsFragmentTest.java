/*
 * Checks the settings tab that SingleActivity opens, against the app's preferences and its
 * presenter's state. The tests seed preferences before SettingsScreens.start(), open the tab, act
 * on rows found by their text, and then inspect stored keys, started intents, dialogs, log lines
 * or presenter fields. The rating row is driven with real touch events by rate(): a high rating
 * sends the user to the store, and a low one navigates to the feedback screen. The support row
 * depends on whether an activity can handle mailto, which the test adds through the shadow package
 * manager.
 */
package com.daldano.presentation.settings;

import static com.daldano.presentation.settings.SettingsScreens.destination;
import static com.daldano.presentation.settings.SettingsScreens.idle;
import static com.daldano.presentation.settings.SettingsScreens.item;
import static com.daldano.presentation.settings.SettingsScreens.openSettingsTab;
import static com.daldano.presentation.settings.SettingsScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.RatingBar;

import com.daldano.billing.data.AppAccessState;
import com.daldano.presentation.base.alert.SingleAlertDialog;
import com.daldano.presentation.main.SingleActivity;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;


import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** The settings tab as SingleActivity opens it, its rows read from and written to the app's preferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * The application context, used for preferences, strings and the package manager.
     */
    private Context context;
    /**
     * The file the app reads; seeds written here before start() appear in the rows.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void settingsTabShowsTheStoredSettingsAndStoresASwitch() {
        // The level is stored as a JSON array string; 12 words and Intermediate are the values the
        // rows must show.
        prefs.edit().putInt("learningWordsInDayCount", 12).putString("languageLevel", "[\"Intermediate\"]").apply();
        SingleActivity activity = SettingsScreens.start();
        SettingsFragment fragment = openSettingsTab(activity);
        idle();

        // The second child of the "Words per day" row holds its value text.
        assertEquals("12 words", ((android.widget.TextView) ((android.view.ViewGroup) row(fragment.getBinding().rvSetting, "Words per day")).getChildAt(1)).getText().toString());
        // No assertion wraps this call; it relies on item to find a view with the text
        // Intermediate.
        item(fragment.getBinding().rvSetting, "Intermediate");

        CompoundButton answerSound = (CompoundButton) item(fragment.getBinding().rvSetting, "Answer sound");
        // Compares against the state before the click, so the test holds whatever the default is.
        boolean before = answerSound.isChecked();
        answerSound.performClick();
        idle();
        assertEquals(!before, fragment.getPresenter().switchState.answerSoundOn.get());
    }

    @Test
    public void aHighRatingOpensTheStoreAndALowOneTheFeedback() {
        SingleActivity activity = SettingsScreens.start();
        SettingsFragment fragment = openSettingsTab(activity);
        idle();

        // Five stars start the store page for the app's package and store 5 under appRating1.
        rate(fragment, 5);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
        assertEquals(5, prefs.getInt("appRating1", 0));

        // Two stars navigate to the feedback screen, and the stored rating is overwritten with 2.
        rate(fragment, 2);
        assertEquals(R.id.feedBackFragment, destination(activity));
        assertEquals(2, prefs.getInt("appRating1", 0));
    }

    @Test
    public void writeToSupportOpensAnEmailAppAndWithoutOneSaysItCantSend() {
        SingleActivity activity = SettingsScreens.start();
        SettingsFragment fragment = openSettingsTab(activity);
        idle();

        // No activity can handle mailto yet, so the row shows the can't-send dialog and starts
        // nothing.
        row(fragment.getBinding().rvSetting, "Write to support").performClick();
        idle();
        SingleAlertDialog cantSend = (SingleAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("SingleAlertDialog");
        assertEquals(context.getString(R.string.cant_send), ((android.widget.TextView) cantSend.requireDialog().findViewById(R.id.titleTextView)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Dismissed so that the second click's dialog lookup and started activity are not mixed
        // with this one.
        cantSend.dismiss();

        // An e-mail app is installed.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        // The filter matches SENDTO intents with a mailto scheme in the default category, which is
        // what the app's email intent must resolve against.
        mail.addDataScheme("mailto");
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // The activity must exist before a filter can be attached to it.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(mailApp, mail);
        row(fragment.getBinding().rvSetting, "Write to support").performClick();
        idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The email intent is wrapped in a chooser, and EXTRA_INTENT holds the inner one.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The data is "mailto:" with no address in it.
        assertEquals("mailto:", email.getDataString());
        assertEquals(context.getString(R.string.contact_support_default_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void restorePurchasesAsksPlayAndWithoutItLeavesTheAccessUnpaid() {
        SingleActivity activity = SettingsScreens.start();
        SettingsFragment fragment = openSettingsTab(activity);
        idle();
        // Clears the earlier log entries so the searches below see only this click's lines.
        ShadowLog.clear();

        row(fragment.getBinding().rvSetting, "Restore purchases").performClick();
        idle();
        // The row logs its analytics event first.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("[ANALYTICS] restore_purchase_requested")));
        // The row asked Play's billing, which is not there: the user is told so and the access stays unpaid.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("[GOOGLE_PLAY_BILLING] client is not connected, init connection")));
        // The latest platform dialog shows the billing-unavailable message.
        assertEquals(context.getString(R.string.billing_unavailable), ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Access stays in the FreeTrial state, because nothing was restored.
        assertTrue(fragment.getPresenter().appAccessRepository.getAccessState() instanceof AppAccessState.FreeTrial);
    }

    /** Taps the star [stars] of the rating row, as a finger does. */
    private static void rate(SettingsFragment fragment, int stars) {
        // Finds the first RatingBar in the settings list.
        RatingBar bar = SettingsScreens.first(fragment.getBinding().rvSetting, RatingBar.class);
        // x is the middle of star number stars on the padded track; for example, 5 stars on a 200
        // px track with no padding give 200 * 4.5 / 5 = 180, and 2 stars give 60.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / 5;
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up at the same point 10 ms apart, halfway down the bar, as a tap.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        // Lets the rating's navigation or started activity finish before the caller checks it.
        idle();
    }
}
