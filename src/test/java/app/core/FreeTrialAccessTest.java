/*
 * Stores visits for days before today through the visit DAO and asks AppAccessRepository to check
 * the stored access state after each batch. With one earlier day, the check yields a FreeTrial
 * with 2 days left. After three earlier days, the check stores Expired, which is read back by
 * parsing the stored state.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.daldano.App;
import com.daldano.billing.data.AppAccessState;
import com.daldano.data.room.BrightDataBase;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The free trial counted over the days of use stored in the app's bright-db, by the component's AppAccessRepository. */
@RunWith(RobolectricTestRunner.class)
public class FreeTrialAccessTest {

    private static VisitModel visit(Date date) {
        // Each visit differs only in its date; the first value and the zeros and falses are the
        // same for all.
        return new VisitModel(0, date, false, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false);
    }

    @Test
    public void freeTrialCountsVisitDaysAndExpiresAfterTheThird() {
        Context context = RuntimeEnvironment.getApplication();
        AppComponent component = (AppComponent) ((App) context).generatedComponent();
        VisitDao visits = ((BrightDataBase) component.database.get()).getPhraseDao();
        AppAccessRepository repository = (AppAccessRepository) component.appAccessRepository.get();

        // A date one day back; the -2 and -3 below add two more earlier days.
        visits.insert(visit(AppHelpers.getDateWithOffset(-1))).subscribeOn(Schedulers.io()).blockingGet();
        // Nothing stored yet: the first day of use leaves 3 free days, one earlier day leaves 2.
        assertEquals(new AppAccessState.FreeTrial(2, false, false),
                repository.checkAccessFor(repository.getAppAccessState()).subscribeOn(Schedulers.io()).blockingGet());

        visits.insert(visit(AppHelpers.getDateWithOffset(-2))).subscribeOn(Schedulers.io()).blockingGet();
        visits.insert(visit(AppHelpers.getDateWithOffset(-3))).subscribeOn(Schedulers.io()).blockingGet();
        // A fourth day of use ends the trial, and the stored state says so.
        repository.checkAccessFor(repository.getAppAccessState()).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(new AppAccessState.Expired(false, false, false), AppAccessStateCodec.INSTANCE.parseAccessState(repository.getAppAccessState()));
    }
}
