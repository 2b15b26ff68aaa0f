/*
 * Holds the word, vocabulary, exercise and visit repositories and the remote source that syncing
 * words and their tasks with the server draws on. They are public final fields set once by the
 * constructor. It adds no logic, and every argument is kept as passed without a null check.
 */
package app.core;

import com.daldano.data.server.RemoteDataSource;

/**
 * Syncs words and their tasks with the server (component case 103).
 */
public final class WordsSyncRepository {
    public final VocabularyRepository vocabularyRepository;
    public final RemoteDataSource remoteDataSource;
    public final ExerciseRepository exerciseRepository;
    public final WordRepository wordRepository;
    public final VisitRepository visitRepository;

    public WordsSyncRepository(VocabularyRepository vocabularyRepository, RemoteDataSource remoteDataSource, ExerciseRepository exerciseRepository, WordRepository wordRepository, VisitRepository visitRepository) {
        this.vocabularyRepository = vocabularyRepository;
        this.remoteDataSource = remoteDataSource;
        this.exerciseRepository = exerciseRepository;
        this.wordRepository = wordRepository;
        this.visitRepository = visitRepository;
    }
}
