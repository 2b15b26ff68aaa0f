package app.core;

import com.daldano.data.room.BrightDataBase_Impl;
import com.daldano.domain.TranslationPracticeDirection;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * DAO of BrightDataBase for TranslationPracticeCachedModel: the cached practice words of a topic
 * and direction. The queries are the first commit's (PracticeCacheTask kinds 0 to 2); the
 * direction is stored by its ordinal.
 */
public final class ListPresenterHolder2 {
    public final BrightDataBase_Impl database;
    public final RoomInsertAdapter insertionAdapter;

    public ListPresenterHolder2(BrightDataBase_Impl database) {
        this.database = database;
        this.insertionAdapter = new RoomInsertAdapter(5, this);
    }

    /** Inserts or replaces the rows; id 0 gets a new id. */
    public final Single insertAll(List<TranslationPracticeCachedModel> rows) {
        return Database.createSingle(this.database, connection -> {
            this.insertionAdapter.insert(connection, rows);
            return Unit.INSTANCE;
        });
    }

    public final Single delete(long topicId, TranslationPracticeDirection direction) {
        return Database.createSingle(this.database, new DbQueryTask("DELETE FROM TRANSLATIONPRACTICECACHEDMODEL WHERE topicId = ? AND translationPracticeDirection = ?", Arrays.asList(topicId, (long) direction.ordinal()), 0));
    }

    public final Single getCount(long topicId, TranslationPracticeDirection direction) {
        return Database.createSingle(this.database, new CountQuery("SELECT COUNT(*) FROM TranslationPracticeCachedModel WHERE topicId = ? AND translationPracticeDirection = ?", Arrays.asList(topicId, (long) direction.ordinal())));
    }

    public final Single get(long topicId, TranslationPracticeDirection direction) {
        return Database.createSingle(this.database, connection -> {
            Cursor2 statement = connection.prepare("SELECT * FROM TranslationPracticeCachedModel WHERE topicId = ? AND translationPracticeDirection = ?");
            try {
                statement.bindLong(1, topicId);
                statement.bindLong(2, direction.ordinal());
                int idColumn = CursorColumns.getColumnIndexOrThrow(statement, "id");
                int wordIdColumn = CursorColumns.getColumnIndexOrThrow(statement, "wordId");
                int topicIdColumn = CursorColumns.getColumnIndexOrThrow(statement, "topicId");
                int spellingColumn = CursorColumns.getColumnIndexOrThrow(statement, "spelling");
                int directionColumn = CursorColumns.getColumnIndexOrThrow(statement, "translationPracticeDirection");
                List<TranslationPracticeCachedModel> list = new ArrayList<>();
                while (statement.step()) {
                    // A stored ordinal with no matching direction fails the whole load.
                    TranslationPracticeDirection rowDirection = TranslationPracticeDirection.values()[(int) statement.getLong(directionColumn)];
                    list.add(new TranslationPracticeCachedModel(statement.getLong(idColumn), statement.getLong(wordIdColumn), statement.getLong(topicIdColumn), statement.isNull(spellingColumn) ? null : statement.getText(spellingColumn), rowDirection));
                }
                return list;
            } finally {
                statement.close();
            }
        });
    }
}
