package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.Date;

import kotlin.Unit;

/** DAO of BrightDataBase for DailyFlagsModel: one row of flags per day, found by its date. */
public final class DailyFlagsDao {
    public final BrightDataBase_Impl database;
    public final RoomInsertAdapter insertionAdapter;

    public DailyFlagsDao(BrightDataBase_Impl database) {
        this.database = database;
        this.insertionAdapter = new RoomInsertAdapter(2, this);
    }

    /** Adds the day's row (INSERT OR IGNORE, flags cleared). */
    public final Single insert(DailyFlagsModel flags) {
        return Database.createSingle(this.database, connection -> {
            this.insertionAdapter.insert(connection, flags);
            return Unit.INSTANCE;
        });
    }

    public final Single isExist(Date date) {
        return Database.createSingle(this.database, new DailyFlagQuery(this, date, 0));
    }

    /** Empty when the day has no row. */
    public final Maybe isAnimatedAdditionalTaskCompleted(Date date) {
        return Database.createMaybe(this.database, new DailyFlagQuery(this, date, 1));
    }

    public final Single setAdditionalAutoExpandTracked(Date date) {
        return Database.createSingle(this.database, new DailyFlagQuery(this, date, 2));
    }

    /** Empty when the day has no row. */
    public final Maybe isAdditionalAutoExpandTracked(Date date) {
        return Database.createMaybe(this.database, new DailyFlagQuery(this, date, 3));
    }
}
