/*
 * Runs when a reminder alarm fires. It fills its own fields from the application component, reads
 * which reminder this is, makes sure the notification channel exists, and passes the manager and
 * type to LocalNotificationUseCase. Only the daily reminder is rescheduled from here.
 */
package com.daldano.util.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.core.LanguageManager;
import app.core.LocalNotificationUseCase;
import app.core.NotificationScheduler;
import app.core.NotificationSwitchState;
import app.core.ReminderType;

import com.engbright.R;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Fired by the exact alarms NotificationScheduler sets (extra "extra_notification_type" = the
 * ReminderType's name): shows the local notification LocalNotificationUseCase picks for that type
 * and re-arms the daily reminder for the next day. Fields are set by the application component's injectAlarmReceiver.
 */
public final class NotificationAlarmReceiver extends BroadcastReceiver {
    public static final String EXTRA_NOTIFICATION_TYPE = "extra_notification_type";
    public static final String CHANNEL_ID = "notifications_channel";

    /**
     * These are null until injectAlarmReceiver runs at the start of onReceive, and nothing reads
     * them before that.
     */
    public LocalNotificationUseCase notificationsUseCase;
    public NotificationScheduler notificationScheduler;
    public LanguageManager appLanguageUseCase;
    public NotificationSwitchState settingsUseCase;
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application must be a GeneratedComponentManagerHolder whose component implements the
        // injector, or these casts throw.
        NotificationAlarmReceiver_GeneratedInjector component = (NotificationAlarmReceiver_GeneratedInjector) ((GeneratedComponentManagerHolder) context.getApplicationContext()).generatedComponent();
        component.injectAlarmReceiver(this);
        ReminderType reminderType = null;
        String name = intent.getStringExtra(EXTRA_NOTIFICATION_TYPE);
        // Matches the extra against each type's name field. A missing extra or an unknown name
        // leaves reminderType null, and the broadcast does nothing.
        for (ReminderType type : ReminderType.values()) {
            if (type.name.equals(name)) {
                reminderType = type;
            }
        }
        if (reminderType == null) {
            return;
        }
        // Texts come from resources, so they follow the user's chosen native language.
        appLanguageUseCase.applyLocale();
        // Uses the injected context, not the one passed to onReceive.
        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 on; the channel is created only when it is missing, so later
        // alarms reuse it.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, this.context.getString(R.string.notifications_channel_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // The manager must be set before scheduleLocalNotifications, which receives only the type.
        notificationsUseCase.notificationManager = manager;
        notificationsUseCase.scheduleLocalNotifications(reminderType);
        // Other reminder types get no new alarm here, and the daily one gets one only while
        // notifications are on.
        if (reminderType == ReminderType.EveryDay && settingsUseCase.isNotificationsEnabled()) {
            notificationScheduler.scheduleNotification(ReminderType.EveryDay);
        }
    }
}
