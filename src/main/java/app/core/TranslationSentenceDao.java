/*
 * Data-access object for the TranslationSentenceModel table. The constructor builds two statement
 * adapters once: one binds all sixteen columns for insert-or-replace, and one binds only the id
 * for delete. Every read and write returns an RxJava Single built by Database.createSingle, which
 * runs the given work with a database connection. The row queries are delegated to
 * ListQueryCallable together with their SQL text and argument list.
 */
package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

import androidx.room.util.StringUtil;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public final class TranslationSentenceDao {
    public final BrightDataBase_Impl database;
    public final DateConverter cache = new DateConverter(19);
    public final InsertAdapter insertAdapter;
    public final InsertAdapter deleteAdapter;

    public TranslationSentenceDao(BrightDataBase_Impl brightDataBase) {
        this.database = brightDataBase;
        this.insertAdapter = new InsertAdapter() {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that conflicts is replaced instead of aborting the
                // statement.
                return "INSERT OR REPLACE INTO `TranslationSentenceModel` (`id`,`wordId`,`translationId`,`writing`,`translation`,`difficulty`,`wrongSpellings`,`taskSpellings`,`task`,`soundUrl`,`alternativeTranslations`,`finishedCount`,`insertWordTask`,`constructorTask`,`constructorAudioTask`,`constructorInverseTask`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(Cursor2 statement, Object entity) {
                TranslationSentenceModel s = (TranslationSentenceModel) entity;
                // Placeholder indexes are 1-based and follow the column order of the query, so
                // adding a column means updating both the column list and these indexes.
                statement.bindLong(1, s.id);
                statement.bindLong(2, s.wordId);
                statement.bindLong(3, s.translationId);
                statement.bindText(4, s.writing);
                statement.bindText(5, s.translation);
                statement.bindLong(6, s.difficulty);
                statement.bindText(7, s.wrongSpellings);
                statement.bindText(8, s.taskSpellings);
                statement.bindText(9, s.task);
                statement.bindText(10, s.soundUrl);
                statement.bindText(11, s.alternativeTranslations);
                statement.bindLong(12, s.finishedCount);
                statement.bindText(13, s.insertWordTask);
                statement.bindText(14, s.constructorTask);
                statement.bindText(15, s.constructorAudioTask);
                statement.bindText(16, s.constructorInverseTask);
            }
        };
        this.deleteAdapter = new InsertAdapter() {
            @Override
            public String createQuery() {
                return "DELETE FROM `TranslationSentenceModel` WHERE `id` = ?";
            }

            @Override
            public void bind(Cursor2 statement, Object entity) {
                // Only the id is bound, so the entity's other fields play no part in the delete.
                statement.bindLong(1, ((TranslationSentenceModel) entity).id);
            }
        };
    }

    /** Inserts or replaces the sentences in one transaction. */
    public final Single insertAll(List sentences) {
        return Database.createSingle(this.database, connection -> {
            this.insertAdapter.insert(connection, sentences);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Deletes the sentences (by id) in one transaction. */
    public final Single deleteAll(List sentences) {
        return Database.createSingle(this.database, connection -> {
            // The delete adapter is driven through the same insert call as inserts. Its statement
            // text comes from its own createQuery, the DELETE.
            this.deleteAdapter.insert(connection, sentences);
            return kotlin.Unit.INSTANCE;
        });
    }

    public final Single getSentencesByWordIds(List list) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM TranslationSentenceModel WHERE wordId IN (");
        // appendPlaceholders writes one ? per element, separated by commas, so 3 ids give IN
        // (?,?,?) and an empty list gives IN ().
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        String sql = builder.toString();
        // The SQL is rebuilt on each call because the placeholder count depends on the list size.
        // The list values are passed separately to be bound.
        return Database.createSingle(this.database, new ListQueryCallable(this, sql, list, 13));
    }

    /** The sentence with this id; fails (NullPointerException) when there is none. */
    public final Single getSentenceById(long id) {
        // The id is wrapped in a one-element argument list, so this lookup goes through the same
        // ListQueryCallable path as the wordId query.
        ListQueryCallable query = new ListQueryCallable(this, "SELECT * FROM TranslationSentenceModel WHERE id = ?", java.util.Collections.singletonList(id), 5);
        return Database.createSingle(this.database, connection -> {
            List<TranslationSentenceModel> rows = query.invoke(connection);
            // Only the first row is used when several match.
            return rows.isEmpty() ? null : rows.get(0);
        });
    }
}
