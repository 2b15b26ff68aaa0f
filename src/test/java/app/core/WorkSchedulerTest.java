package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class WorkSchedulerTest {

    @After
    public void close() {
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void periodicCountryLookupIsScheduledOnceADayWithNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(context, new Configuration.Builder().build()));
        WorkScheduler scheduler = new WorkScheduler(context, null, null);

        // Every start of the main screen asks again; KEEP leaves the one request in place.
        scheduler.schedulePeriodicWork();
        scheduler.schedulePeriodicWork();

        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("UpdateUserCountryWorker").get(5, TimeUnit.SECONDS);
        assertEquals(1, infos.size());
        assertEquals(NetworkType.CONNECTED, infos.get(0).getConstraints().getRequiredNetworkType());
        assertEquals(TimeUnit.HOURS.toMillis(24), infos.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
    }
}
