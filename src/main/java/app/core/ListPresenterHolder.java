package app.core;

import com.daldano.data.room.BrightDataBase_Impl;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Unit;

/**
 * DAO of BrightDataBase for AiDialogCategoryModel, AiDialogTopicModel and AiDialogScenarioModel.
 * ScenarioStore reads through it (DaoLookup, TextLookup); these are its writes.
 */
public final class ListPresenterHolder {
    public final BrightDataBase_Impl database;
    public final RoomInsertAdapter categoryAdapter = new RoomInsertAdapter(0);
    public final RoomInsertAdapter topicAdapter = new RoomInsertAdapter(1);

    public ListPresenterHolder(BrightDataBase_Impl database) {
        this.database = database;
    }

    /** Inserts or replaces the categories and their dialogs in one transaction. */
    public final Single insertAll(List<AiDialogCategoryModel> categories, List<AiDialogTopicModel> topics) {
        return Database.createSingle(this.database, connection -> {
            this.categoryAdapter.insert(connection, categories);
            this.topicAdapter.insert(connection, topics);
            return Unit.INSTANCE;
        });
    }

    /** Inserts or replaces the scenario (its tasks as JSON). */
    public final Single insertScenario(AiDialogScenarioModel scenario) {
        return Database.createSingle(this.database, connection -> {
            Cursor2 statement = connection.prepare("INSERT OR REPLACE INTO `AiDialogScenarioModel` (`scenario`,`conversationId`,`aiCharacterName`,`aiCharacterNameTranslation`,`aiCharacterRole`,`aiCharacterRoleTranslation`,`avatar`,`tasks`,`isStarted`) VALUES (?,?,?,?,?,?,?,?,?)");
            try {
                statement.bindText(1, scenario.scenario);
                statement.bindLong(2, scenario.conversationId);
                statement.bindText(3, scenario.aiCharacterName);
                statement.bindText(4, scenario.aiCharacterNameTranslation);
                statement.bindText(5, scenario.aiCharacterRole);
                statement.bindText(6, scenario.aiCharacterRoleTranslation);
                statement.bindText(7, scenario.avatar);
                statement.bindText(8, new Gson().toJson(scenario.tasks));
                statement.bindLong(9, scenario.isStarted ? 1L : 0L);
                statement.executeInsert();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        });
    }
}
