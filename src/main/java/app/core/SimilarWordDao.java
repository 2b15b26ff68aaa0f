package app.core;

import com.daldano.data.room.BrightDataBase_Impl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Unit;

/**
 * DAO of BrightDataBase for SimilarWordModel (the first commit's DatabaseHolder2): per word id the
 * ids of similar words, stored as JSON in options.
 */
public final class SimilarWordDao {
    public final BrightDataBase_Impl database;
    public final Gson gson = new Gson();

    public SimilarWordDao(BrightDataBase_Impl database) {
        this.database = database;
    }

    /** Inserts or replaces the words' options in one transaction. */
    public final Single insertAll(List<SimilarWordModel> words) {
        return Database.createSingle(this.database, connection -> {
            for (SimilarWordModel word : words) {
                Cursor2 statement = connection.prepare("INSERT OR REPLACE INTO `SimilarWordModel` (`id`,`options`) VALUES (?,?)");
                try {
                    statement.bindLong(1, word.getId());
                    statement.bindText(2, gson.toJson(word.getOptions()));
                    statement.executeInsert();
                } finally {
                    statement.close();
                }
            }
            return Unit.INSTANCE;
        });
    }

    /** The options of the word with this id (DatabaseQueryMapper case 3); empty when there is none. */
    public final Maybe getById(long id) {
        return Database.createMaybe(this.database, connection -> {
            Cursor2 c3 = connection.prepare("SELECT * FROM SimilarWordModel WHERE id = ?");
            try {
                c3.bindLong(1, id);
                int idIndex = CursorColumns.getColumnIndexOrThrow(c3, "id");
                int optionsIndex = CursorColumns.getColumnIndexOrThrow(c3, "options");
                if (!c3.step()) {
                    return null;
                }
                List<Object> options = gson.fromJson(c3.getText(optionsIndex), new TypeToken<List<Long>>() {}.getType());
                return new SimilarWordModel(c3.getLong(idIndex), options);
            } finally {
                c3.close();
            }
        });
    }
}
