package app.core;

import com.daldano.data.server.AiDialogScenarioResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * ScenarioStore's read of one AiDialogScenarioModel row by its conversation id (kind 0); no row
 * gives null. The tasks column holds the task list as JSON.
 */
public final class DaoLookup implements Function1<Database, AiDialogScenarioModel> {
    public final ListPresenterHolder dao;
    public final long id;
    public final int kind;

    public DaoLookup(ListPresenterHolder dao, long id, int kind) {
        this.dao = dao;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public AiDialogScenarioModel invoke(Database database) {
        Cursor2 c = database.prepare("SELECT * FROM AiDialogScenarioModel WHERE conversationId = ?");
        try {
            c.bindLong(1, id);
            if (!c.step()) {
                return null;
            }
            List<AiDialogScenarioResponse.AiScenarioTaskServerModel> tasks = new Gson().fromJson(
                    c.getText(CursorColumns.getColumnIndexOrThrow(c, "tasks")),
                    new TypeToken<List<AiDialogScenarioResponse.AiScenarioTaskServerModel>>() {}.getType());
            return new AiDialogScenarioModel(text(c, "scenario"), c.getLong(CursorColumns.getColumnIndexOrThrow(c, "conversationId")),
                    text(c, "aiCharacterName"), text(c, "aiCharacterNameTranslation"), text(c, "aiCharacterRole"),
                    text(c, "aiCharacterRoleTranslation"), text(c, "avatar"), tasks,
                    c.getLong(CursorColumns.getColumnIndexOrThrow(c, "isStarted")) != 0);
        } finally {
            c.close();
        }
    }

    private static String text(Cursor2 c, String column) {
        return c.getText(CursorColumns.getColumnIndexOrThrow(c, column));
    }
}
