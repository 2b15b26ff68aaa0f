/*
 * Schedules and cancels exact alarms that send reminder broadcasts to NotificationAlarmReceiver,
 * one alarm per ReminderType. Each alarm is keyed by a PendingIntent built from three things: the
 * receiver class, the type's name as an extra, and the type's id as the request code.
 * cancelNotification and scheduleExactAlarm must build this PendingIntent the same way, or a
 * cancel will not match the alarm. scheduleNotification chooses the trigger time from the type's
 * ordinal and reads stored times through the two preference objects. rescheduleAll either resets
 * every enabled type or cancels all types.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.daldano.util.notifications.NotificationAlarmReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;

public final class NotificationScheduler {
    /**
     * Kotlin property references passed to the preferences' getValue. Index 0 is trialReminderTime
     * and index 1 is everyDayNotificationTimeInMillis.
     */
    public static final KProperty[] settingProperties;

    static {
        PropertyReference1Impl trialReminderProperty = new PropertyReference1Impl(NotificationScheduler.class, "trialReminderTime", "getTrialReminderTime()J", 0);
        ReflectionFactory reflectionFactory = new ReflectionFactory();
        settingProperties = new KProperty[]{reflectionFactory.property1(trialReminderProperty),
                PropertyReferences.create(NotificationScheduler.class, "everyDayNotificationTimeInMillis", "getEveryDayNotificationTimeInMillis()J", 0, reflectionFactory)};
    }

    public final AlarmManager alarmManager;
    public final Context context;
    public final BooleanPref notificationTimeSetting;
    public final BooleanPref trialReminderSetting;

    public NotificationScheduler(Context context, AppComponent2 appComponent) {
        // Throws NullPointerException if appComponent is null, before any field is assigned.
        appComponent.getClass();
        this.context = context;
        Object systemService = context.getSystemService("alarm");
        // Fails the same way if the alarm system service is unavailable, instead of leaving
        // alarmManager null.
        systemService.getClass();
        this.alarmManager = (AlarmManager) systemService;
        this.trialReminderSetting = appComponent.trialReminderTimePref();
        this.notificationTimeSetting = new BooleanPref(appComponent.preferences, "notificationsTime", appComponent.defaultNotificationTime());
    }

    public final void cancelNotification(ReminderType reminderType) {
        reminderType.getClass();
        Intent intent = new Intent(this.context, NotificationAlarmReceiver.class);
        // Uses the same receiver, extra and request code as scheduleExactAlarm. The PendingIntent
        // therefore matches the scheduled one, and cancel removes that alarm.
        intent.putExtra("extra_notification_type", reminderType.name);
        this.alarmManager.cancel(PendingIntent.getBroadcast(this.context, reminderType.id, intent, 33554432));
    }

    public final void rescheduleAll(boolean enable) {
        // Cancelling before scheduling leaves at most one pending alarm per enabled type. Types
        // with enabled false are skipped here, but the disable branch below still cancels them.
        if (enable) {
            ReminderType[] allTypes = ReminderType.values();
            ArrayList arrayList = new ArrayList();
            for (ReminderType reminderType : allTypes) {
                if (reminderType.enabled) {
                    arrayList.add(reminderType);
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ReminderType enabledType = (ReminderType) it.next();
                cancelNotification(enabledType);
                scheduleNotification(enabledType);
            }
            return;
        }
        for (ReminderType reminderType : ReminderType.values()) {
            cancelNotification(reminderType);
        }
    }

    public final void scheduleNotification(ReminderType reminderType) {
        // On API 31 and later, without exact-alarm permission nothing is scheduled and no error is
        // raised.
        if (Build.VERSION.SDK_INT >= 31 && !this.alarmManager.canScheduleExactAlarms()) {
            return;
        }
        int ordinal = reminderType.ordinal();
        KProperty[] properties = settingProperties;
        // Dispatches on the ordinal. Ordinal 0 uses the stored trial time, 1 the stored daily
        // time, and 2 fires PaywallClosed one minute from now. Any other ordinal throws
        // NoWhenBranchMatchedException.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    scheduleExactAlarm(System.currentTimeMillis() + Duration.ofMinutes(1L).toMillis(), ReminderType.PaywallClosed);
                    return;
                }
            }
            final long storedTime = ((Number) this.notificationTimeSetting.getValue(properties[1])).longValue();
            Date date = new Date(storedTime);
            final Calendar now = Calendar.getInstance();
            // Working on a clone leaves now unchanged, so it still holds the current time for the
            // comparison below.
            Object copy = now.clone();
            copy.getClass();
            final Calendar calendar = (Calendar) copy;
            calendar.setTime(date);
            // Only the stored time of day counts: put it on today's date before the checks below.
            calendar.set(now.get(1), now.get(2), now.get(5));
            calendar.set(13, 0);
            calendar.set(14, 0);
            // A time that has already passed today moves to the next day. With a stored time of
            // 08:30, a current time of 10:00 gives 08:30 tomorrow, while 07:00 keeps today.
            if (calendar.before(now)) {
                calendar.add(5, 1);
            }
            // Used only in the log line below.
            final long delay = calendar.getTimeInMillis() - System.currentTimeMillis();
            ReminderType everyDay = ReminderType.EveryDay;
            // Cancelling first replaces any earlier daily alarm instead of adding a second one.
            cancelNotification(everyDay);
            scheduleExactAlarm(calendar.getTimeInMillis(), everyDay);
            AppLogger2.logger.log("[NotificationScheduler] every day notification scheduled. 1st push at " + calendar.get(5) + "." + (calendar.get(2) + 1) + "." + calendar.get(1) + " " + calendar.getTime().getHours() + ":" + calendar.getTime().getMinutes() + " with delay " + Duration.ofMillis(delay).toMinutes() + " minutes");
            return;
        }
        // The trial time is stored as an absolute moment and is passed as it is. A zero or past
        // value schedules nothing.
        scheduleExactAlarm(((Number) this.trialReminderSetting.getValue(properties[0])).longValue(), ReminderType.TrialReminder);
    }

    public final void scheduleExactAlarm(long triggerAtMillis, ReminderType reminderType) {
        // Zero and past times return quietly, so a missing or elapsed stored time simply leaves no
        // alarm.
        if (triggerAtMillis == 0 || triggerAtMillis < System.currentTimeMillis()) {
            return;
        }
        Intent intent = new Intent(this.context, NotificationAlarmReceiver.class);
        intent.putExtra("extra_notification_type", reminderType.name);
        PendingIntent broadcast = PendingIntent.getBroadcast(this.context, reminderType.id, intent, 33554432);
        // An exact one-shot alarm. AlarmManager first cancels any alarm that uses an equal
        // PendingIntent, so rescheduling a type replaces its alarm.
        this.alarmManager.setExactAndAllowWhileIdle(0, triggerAtMillis, broadcast);
    }
}
