package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

import androidx.room.util.StringUtil;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public final class TranslationSentenceDao {
    public final BrightDataBase_Impl database;
    public final DateConverter cache = new DateConverter(19);
    public final RoomInsertAdapter insertAdapter; // the sentence insert and delete adapters are not in the tree
    public final RoomInsertAdapter deleteAdapter;

    public TranslationSentenceDao(BrightDataBase_Impl brightDataBase) {
        this.database = brightDataBase;
        this.insertAdapter = new RoomInsertAdapter(4, this);
        this.deleteAdapter = new RoomInsertAdapter(3, this);
    }

    public final Single getSentencesByWordIds(List list) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM TranslationSentenceModel WHERE wordId IN (");
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        String sql = builder.toString();
        return Database.createSingle(this.database, new ListQueryCallable(this, sql, list, 13));
    }

    /** The sentence with this id; fails (NullPointerException) when there is none. */
    public final Single getSentenceById(long id) {
        ListQueryCallable query = new ListQueryCallable(this, "SELECT * FROM TranslationSentenceModel WHERE id = ?", java.util.Collections.singletonList(id), 5);
        return Database.createSingle(this.database, connection -> {
            List<TranslationSentenceModel> rows = query.invoke(connection);
            return rows.isEmpty() ? null : rows.get(0);
        });
    }
}
