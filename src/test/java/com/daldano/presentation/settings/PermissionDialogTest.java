/*
 * Drives the settings screens through the SettingsScreens helpers to check the permission sheet: a
 * refused notification request shows it, its button opens the app's system settings page, and a
 * grant made there turns the reminder on when the screen resumes. Three microphone tests cover the
 * stored flag that shows the sheet instead of the system request, the sheet not surviving
 * recreation, and a second refusal switching that flag on. System permission answers are faked
 * through Robolectric shadows, and each UI step is followed by idle().
 */
package com.daldano.presentation.settings;

import static com.daldano.presentation.settings.SettingsScreens.idle;
import static com.daldano.presentation.settings.SettingsScreens.item;
import static com.daldano.presentation.settings.SettingsScreens.openSettingsTab;
import static com.daldano.presentation.settings.SettingsScreens.row;
import static com.daldano.presentation.settings.SettingsScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.settings.dialog_permission.PermissionDialog;
import com.daldano.presentation.settings.notifications.NotificationSettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** The permission sheet as the settings open it: its text by the access asked for, its button to the app's system settings and the return from there. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    @After
    public void tearDown() {
        // Undoes the io scheduler handler that SettingsScreens.start installs, so it does not
        // carry into other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void refusedNotificationsOpenTheSheetAndItsButtonTheAppsSettings() {
        SingleActivity activity = SettingsScreens.start();
        // row() climbs from the label to the list's direct child, so the click lands on the whole
        // row.
        row(openSettingsTab(activity).getBinding().rvSetting, "Reminders").performClick();
        idle();
        // shown() returns the nav host's primary fragment, here the reminders screen the row
        // opened.
        NotificationSettingsFragment fragment = (NotificationSettingsFragment) shown(activity);
        // The system asked once before, so it would explain the request now; the user refuses again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP, with down and event times both now, is dispatched to the switch; the
        // next lines expect a permission request to follow from it.
        fragment.getBinding().notificationsSwitch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Answers the recorded request with one denial, a result array sized for a single
        // requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        // The sheet is looked up by its tag in the screen's child fragment manager, so the lookup
        // is null once it is dismissed.
        PermissionDialog dialog = (PermissionDialog) fragment.getChildFragmentManager().findFragmentByTag("[PermissionDialog]");
        assertEquals("Turn on notifications", dialog.binding.tvTitle.getText().toString());
        // The refusal leaves notifications off while the sheet is up.
        assertFalse(fragment.getPresenter().notificationState.isNotificationsEnabled());
        dialog.binding.btnOpenSettings.performClick();
        idle();
        // getNextStartedActivity returns the intent the button started: the app details settings
        // action with a package: URI for this app.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // Opening the settings also dismisses the sheet.
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("[PermissionDialog]"));

        // The user allows notifications there and comes back: the reminder is on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // comeBack runs pause, stop, restart, start and resume and then idles, so the screen sees
        // the grant through its return to the foreground.
        SettingsScreens.comeBack();
        assertTrue(fragment.getPresenter().notificationState.isNotificationsEnabled());
        assertTrue(fragment.getBinding().notificationsSwitch.isChecked());
    }

    @Test
    public void pronunciationWithoutTheMicrophoneOpensTheMicrophoneSheet() {
        // Pronunciation is off, and the stored flag makes the settings show the sheet instead of the system's request.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("isPronouncingEnabled", false).putBoolean("shouldShowRecordPermissionDialog", true).apply();
        SingleActivity activity = SettingsScreens.start();
        SettingsFragment settings = openSettingsTab(activity);
        item(settings.getBinding().rvSetting, "Pronunciation").performClick();
        idle();

        Fragment dialog = settings.getChildFragmentManager().findFragmentByTag("[PermissionDialog]");
        assertEquals("Turn on microphone access", ((PermissionDialog) dialog).binding.tvTitle.getText().toString());
        // The stored pronunciation flag is false, and showing the sheet does not switch it on.
        assertFalse((Boolean) settings.getPresenter().switchState.pronouncingEnabled.get());
        ((PermissionDialog) dialog).binding.btnCancel.performClick();
        idle();
        assertNull(settings.getChildFragmentManager().findFragmentByTag("[PermissionDialog]"));
        // No activity was started, so Cancel only closes the sheet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
    @Test
    public void theMicrophoneSheetOpenAsTheDeviceTurnsClosesAndOpensAgain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("isPronouncingEnabled", false).putBoolean("shouldShowRecordPermissionDialog", true).apply();
        SingleActivity activity = SettingsScreens.start();
        item(openSettingsTab(activity).getBinding().rvSetting, "Pronunciation").performClick();
        idle();

        // recreate rebuilds the activity from saved state; shown() must then be called on the new
        // instance.
        activity = SettingsScreens.recreate();
        SettingsFragment settings = (SettingsFragment) shown(activity);
        // The sheet open before recreation is not restored.
        assertNull(settings.getChildFragmentManager().findFragmentByTag("[PermissionDialog]"));
        item(settings.getBinding().rvSetting, "Pronunciation").performClick();
        idle();
        assertEquals("Turn on microphone access", ((PermissionDialog) settings.getChildFragmentManager().findFragmentByTag("[PermissionDialog]")).binding.tvTitle.getText().toString());
    }

    @Test
    public void aSecondRefusalOfTheMicrophoneLeavesPronunciationOffAndTurnsTheSheetOn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("isPronouncingEnabled", false).putBoolean("shouldShowRecordPermissionDialog", false).apply();
        SingleActivity activity = SettingsScreens.start();
        SettingsFragment settings = openSettingsTab(activity);
        // The system explained the request before; the user refuses again, so it will not ask any more.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        item(settings.getBinding().rvSetting, "Pronunciation").performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        // After the denial, pronunciation stays off and no sheet opens at once.
        assertFalse((Boolean) settings.getPresenter().switchState.pronouncingEnabled.get());
        assertNull(settings.getChildFragmentManager().findFragmentByTag("[PermissionDialog]"));
        item(settings.getBinding().rvSetting, "Pronunciation").performClick();
        idle();
        // The sheet now shows on the next tap, though the stored flag began false.
        assertEquals("Turn on microphone access", ((PermissionDialog) settings.getChildFragmentManager().findFragmentByTag("[PermissionDialog]")).binding.tvTitle.getText().toString());
    }
}
