/*
 * Hands out sequential IDs kept in WorkDatabase preferences. Kind 0 reads and advances
 * "next_alarm_manager_id", and any other kind does the same with "next_job_scheduler_id". Each
 * call returns the stored value and stores the next one, starting from 0 when nothing is stored
 * yet.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Callable;

public final class IdGeneratorCallable implements Callable {

    public final int kind;

    public final SystemIdInfoFactory factory;

    public IdGeneratorCallable(SystemIdInfoFactory systemIdInfoFactory, int kind) {
        this.kind = kind;
        this.factory = systemIdInfoFactory;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        int nextId = 0;
        SystemIdInfoFactory systemIdInfoFactory = this.factory;
        switch (kind) {
            case 0:
                WorkDatabase workDatabase = systemIdInfoFactory.workDatabase;
                Long storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                // A missing value counts as 0. At Integer.MAX_VALUE the stored successor wraps to
                // 0 instead of overflowing, so MAX_VALUE is handed out once and 0 comes next.
                int currentId = storedId != null ? (int) storedId.longValue() : 0;
                if (currentId != Integer.MAX_VALUE) {
                    nextId = currentId + 1;
                }
                workDatabase.preferenceDao().insertPreference(new PreferenceRecord("next_alarm_manager_id", (long) nextId));
                return Integer.valueOf(currentId);
            default:
                WorkDatabase workDatabase2 = systemIdInfoFactory.workDatabase;
                Long storedId2 = workDatabase2.preferenceDao().getLongValue("next_job_scheduler_id");
                int currentId2 = storedId2 != null ? (int) storedId2.longValue() : 0;
                // Same wrap rule as kind 0. For example, a stored 41 is returned and 42 is stored.
                int followingId = currentId2 != Integer.MAX_VALUE ? currentId2 + 1 : 0;
                workDatabase2.preferenceDao().insertPreference(new PreferenceRecord("next_job_scheduler_id", (long) followingId));
                // A negative current value is never returned: the stored value is overwritten with
                // 1 and the call returns 0.
                if (currentId2 >= 0 && currentId2 <= Integer.MAX_VALUE) {
                    nextId = currentId2;
                } else {
                    workDatabase2.preferenceDao().insertPreference(new PreferenceRecord("next_job_scheduler_id", 1L));
                }
                return Integer.valueOf(nextId);
        }
    }
}
