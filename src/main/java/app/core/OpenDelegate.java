/*
 * Builds Room insert statements for three tables whose rows hold JSON, choosing the SQL and the
 * binding by kind: 0 for AI dialog scenarios, 2 for STT misspellings, and any other value for
 * similar words. createQuery and bind use the same dispatch, so the placeholders filled always
 * match the columns named. The dao field must have the type that bind casts it to for that kind,
 * since the list-valued columns are turned into JSON text through that DAO's converter or Gson.
 */
package app.core;

import com.google.gson.Gson;

/**
 * Insert adapter of the DAOs whose rows hold JSON (Room's EntityInsertAdapter; DatabaseHolder calls
 * it EntityAdapter): kind 0 an AI dialog scenario of ListPresenterHolder, its tasks through the
 * DAO's converter; kind 2 the STT misspellings of DatabaseHolder; kind 3 the similar words of
 * SimilarWordDao; the lists through the DAO's converter.
 */
public final class OpenDelegate extends InsertAdapter {
    public final int kind;
    public final Object dao;

    public OpenDelegate(int kind, Object dao) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                // INSERT OR REPLACE makes SQLite delete any row that conflicts on a unique key
                // before writing the new one, so re-inserting a scenario overwrites it.
                return "INSERT OR REPLACE INTO `AiDialogScenarioModel` (`scenario`,`conversationId`,`aiCharacterName`,`aiCharacterNameTranslation`,`aiCharacterRole`,`aiCharacterRoleTranslation`,`avatar`,`tasks`,`isStarted`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `SttMisspellingModel` (`id`,`misspellings`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `SimilarWordModel` (`id`,`options`) VALUES (?,?)";
        }
    }

    @Override
    public void bind(Cursor2 statement, Object entity) {
        // Placeholders are 1-based and follow createQuery's column order; kinds 1 and 3 both land
        // in the final else, just as both reach createQuery's default.
        if (kind == 0) {
            AiDialogScenarioModel scenario = (AiDialogScenarioModel) entity;
            statement.bindText(1, scenario.scenario);
            statement.bindLong(2, scenario.conversationId);
            statement.bindText(3, scenario.aiCharacterName);
            statement.bindText(4, scenario.aiCharacterNameTranslation);
            statement.bindText(5, scenario.aiCharacterRole);
            statement.bindText(6, scenario.aiCharacterRoleTranslation);
            statement.bindText(7, scenario.avatar);
            statement.bindText(8, ((Gson) ((ListPresenterHolder) dao).mutex.target).toJson(scenario.tasks));
            statement.bindLong(9, scenario.isStarted ? 1L : 0L);
        } else if (kind == 2) {
            SttMisspellingModel word = (SttMisspellingModel) entity;
            statement.bindLong(1, word.getId());
            statement.bindText(2, ((DatabaseHolder) dao).converters.toJsonString(word.getMisspellings()));
        } else {
            SimilarWordModel word = (SimilarWordModel) entity;
            statement.bindLong(1, word.getId());
            statement.bindText(2, ((Gson) ((SimilarWordDao) dao).cache.target).toJson(word.getOptions()));
        }
    }
}
