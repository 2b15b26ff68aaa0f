package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

/**
 * DAO of BrightDataBase for AiDialogCategoryModel, AiDialogTopicModel and AiDialogScenarioModel. Its queries (the merged query classes that read dao.database)
 * are not built yet; they run on this database.
 */
public final class ListPresenterHolder {
    public final BrightDataBase_Impl database;

    public ListPresenterHolder(BrightDataBase_Impl database) {
        this.database = database;
    }
}
