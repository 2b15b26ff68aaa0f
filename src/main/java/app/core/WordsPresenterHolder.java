package app.core;

import androidx.annotation.NonNull;

import com.daldano.data.room.BrightDataBase_Impl;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;

/**
 * Keeps the given database reference and creates its own insert adapter for each holder.
 * It is the LearningProgressModel DAO (BrightDataBase_Impl keeps it in learningProgressDao).
 */
public final class WordsPresenterHolder {
    @NonNull
    public final BrightDataBase_Impl database;

    @NonNull
    public final RoomInsertAdapter insertAdapter;

    public final DateConverter dateConverter = new DateConverter(19);

    public WordsPresenterHolder(@NonNull BrightDataBase_Impl database) {
        this.database = database;
        insertAdapter = new RoomInsertAdapter(3);
    }

    /** Inserts or replaces the learning progress of a word. */
    public final Single insert(LearningProgressModel progress) {
        return Database.createSingle(this.database, connection -> {
            this.insertAdapter.insert(connection, progress);
            return Unit.INSTANCE;
        });
    }

    /** The learning progress of the word with this id; empty when there is none. */
    public final Maybe getById(long id) {
        return Database.createSingle(this.database, connection -> java.util.Optional.ofNullable(new LearningProgressLoader(this, id, 0).invoke(connection)))
                .flatMapMaybe(found -> found.isPresent() ? Maybe.just(found.get()) : Maybe.empty());
    }

    /** Progress of words in repetition or on fast brain (enabled, not deleted), least translation-practised first. */
    public final Single getForTranslationPractice() {
        return Database.createSingle(this.database, new LearningProgressQuery(this, 0));
    }

    /** The same words, those least trained in sentences first. */
    public final Single getForWordsInSentences() {
        return Database.createSingle(this.database, new LearningProgressQuery(this, 1));
    }
}
