/*
 * Sets and cancels exact wake-up alarms that start SystemAlarmService with ACTION_DELAY_MET for
 * one work id. The alarm's request code comes from a stored SystemIdInfo, so later cancels can
 * rebuild a matching PendingIntent. The first schedule for an id creates and saves that request
 * code; later ones reuse it.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

public abstract class AlarmScheduler {
    public static final int DEFAULT_REQUEST_CODE = 0;

    static {
        WorkLogger.setTag("Alarms");
    }

    /**
     * Rebuilds the same intent as scheduleAlarm, with the same action and work id extras. With
     * FLAG_NO_CREATE, getService returns null when no such PendingIntent exists, and then nothing
     * is cancelled.
     */
    public static void cancelAlarm(Context context, WorkGenerationalId workGenerationalId, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        WorkIntents.putWorkId(intent, workGenerationalId);
        // FLAG_NO_CREATE | FLAG_IMMUTABLE
        PendingIntent service = PendingIntent.getService(context, requestCode, intent, 603979776);
        if (service != null && alarmManager != null) {
            WorkLogger.get().getClass();
            alarmManager.cancel(service);
        }
    }

    /**
     * With a stored SystemIdInfo, its systemId is reused as the request code. Otherwise a new id
     * is generated inside a database transaction and saved before the alarm is set.
     */
    public static void scheduleAlarm(Context context, WorkDatabase workDatabase, WorkGenerationalId workGenerationalId, long triggerAtMillis) {
        SystemIdInfoStore systemIdInfoDao = workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workGenerationalId);
        if (systemIdInfo != null) {
            int systemId = systemIdInfo.systemId;
            // Clears any alarm already registered under this request code before the new trigger
            // time is set.
            cancelAlarm(context, workGenerationalId, systemId);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            Intent intent = new Intent(context, SystemAlarmService.class);
            intent.setAction("ACTION_DELAY_MET");
            WorkIntents.putWorkId(intent, workGenerationalId);
            // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
            PendingIntent service = PendingIntent.getService(context, systemId, intent, 201326592);
            if (alarmManager != null) {
                // RTC_WAKEUP
                alarmManager.setExact(0, triggerAtMillis, service);
                return;
            }
            return;
        }
        // Taken only when no SystemIdInfo exists yet. Saving the new id with the work spec id and
        // generation lets a later call find it and reuse the same request code.
        Object nextId = workDatabase.runInTransaction(new SelectorCallable(22, new IdGeneratorCallable(new SystemIdInfoFactory(workDatabase, 0), 0)));
        int alarmId = ((Number) nextId).intValue();
        systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workGenerationalId.workSpecId, workGenerationalId.generation, alarmId));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        WorkIntents.putWorkId(intent, workGenerationalId);
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        PendingIntent service = PendingIntent.getService(context, alarmId, intent, 201326592);
        if (alarmManager != null) {
            // RTC_WAKEUP
            alarmManager.setExact(0, triggerAtMillis, service);
        }
    }
}
