/*
 * SQLite open-helper callback that runs in one of two modes, chosen by version. Mode 0 owns a
 * fixed BillingOrder schema: it creates the table at its latest shape and steps older databases
 * forward itself. Mode 1 hands create and upgrade to a ConnectionHolder, treats downgrades as
 * upgrades, and attaches the holder to the database on each open. The payload holds each mode's
 * data, either an AfterVersion array or the holder, and each callback casts it by mode. The two
 * constructors are therefore the only place where a mode and its payload type are paired.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cash.sqldelight.db.AfterVersion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class DatabaseMigration extends SupportSQLiteOpenHelper.Callback {

    public final int version;
    public final Object payload;

    public DatabaseMigration(AfterVersion[] migrationStepArr) {
        // Mode 0 always reports schema version 3 to the open helper, which is the highest version
        // its upgrade steps reach.
        super(3);
        this.version = 0;
        this.payload = migrationStepArr;
    }

    public DatabaseMigration(ConnectionHolder connectionHolder, int i) {
        // Mode 1 takes its schema version from the caller.
        super(i);
        this.version = 1;
        this.payload = connectionHolder;
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        switch (version) {
            case 0:
                // A fresh database is built directly at version 3, with purchaseToken already
                // present and no ChallengeLog table, so no upgrade step has to run afterwards.
                new ProgramEditor(database).acquire(null, "CREATE TABLE BillingOrder(\n    id TEXT PRIMARY KEY,\n    productId TEXT NOT NULL,\n    purchaseScreen TEXT NOT NULL,\n    price TEXT NOT NULL,\n    isTrial INTEGER NOT NULL,\n    isManual INTEGER NOT NULL,\n    purchaseToken TEXT\n)", null);
                Unit.INSTANCE.getClass();
                Unit unit = Unit.INSTANCE;
                return;
            default:
                ((ConnectionHolder) this.payload).create(new ProgramEditor(database));
                return;
        }
    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase database, int oldVersion, int newVersion) {
        switch (version) {
            case 1:
                // Downgrades reuse the upgrade path, so the holder's update can receive an
                // oldVersion above newVersion; mode 0 keeps the base Callback behaviour instead.
                onUpgrade(database, oldVersion, newVersion);
                return;
            default:
                super.onDowngrade(database, oldVersion, newVersion);
                return;
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase database) {
        switch (version) {
            case 1:
                ConnectionHolder holder = (ConnectionHolder) this.payload;
                // The holder is attached through a fresh editor first, and only then is its
                // program field set to the open database.
                holder.attach(new ProgramEditor(database));
                holder.program = database;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onUpgrade(SupportSQLiteDatabase database, int oldVersion, int newVersion) {
        int version = this.version;
        Object payload = this.payload;
        switch (version) {
            case 0:
                ProgramEditor execer = new ProgramEditor(database);
                long from = oldVersion;
                long to = newVersion;
                Object[] result = Arrays.copyOf((AfterVersion[]) payload, 0);
                ArrayList list = new ArrayList();
                if (result.length > 0) {
                    AfterVersion migrationStep = (AfterVersion) result[0];
                    throw null;
                }

                Iterator it = CollectionsKt.sortedWith(list, Comparator.comparingLong(step -> ((AfterVersion) step).getAfterVersion())).iterator();
                if (it.hasNext()) {
                    throw new IllegalStateException("Unexpected migration step " + it.next());
                }
                if (from < to) {
                    // Each step runs when the range from..to crosses it: upgrading from 1 to 3
                    // runs both steps, creating ChallengeLog and then dropping it, while 2 to 3
                    // runs only the second.
                    if (from <= 1 && to > 1) {
                        execer.acquire(null, "CREATE TABLE IF NOT EXISTS ChallengeLog(\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    dayStartTimestamp INTEGER NOT NULL,\n    eventType TEXT NOT NULL,\n    livesDelta INTEGER NOT NULL DEFAULT 0,\n    orderId TEXT NOT NULL,\n    extras TEXT NOT NULL\n)", null);
                    }
                    if (from <= 2 && to > 2) {
                        // IF EXISTS lets the drop succeed on databases that never had the table.
                        execer.acquire(null, "DROP TABLE IF EXISTS ChallengeLog", null);
                        execer.acquire(null, "ALTER TABLE BillingOrder ADD COLUMN purchaseToken TEXT", null);
                    }
                    Unit.INSTANCE.getClass();
                    Unit unit = Unit.INSTANCE;
                }
                Unit.INSTANCE.getClass();
                Unit unit2 = Unit.INSTANCE;
                return;
            default:
                ((ConnectionHolder) payload).update(new ProgramEditor(database), oldVersion, newVersion);
                return;
        }
    }
}
