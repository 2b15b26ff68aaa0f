package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

/**
 * DAO of BrightDataBase for TopicModel. Its queries (the merged query classes that read dao.database)
 * are not built yet; they run on this database.
 */
public final class TopicDao {
    public final BrightDataBase_Impl database;

    public TopicDao(BrightDataBase_Impl database) {
        this.database = database;
    }
}
