/*
 * Runs one prepared TranslationSentenceModel query as a function of a Database connection. invoke
 * binds each id to its placeholder, steps through every row, builds a model from sixteen named
 * columns and returns the models in row order. The statement is closed in a finally block, so it
 * is released whether mapping succeeds or a lookup throws.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Runs a TranslationSentenceModel query whose arguments are ids and maps every row. */
public final class ListQueryCallable implements Function1<Database, List<TranslationSentenceModel>> {
    public final String sql;
    public final List<Long> ids;

    public ListQueryCallable(TranslationSentenceDao dao, String sql, List<Long> ids, int kind) {
        this.sql = sql;
        this.ids = ids;
    }

    @Override
    public List<TranslationSentenceModel> invoke(Database connection) {
        Cursor2 stmt = connection.prepare(sql);
        try {
            // Placeholders count from 1, so ids.get(0) binds to the first one. A list of three ids
            // fills placeholders 1 to 3, so sql is expected to hold one placeholder per id.
            for (int i = 0; i < ids.size(); i++) {
                stmt.bindLong(i + 1, ids.get(i));
            }
            List<TranslationSentenceModel> rows = new ArrayList<>();
            while (stmt.step()) {
                // difficulty and finishedCount are read as longs and narrowed to int. Every text
                // column is passed through from getText as it is.
                rows.add(new TranslationSentenceModel(stmt.getLong(c(stmt, "id")), stmt.getLong(c(stmt, "wordId")), stmt.getLong(c(stmt, "translationId")), stmt.getText(c(stmt, "writing")), stmt.getText(c(stmt, "translation")), (int) stmt.getLong(c(stmt, "difficulty")), stmt.getText(c(stmt, "wrongSpellings")), stmt.getText(c(stmt, "taskSpellings")), stmt.getText(c(stmt, "task")), stmt.getText(c(stmt, "soundUrl")), stmt.getText(c(stmt, "alternativeTranslations")), (int) stmt.getLong(c(stmt, "finishedCount")), stmt.getText(c(stmt, "insertWordTask")), stmt.getText(c(stmt, "constructorTask")), stmt.getText(c(stmt, "constructorAudioTask")), stmt.getText(c(stmt, "constructorInverseTask"))));
            }
            return rows;
        } finally {
            stmt.close();
        }
    }

    /**
     * Looks the column up by name on each call, so every row repeats all sixteen lookups.
     */
    private static int c(Cursor2 stmt, String name) {
        return CursorColumns.getColumnIndexOrThrow(stmt, name);
    }
}
