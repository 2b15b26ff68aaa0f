package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

/**
 * DAO of BrightDataBase for TranslationPracticeCachedModel. Its queries (the merged query classes that read dao.database)
 * are not built yet; they run on this database.
 */
public final class ListPresenterHolder2 {
    public final BrightDataBase_Impl database;

    public ListPresenterHolder2(BrightDataBase_Impl database) {
        this.database = database;
    }
}
