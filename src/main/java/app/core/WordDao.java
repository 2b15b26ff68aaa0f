/*
 * Holds the BrightDataBase_Impl instance that word queries reach through the database field.
 */
package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

/**
 * DAO of BrightDataBase for WordModel (word lists). Its queries (the merged query classes that read dao.database)
 * are not built yet; they run on this database.
 */
public final class WordDao {
    public final BrightDataBase_Impl database;

    public WordDao(BrightDataBase_Impl database) {
        this.database = database;
    }
}
