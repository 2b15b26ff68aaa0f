package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

/**
 * Two helpers in one class: version 0 runs the built-in billing schema, version 1 hands every
 * callback to a ConnectionHolder.
 */
public final class DatabaseMigration extends CarouselStrategy {

    public final int version;
    public final Object payload;

    public DatabaseMigration(MigrationStep[] migrationStepArr) {
        super(3);
        this.version = 0;
        this.payload = migrationStepArr;
    }

    public DatabaseMigration(ConnectionHolder connectionHolder, int i) {
        super(i);
        this.version = 1;
        this.payload = connectionHolder;
    }

    @Override
    public final void onCreate(Program database) {
        switch (version) {
            case 0:
                // The create statement already has purchaseToken, so a fresh database needs none
                // of the upgrade steps.
                new ProgramEditor(database).acquire(null, "CREATE TABLE BillingOrder(\n    id TEXT PRIMARY KEY,\n    productId TEXT NOT NULL,\n    purchaseScreen TEXT NOT NULL,\n    price TEXT NOT NULL,\n    isTrial INTEGER NOT NULL,\n    isManual INTEGER NOT NULL,\n    purchaseToken TEXT\n)", null);
                UnitHolder.INSTANCE.getClass();
                UnitValue unit = UnitValue.INSTANCE;
                return;
            default:
                ((ConnectionHolder) this.payload).create(new ProgramWrapper(database));
                return;
        }
    }

    @Override
    public void onDowngrade(Program database, int oldVersion, int newVersion) throws IOException {
        switch (version) {
            // The delegating variant treats a downgrade like an upgrade; the other defers to the
            // base class.
            case 1:
                onUpgrade(database, oldVersion, newVersion);
                return;
            default:
                super.onDowngrade(database, oldVersion, newVersion);
                return;
        }
    }

    @Override
    public void onOpen(Program database) {
        switch (version) {
            case 1:
                ConnectionHolder holder = (ConnectionHolder) this.payload;
                holder.attach(new ProgramWrapper(database));
                holder.program = database;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onUpgrade(Program database, int oldVersion, int newVersion) {
        int version = this.version;
        Object payload = this.payload;
        switch (version) {
            case 0:
                ProgramEditor execer = new ProgramEditor(database);
                long from = oldVersion;
                long to = newVersion;
                // copyOf with length 0 always gives an empty array, so the step branch and
                // iterator check below never fire; the versioned SQL does the work.
                Object[] result = Arrays.copyOf((MigrationStep[]) payload, 0);
                ArrayList list = new ArrayList();
                if (result.length > 0) {
                    MigrationStep migrationStep = (MigrationStep) result[0];
                    throw null;
                }

                Iterator it = CollectionsKt.e0(list, new ComparatorFactory2(10)).iterator();
                if (it.hasNext()) {
                    throw HashUtil.throwTooManyElements(it);
                }
                // Downgrades and equal versions change nothing. Each step runs when the old
                // version is at or below its number and the new one above it, so 1 to 3 runs both.
                if (from < to) {
                    if (from <= 1 && to > 1) {
                        execer.acquire(null, "CREATE TABLE IF NOT EXISTS ChallengeLog(\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    dayStartTimestamp INTEGER NOT NULL,\n    eventType TEXT NOT NULL,\n    livesDelta INTEGER NOT NULL DEFAULT 0,\n    orderId TEXT NOT NULL,\n    extras TEXT NOT NULL\n)", null);
                    }
                    // Drops ChallengeLog, including one just made by the step above, and adds
                    // purchaseToken to BillingOrder.
                    if (from <= 2 && to > 2) {
                        execer.acquire(null, "DROP TABLE IF EXISTS ChallengeLog", null);
                        execer.acquire(null, "ALTER TABLE BillingOrder ADD COLUMN purchaseToken TEXT", null);
                    }
                    UnitHolder.INSTANCE.getClass();
                    UnitValue unit = UnitValue.INSTANCE;
                }
                UnitHolder.INSTANCE.getClass();
                UnitValue unit2 = UnitValue.INSTANCE;
                return;
            default:
                ((ConnectionHolder) payload).update(new ProgramWrapper(database), oldVersion, newVersion);
                return;
        }
    }
}
