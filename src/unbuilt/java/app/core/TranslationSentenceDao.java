package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

import java.util.List;

public final class TranslationSentenceDao {
    public final BrightDataBase_Impl database;
    public final DateConverter cache = new DateConverter(19);
    public final InsertAdapter insertAdapter;
    public final Adapter2 deleteAdapter;

    public TranslationSentenceDao(BrightDataBase_Impl brightDataBase) {
        this.database = brightDataBase;
        this.insertAdapter = new InsertAdapter(4, this);
        this.deleteAdapter = new Adapter2(3, this);
    }

    public final DeferredSource getSentencesByWordIds(List list) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM TranslationSentenceModel WHERE wordId IN (");
        SqlStrings.appendPlaceholders(list.size(), builder);
        builder.append(")");
        String sql = builder.toString();
        return MiscHelpers.createSingle(this.database, new ListQueryCallable(this, sql, list, 13));
    }
}
