/*
 * Builds a version-1 database file by hand, lets the app's repository open it, and checks the
 * upgrade's result through both the repository and raw SQLite.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.daldano.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingOrderRepositoryTest {

    /** The component's repository; its database opens (and upgrades) on first use. */
    private static BillingOrderRepository repository(Context context) {
        return (BillingOrderRepository) ((AppComponent) ((App) context).generatedComponent()).billingOrderRepository.get();
    }

    @Test
    public void upgradeFromVersionOneAddsPurchaseTokenAndDropsChallengeLog() {
        Context context = RuntimeEnvironment.getApplication();
        // The first schema: BillingOrder without a purchase token column, with user_version set to
        // 1.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("bright.sqlite"), null);
        old.execSQL("CREATE TABLE BillingOrder(id TEXT PRIMARY KEY, productId TEXT NOT NULL, purchaseScreen TEXT NOT NULL,"
                + " price TEXT NOT NULL, isTrial INTEGER NOT NULL, isManual INTEGER NOT NULL)");
        old.setVersion(1);
        // Closed before the repository opens the same file.
        old.close();

        BillingOrderRepository repository = repository(context);
        BillingOrder order = new BillingOrder("GPA.2", "lifetime", PaywallScreen.SCREEN_FOREVER, "99", false, true, "token-2");
        // The first use of the repository opens the database, so the upgrade runs before the
        // insert. A lookup by token that returns the same order shows that the column now exists.
        repository.insertBillingOrder(order);

        assertEquals(order, repository.database.executeAsOneOrNull(repository.database.selectByPurchaseToken("token-2")));
        // Flag 0 opens the file read-write, and the file should now hold version 3 and no
        // ChallengeLog table.
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(context.getDatabasePath("bright.sqlite").getPath(), null, 0);
        assertEquals(3, upgraded.getVersion());
        assertEquals(0, android.database.DatabaseUtils.longForQuery(upgraded,
                "SELECT count(*) FROM sqlite_master WHERE name = 'ChallengeLog'", null));
        upgraded.close();
    }
}
