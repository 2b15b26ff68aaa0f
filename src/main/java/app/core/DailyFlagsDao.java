/*
 * Holds the Room database and builds its insertion adapter once, at construction, as kind 2 with
 * this DAO.
 */
package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

/**
 * DAO of BrightDataBase for DailyFlagsModel (one row of flags per day): its insertion adapter, and the
 * database DailyFlagQuery reads a day's row from by its date.
 */
public final class DailyFlagsDao {
    public final BrightDataBase_Impl database;
    public final RoomInsertAdapter insertionAdapter;

    public DailyFlagsDao(BrightDataBase_Impl database) {
        this.database = database;
        this.insertionAdapter = new RoomInsertAdapter(2, this);
    }
}
