/*
 * Exercises the reminder settings screen and the alarms behind it. setUp grants
 * POST_NOTIFICATIONS, allows exact alarms and keeps the ShadowAlarmManager, so the tests can list
 * the scheduled alarms and fire them by hand. Firing an alarm delivers its PendingIntent, and
 * idle() then lets the receiver post through NotificationManager and set the next alarm. Each test
 * seeds preferences before SettingsScreens.start(), reaches the screen through open(), and checks
 * the stored keys, the alarm list and the posted notifications.
 */
package com.daldano.presentation.settings;

import static com.daldano.presentation.settings.SettingsScreens.idle;
import static com.daldano.presentation.settings.SettingsScreens.openSettingsTab;
import static com.daldano.presentation.settings.SettingsScreens.row;
import static com.daldano.presentation.settings.SettingsScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.daldano.App;
import com.daldano.data.room.BrightDataBase;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.settings.notifications.NotificationSettingsFragment;
import com.daldano.presentation.splash.SplashActivity;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

import app.core.AppComponent;
import app.core.ReminderType;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** The reminder settings opened from the settings' reminders row: the alarms follow the switch and the time, and a fired alarm posts its reminder. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
    /**
     * The application, used for preferences, system services and the app component.
     */
    private Application app;
    private SharedPreferences prefs;
    /**
     * Read after each change to list or fire the alarms the app scheduled.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
        // Granted up front, so the switch and time changes act directly instead of starting the
        // permission request that PermissionDialogTest drives.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Exact alarms are allowed, so scheduling does not depend on that system setting.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Clicks the settings row titled "Reminders" and returns the reminder screen it opens; the
     * cast fails if another screen is shown.
     */
    private NotificationSettingsFragment open(SingleActivity activity) {
        row(openSettingsTab(activity).getBinding().rvSetting, "Reminders").performClick();
        idle();
        return (NotificationSettingsFragment) shown(activity);
    }

    @Test
    public void turningRemindersOffCancelsTheAlarms() {
        prefs.edit().putBoolean("isNotificationsEnabled", true).apply();
        ((AppComponent) ((App) app).generatedComponent()).createNotifier().rescheduleAll(true);
        // There must be at least one alarm beforehand; otherwise the empty list checked after the
        // toggle would prove nothing.
        assertFalse(alarms.getScheduledAlarms().isEmpty());
        SingleActivity activity = SettingsScreens.start();
        NotificationSettingsFragment fragment = open(activity);
        // The switch reflects the stored true.
        assertTrue(fragment.getBinding().notificationsSwitch.isChecked());

        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP inside the switch at (10, 10) toggles it, and idle() lets the stored
        // value and the alarms follow.
        fragment.getBinding().notificationsSwitch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();

        // The default of true means this passes only if false was actually written.
        assertFalse(prefs.getBoolean("isNotificationsEnabled", true));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(fragment.getBinding().notificationsSwitch.isChecked());
    }

    @Test
    public void theReminderAtTheChosenTimeIsPostedWhenItsAlarmFires() {
        // After the onboarding the main screen opens on the training tab, which stores today's visit.
        prefs.edit().putBoolean("isNotificationsEnabled", true).putBoolean("isOnboardingCompleted", true).putBoolean("showLastScreenOnStart", true).apply();
        SingleActivity activity = SettingsScreens.start();
        NotificationSettingsFragment fragment = open(activity);

        // The slider holds minutes since midnight: 20 * 60 + 30 = 1230, that is 20:30.
        fragment.getBinding().timeSlider.setValue(20 * 60 + 30);
        idle();

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // A time change leaves exactly one alarm.
        assertEquals(1, scheduled.size());
        // The trigger time converts back to 1230 minutes in the default time zone.
        assertEquals(20 * 60 + 30, minutesOfDay(scheduled.get(0).getTriggerAtMs()));
        // The chosen time is stored as epoch milliseconds with the same time of day.
        assertEquals(20 * 60 + 30, minutesOfDay(prefs.getLong("notificationsTime", 0)));

        // Two days pass without a visit; then the alarm goes off.
        BrightDataBase db = (BrightDataBase) ((AppComponent) ((App) app).generatedComponent()).database.get();
        // Moves every stored visit back by 2 * 24 * 60 * 60 * 1000 = 172800000 ms, so the last
        // visit lies two days back when the alarm fires.
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE VisitModel SET date = date - ?", new Object[]{2L * 24 * 60 * 60 * 1000});
        alarms.fireAlarm(scheduled.get(0));
        idle();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // The expected text is the string resource with its XXX placeholder replaced by the chosen
        // time in 12-hour form; 20:30 becomes "08:30 PM".
        assertEquals(app.getString(R.string.notification_1_day_1).replace("XXX", "08:30 PM"), shadowOf(posted.get(0)).getContentText().toString());
        // Tapping the notification starts SplashActivity and carries the notification's type and
        // message key as extras.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("skip_training", tap.getStringExtra("notification-type"));
        assertEquals("notification_1_day_1", tap.getStringExtra("notification-message"));
        // The receiver has set the next reminder.
        ShadowAlarmManager.ScheduledAlarm next = alarms.getScheduledAlarms().get(0);
        // The new alarm is of type EveryDay and falls at the same 1230 minutes, so reminders
        // repeat daily at the chosen time.
        assertEquals("EveryDay", shadowOf(next.operation).getSavedIntent().getStringExtra("extra_notification_type"));
        assertEquals(20 * 60 + 30, minutesOfDay(next.getTriggerAtMs()));
    }

    /**
     * Reads the time in the default time zone and returns hour * 60 + minute, dropping seconds;
     * for example, 20:30:45 gives 1230.
     */
    private static int minutesOfDay(long time) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(time);
        return at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
    }

    @Test
    public void theAlarmOfAClosedPaywallPostsItsNotification() {
        // Closing the challenge paywall sets an alarm a minute later; when it fires, its notification is posted.
        prefs.edit().putBoolean("isNotificationsEnabled", true).apply();
        // The activity is started so the app's setup has run before the component schedules
        // anything.
        SettingsScreens.start();
        ((AppComponent) ((App) app).generatedComponent()).createNotifier().scheduleNotification(ReminderType.PaywallClosed);
        // The first listed alarm is taken as the paywall one.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        alarms.fireAlarm(alarm);
        idle();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // The posted text is the paywall-closed string unchanged, with no time filled in.
        assertEquals(app.getString(R.string.notification_paywall_closed_1), shadowOf(posted.get(0)).getContentText().toString());
    }
}
