package app.core;

import androidx.annotation.NonNull;

import com.daldano.data.room.BrightDataBase_Impl;

/**
 * Keeps the given database reference and creates its own insert adapter for each holder.
 */
public final class WordsPresenterHolder {
    @NonNull
    public final BrightDataBase_Impl database;

    @NonNull
    public final RoomInsertAdapter helper;

    public WordsPresenterHolder(@NonNull BrightDataBase_Impl database) {
        this.database = database;
        helper = new RoomInsertAdapter(4);
    }
}
