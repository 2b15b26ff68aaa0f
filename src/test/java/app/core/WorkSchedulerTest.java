/*
 * Asks WorkScheduler twice for its periodic work and reads back the unique work named
 * UpdateUserCountryWorker from WorkManager. There must be one entry, needing a connected network
 * and repeating every 24 hours.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.daldano.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The periodic work SingleActivityPresenter asks the component's WorkScheduler for on each start. */
@RunWith(RobolectricTestRunner.class)
public class WorkSchedulerTest {

    @Test
    public void periodicCountryLookupIsScheduledOnceADayWithNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The component's userProvider gives the WorkScheduler.
        WorkScheduler scheduler = (WorkScheduler) ((AppComponent) ((App) context).generatedComponent()).userProvider.get();

        // Every start of the main screen asks again; KEEP leaves the one request in place.
        scheduler.schedulePeriodicWork();
        scheduler.schedulePeriodicWork();

        // get() blocks until WorkManager answers.
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("UpdateUserCountryWorker").get();
        // A single entry shows the second call added nothing.
        assertEquals(1, infos.size());
        assertEquals(NetworkType.CONNECTED, infos.get(0).getConstraints().getRequiredNetworkType());
        // 24 hours is 86,400,000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(24), infos.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
    }
}
