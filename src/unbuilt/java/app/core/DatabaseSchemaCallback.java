package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Open delegate for the Room database: creates the schema on a fresh install, drops it on
 * destructive migration, and checks on open that every table on disk matches the entity
 * definitions column by column.
 */
public final class DatabaseSchemaCallback extends RoomOpenDelegate {

    public final BrightDataBase_Impl database;

    public DatabaseSchemaCallback(final BrightDataBase_Impl database) {
        // Schema version 11 and two identity hashes; the first must equal the value written into
        // room_master_table by createAllTables, or an existing database fails the identity check
        // on open.
        super(11, "5fdc5c1782514627deadf78f8f58a095", "a64cd88c7ad51e8e4edfe4a695a9de93");
        this.database = database;
    }

    @Override
    public void createAllTables(final Database db) {
        // Every statement uses IF NOT EXISTS so rerunning creation over a partly built database
        // leaves existing tables untouched instead of failing.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `LearningProgressModel` (`id` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, `trainingProgress` INTEGER NOT NULL, `trainingError` INTEGER NOT NULL, `repetitionStep` INTEGER NOT NULL, `repetitionDate` INTEGER, `learnedDate` INTEGER, `onFastBrain` INTEGER NOT NULL, `repetitionFastBrainStep` INTEGER NOT NULL, `repetitionFastBrainDate` INTEGER, `markedAsKnown` INTEGER NOT NULL, `deletedByUser` INTEGER NOT NULL, `translationPracticeFinished` INTEGER NOT NULL, `translationSentencesFinished` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `LetterModel` (`id` INTEGER NOT NULL, `writing` TEXT, `transcription` TEXT, `alphabetOrder` INTEGER, `educationOrder` INTEGER, `audioFilename` TEXT, `digitValue` TEXT, `type` TEXT NOT NULL, `variations` TEXT NOT NULL, `vowels` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `OnboardingTestAnswerModel` (`questionId` TEXT NOT NULL, `isCorrectAnswered` INTEGER, `answerId` TEXT, PRIMARY KEY(`questionId`))");
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `SimilarWordModel` (`id` INTEGER NOT NULL, `options` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `SttMisspellingModel` (`id` INTEGER NOT NULL, `misspellings` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `TopicModel` (`id` INTEGER NOT NULL, `originalName` TEXT, `translatedName` TEXT, `isEnabled` INTEGER NOT NULL, `order` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // VisitModel uses AUTOINCREMENT, so ids are never reused after deletes; the DEFAULT 0
        // columns must keep matching the "0" defaults listed in onValidateSchema.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `VisitModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `areDailyTasksFinished` INTEGER, `atLeastOneTaskFinished` INTEGER NOT NULL, `repeatWordsGoal` INTEGER NOT NULL, `learnWordsGoal` INTEGER NOT NULL, `trainWordsGoal` INTEGER NOT NULL, `difficultWordsGoal` INTEGER NOT NULL, `wordsInSentencesGoal` INTEGER NOT NULL DEFAULT 0, `repeatedWordsCount` INTEGER NOT NULL, `learnedWordsCount` INTEGER NOT NULL, `trainedWordsCount` INTEGER NOT NULL, `difficultWordsTrainedCount` INTEGER NOT NULL, `wordsInSentencesCount` INTEGER NOT NULL DEFAULT 0, `problemWordsHealedCount` INTEGER NOT NULL, `learningsWithoutMistakes` INTEGER NOT NULL, `learnedWordsWithoutMistakes` INTEGER NOT NULL, `translationPracticeFinished` INTEGER NOT NULL DEFAULT 0, `sentencesTrainedCount` INTEGER NOT NULL DEFAULT 0, `sentencesTrainedExtraCount` INTEGER NOT NULL DEFAULT 0, `isEnoughWordsForAdditionalFastBrain` INTEGER NOT NULL DEFAULT 0)");
        // WordModel has a composite key (id, topicId), so the same id may appear once per topic;
        // validation marks these as primary key positions 1 and 2.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `WordModel` (`id` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `frequency` INTEGER DEFAULT 0, `sublevel` TEXT DEFAULT 'A1', `writing` TEXT NOT NULL, `translation` TEXT NOT NULL, `transcription` TEXT, `transliteration` TEXT, `isEnabled` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `level` INTEGER NOT NULL, `showCount` INTEGER NOT NULL, PRIMARY KEY(`id`, `topicId`))");
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `TranslationPracticeCachedModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wordId` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `spelling` TEXT NOT NULL, `translationPracticeDirection` INTEGER NOT NULL)");
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `TranslationSentenceModel` (`id` INTEGER NOT NULL, `wordId` INTEGER NOT NULL, `translationId` INTEGER NOT NULL, `writing` TEXT NOT NULL, `translation` TEXT NOT NULL, `difficulty` INTEGER NOT NULL, `wrongSpellings` TEXT NOT NULL, `taskSpellings` TEXT NOT NULL, `task` TEXT NOT NULL, `soundUrl` TEXT NOT NULL, `alternativeTranslations` TEXT NOT NULL, `finishedCount` INTEGER NOT NULL, `insertWordTask` TEXT NOT NULL, `constructorTask` TEXT NOT NULL, `constructorAudioTask` TEXT NOT NULL, `constructorInverseTask` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `DailyFlagsModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `isAnimatedAdditionalTaskCompleted` INTEGER NOT NULL DEFAULT 0, `isAdditionalAutoExpandTracked` INTEGER NOT NULL DEFAULT 0)");
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `AiDialogCategoryModel` (`id` TEXT NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // isEnabled defaults to 1, unlike the other flag columns that default to 0; validation
        // expects "1".
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `AiDialogTopicModel` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `difficulty` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS `AiDialogScenarioModel` (`scenario` TEXT NOT NULL, `conversationId` INTEGER NOT NULL, `aiCharacterName` TEXT NOT NULL, `aiCharacterNameTranslation` TEXT NOT NULL, `aiCharacterRole` TEXT NOT NULL, `aiCharacterRoleTranslation` TEXT NOT NULL, `avatar` TEXT NOT NULL, `tasks` TEXT NOT NULL, `isStarted` INTEGER NOT NULL, PRIMARY KEY(`scenario`))");
        // room_master_table holds one row keyed by id 42; INSERT OR REPLACE keeps it at exactly
        // one row even if createAllTables runs again.
        SqlExecutor.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must stay identical to the first hash passed to super; any schema
        // edit that changes one without the other makes an opened database look foreign and fail
        // the identity check.
        SqlExecutor.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fdc5c1782514627deadf78f8f58a095')");
    }

    /**
     * Drops every entity table but leaves room_master_table, so the identity row survives and is
     * overwritten by the INSERT OR REPLACE on the next createAllTables.
     */
    @Override
    public void dropAllTables(final Database db) {
        // The drop list must name the same tables as createAllTables; a table missing here would
        // survive a destructive migration with its old layout and then fail validation.
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `LearningProgressModel`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `LetterModel`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `OnboardingTestAnswerModel`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `SimilarWordModel`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `SttMisspellingModel`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `TopicModel`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `VisitModel`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `WordModel`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `TranslationPracticeCachedModel`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `TranslationSentenceModel`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `DailyFlagsModel`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `AiDialogCategoryModel`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `AiDialogTopicModel`");
        SqlExecutor.execSQL(db, "DROP TABLE IF EXISTS `AiDialogScenarioModel`");
    }

    /**
     * Intentionally empty: no seed data is inserted after tables are created.
     */
    @Override
    public void onCreate(final Database db) {
    }

    /**
     * Runs each time the database opens so the invalidation tracker is ready before any observed
     * query runs.
     */
    @Override
    public void onOpen(final Database db) {
        database.internalInitInvalidationTracker(db);
    }

    @Override
    public void onPostMigrate(final Database db) {

    }

    /**
     * FTS sync triggers are removed before migrating so that schema changes to tables do not trip
     * triggers tied to the old layout.
     */
    @Override
    public void onPreMigrate(final Database db) {
        PostMigrationHelper.dropFtsSyncTriggers(db);
    }

    /**
     * Compares the expected layout of each table with what is read from disk, in a fixed order,
     * and returns a failure result naming the first table that differs; later tables are not
     * checked once one mismatches.
     */
    @Override
    public LinkType onValidateSchema(final Database db) {
        // The map capacity equals the column count, 14 here; each entry carries primary key
        // position (0 means not in the key), affinity, default text and non-null flag.
        final HashMap<String, TableColumnInfo> _columnsLearningProgressModel = new HashMap<String, TableColumnInfo>(14);
        // Primary key position 1 marks id as the first and only key column for this table.
        _columnsLearningProgressModel.put("id", new TableColumnInfo(1, 1, "id", "INTEGER", null, true));
        _columnsLearningProgressModel.put("creationDate", new TableColumnInfo(0, 1, "creationDate", "INTEGER", null, true));
        _columnsLearningProgressModel.put("trainingProgress", new TableColumnInfo(0, 1, "trainingProgress", "INTEGER", null, true));
        _columnsLearningProgressModel.put("trainingError", new TableColumnInfo(0, 1, "trainingError", "INTEGER", null, true));
        _columnsLearningProgressModel.put("repetitionStep", new TableColumnInfo(0, 1, "repetitionStep", "INTEGER", null, true));
        _columnsLearningProgressModel.put("repetitionDate", new TableColumnInfo(0, 1, "repetitionDate", "INTEGER", null, false));
        _columnsLearningProgressModel.put("learnedDate", new TableColumnInfo(0, 1, "learnedDate", "INTEGER", null, false));
        _columnsLearningProgressModel.put("onFastBrain", new TableColumnInfo(0, 1, "onFastBrain", "INTEGER", null, true));
        _columnsLearningProgressModel.put("repetitionFastBrainStep", new TableColumnInfo(0, 1, "repetitionFastBrainStep", "INTEGER", null, true));
        _columnsLearningProgressModel.put("repetitionFastBrainDate", new TableColumnInfo(0, 1, "repetitionFastBrainDate", "INTEGER", null, false));
        _columnsLearningProgressModel.put("markedAsKnown", new TableColumnInfo(0, 1, "markedAsKnown", "INTEGER", null, true));
        _columnsLearningProgressModel.put("deletedByUser", new TableColumnInfo(0, 1, "deletedByUser", "INTEGER", null, true));
        _columnsLearningProgressModel.put("translationPracticeFinished", new TableColumnInfo(0, 1, "translationPracticeFinished", "INTEGER", null, true));
        // Default "0" must match the DEFAULT 0 in the CREATE statement exactly, since the default
        // text is part of the comparison.
        _columnsLearningProgressModel.put("translationSentencesFinished", new TableColumnInfo(0, 1, "translationSentencesFinished", "INTEGER", "0", true));
        // Empty foreign key and index sets mean the table on disk must also have none; adding an
        // index in SQL alone would make this check fail.
        final HashSet _foreignKeysLearningProgressModel = new HashSet<>(0);
        final HashSet _indicesLearningProgressModel = new HashSet<>(0);
        final TableSchemaInfo _infoLearningProgressModel = new TableSchemaInfo("LearningProgressModel", _columnsLearningProgressModel, _foreignKeysLearningProgressModel, _indicesLearningProgressModel);
        final TableSchemaInfo _existingLearningProgressModel = TableSchemaReader.read(db, "LearningProgressModel");
        // Equality covers name, columns, foreign keys and indices; a mismatch returns a result
        // whose message prints both layouts for diagnosis.
        if (!_infoLearningProgressModel.equals(_existingLearningProgressModel)) {
            // The trailing 0 and false flag report an invalid schema; the text names the entity
            // class so the failing model can be found from the log.
            return new LinkType(false, "LearningProgressModel(com.daldano.data.room.models.LearningProgressModel).\n"
                    + " Expected:\n" + _infoLearningProgressModel + "\n"
                    + " Found:\n" + _existingLearningProgressModel, 0);
        }
        final HashMap<String, TableColumnInfo> _columnsLetterModel = new HashMap<String, TableColumnInfo>(10);
        _columnsLetterModel.put("id", new TableColumnInfo(1, 1, "id", "INTEGER", null, true));
        _columnsLetterModel.put("writing", new TableColumnInfo(0, 1, "writing", "TEXT", null, false));
        _columnsLetterModel.put("transcription", new TableColumnInfo(0, 1, "transcription", "TEXT", null, false));
        _columnsLetterModel.put("alphabetOrder", new TableColumnInfo(0, 1, "alphabetOrder", "INTEGER", null, false));
        _columnsLetterModel.put("educationOrder", new TableColumnInfo(0, 1, "educationOrder", "INTEGER", null, false));
        _columnsLetterModel.put("audioFilename", new TableColumnInfo(0, 1, "audioFilename", "TEXT", null, false));
        _columnsLetterModel.put("digitValue", new TableColumnInfo(0, 1, "digitValue", "TEXT", null, false));
        _columnsLetterModel.put("type", new TableColumnInfo(0, 1, "type", "TEXT", null, true));
        _columnsLetterModel.put("variations", new TableColumnInfo(0, 1, "variations", "TEXT", null, true));
        _columnsLetterModel.put("vowels", new TableColumnInfo(0, 1, "vowels", "TEXT", null, true));
        final HashSet _foreignKeysLetterModel = new HashSet<>(0);
        final HashSet _indicesLetterModel = new HashSet<>(0);
        final TableSchemaInfo _infoLetterModel = new TableSchemaInfo("LetterModel", _columnsLetterModel, _foreignKeysLetterModel, _indicesLetterModel);
        final TableSchemaInfo _existingLetterModel = TableSchemaReader.read(db, "LetterModel");
        if (!_infoLetterModel.equals(_existingLetterModel)) {
            return new LinkType(false, "LetterModel(com.daldano.data.room.models.LetterModel).\n"
                    + " Expected:\n" + _infoLetterModel + "\n"
                    + " Found:\n" + _existingLetterModel, 0);
        }
        final HashMap<String, TableColumnInfo> _columnsOnboardingTestAnswerModel = new HashMap<String, TableColumnInfo>(3);
        _columnsOnboardingTestAnswerModel.put("questionId", new TableColumnInfo(1, 1, "questionId", "TEXT", null, true));
        _columnsOnboardingTestAnswerModel.put("isCorrectAnswered", new TableColumnInfo(0, 1, "isCorrectAnswered", "INTEGER", null, false));
        _columnsOnboardingTestAnswerModel.put("answerId", new TableColumnInfo(0, 1, "answerId", "TEXT", null, false));
        final HashSet _foreignKeysOnboardingTestAnswerModel = new HashSet<>(0);
        final HashSet _indicesOnboardingTestAnswerModel = new HashSet<>(0);
        final TableSchemaInfo _infoOnboardingTestAnswerModel = new TableSchemaInfo("OnboardingTestAnswerModel", _columnsOnboardingTestAnswerModel, _foreignKeysOnboardingTestAnswerModel, _indicesOnboardingTestAnswerModel);
        final TableSchemaInfo _existingOnboardingTestAnswerModel = TableSchemaReader.read(db, "OnboardingTestAnswerModel");
        if (!_infoOnboardingTestAnswerModel.equals(_existingOnboardingTestAnswerModel)) {
            return new LinkType(false, "OnboardingTestAnswerModel(com.daldano.data.room.models.OnboardingTestAnswerModel).\n"
                    + " Expected:\n" + _infoOnboardingTestAnswerModel + "\n"
                    + " Found:\n" + _existingOnboardingTestAnswerModel, 0);
        }
        final HashMap<String, TableColumnInfo> _columnsSimilarWordModel = new HashMap<String, TableColumnInfo>(2);
        _columnsSimilarWordModel.put("id", new TableColumnInfo(1, 1, "id", "INTEGER", null, true));
        _columnsSimilarWordModel.put("options", new TableColumnInfo(0, 1, "options", "TEXT", null, true));
        final HashSet _foreignKeysSimilarWordModel = new HashSet<>(0);
        final HashSet _indicesSimilarWordModel = new HashSet<>(0);
        final TableSchemaInfo _infoSimilarWordModel = new TableSchemaInfo("SimilarWordModel", _columnsSimilarWordModel, _foreignKeysSimilarWordModel, _indicesSimilarWordModel);
        final TableSchemaInfo _existingSimilarWordModel = TableSchemaReader.read(db, "SimilarWordModel");
        if (!_infoSimilarWordModel.equals(_existingSimilarWordModel)) {
            return new LinkType(false, "SimilarWordModel(com.daldano.data.room.models.SimilarWordModel).\n"
                    + " Expected:\n" + _infoSimilarWordModel + "\n"
                    + " Found:\n" + _existingSimilarWordModel, 0);
        }
        final HashMap<String, TableColumnInfo> _columnsSttMisspellingModel = new HashMap<String, TableColumnInfo>(2);
        _columnsSttMisspellingModel.put("id", new TableColumnInfo(1, 1, "id", "INTEGER", null, true));
        _columnsSttMisspellingModel.put("misspellings", new TableColumnInfo(0, 1, "misspellings", "TEXT", null, true));
        final HashSet _foreignKeysSttMisspellingModel = new HashSet<>(0);
        final HashSet _indicesSttMisspellingModel = new HashSet<>(0);
        final TableSchemaInfo _infoSttMisspellingModel = new TableSchemaInfo("SttMisspellingModel", _columnsSttMisspellingModel, _foreignKeysSttMisspellingModel, _indicesSttMisspellingModel);
        final TableSchemaInfo _existingSttMisspellingModel = TableSchemaReader.read(db, "SttMisspellingModel");
        if (!_infoSttMisspellingModel.equals(_existingSttMisspellingModel)) {
            return new LinkType(false, "SttMisspellingModel(com.daldano.data.room.models.SttMisspellingModel).\n"
                    + " Expected:\n" + _infoSttMisspellingModel + "\n"
                    + " Found:\n" + _existingSttMisspellingModel, 0);
        }
        final HashMap<String, TableColumnInfo> _columnsTopicModel = new HashMap<String, TableColumnInfo>(6);
        _columnsTopicModel.put("id", new TableColumnInfo(1, 1, "id", "INTEGER", null, true));
        _columnsTopicModel.put("originalName", new TableColumnInfo(0, 1, "originalName", "TEXT", null, false));
        _columnsTopicModel.put("translatedName", new TableColumnInfo(0, 1, "translatedName", "TEXT", null, false));
        _columnsTopicModel.put("isEnabled", new TableColumnInfo(0, 1, "isEnabled", "INTEGER", null, true));
        _columnsTopicModel.put("order", new TableColumnInfo(0, 1, "order", "INTEGER", null, true));
        _columnsTopicModel.put("isSelected", new TableColumnInfo(0, 1, "isSelected", "INTEGER", null, true));
        final HashSet _foreignKeysTopicModel = new HashSet<>(0);
        final HashSet _indicesTopicModel = new HashSet<>(0);
        final TableSchemaInfo _infoTopicModel = new TableSchemaInfo("TopicModel", _columnsTopicModel, _foreignKeysTopicModel, _indicesTopicModel);
        final TableSchemaInfo _existingTopicModel = TableSchemaReader.read(db, "TopicModel");
        if (!_infoTopicModel.equals(_existingTopicModel)) {
            return new LinkType(false, "TopicModel(com.daldano.data.room.models.TopicModel).\n"
                    + " Expected:\n" + _infoTopicModel + "\n"
                    + " Found:\n" + _existingTopicModel, 0);
        }
        // VisitModel has 21 columns, matching both the map capacity and the CREATE statement.
        final HashMap<String, TableColumnInfo> _columnsVisitModel = new HashMap<String, TableColumnInfo>(21);
        _columnsVisitModel.put("id", new TableColumnInfo(1, 1, "id", "INTEGER", null, true));
        _columnsVisitModel.put("date", new TableColumnInfo(0, 1, "date", "INTEGER", null, true));
        _columnsVisitModel.put("areDailyTasksFinished", new TableColumnInfo(0, 1, "areDailyTasksFinished", "INTEGER", null, false));
        _columnsVisitModel.put("atLeastOneTaskFinished", new TableColumnInfo(0, 1, "atLeastOneTaskFinished", "INTEGER", null, true));
        _columnsVisitModel.put("repeatWordsGoal", new TableColumnInfo(0, 1, "repeatWordsGoal", "INTEGER", null, true));
        _columnsVisitModel.put("learnWordsGoal", new TableColumnInfo(0, 1, "learnWordsGoal", "INTEGER", null, true));
        _columnsVisitModel.put("trainWordsGoal", new TableColumnInfo(0, 1, "trainWordsGoal", "INTEGER", null, true));
        _columnsVisitModel.put("difficultWordsGoal", new TableColumnInfo(0, 1, "difficultWordsGoal", "INTEGER", null, true));
        _columnsVisitModel.put("wordsInSentencesGoal", new TableColumnInfo(0, 1, "wordsInSentencesGoal", "INTEGER", "0", true));
        _columnsVisitModel.put("repeatedWordsCount", new TableColumnInfo(0, 1, "repeatedWordsCount", "INTEGER", null, true));
        _columnsVisitModel.put("learnedWordsCount", new TableColumnInfo(0, 1, "learnedWordsCount", "INTEGER", null, true));
        _columnsVisitModel.put("trainedWordsCount", new TableColumnInfo(0, 1, "trainedWordsCount", "INTEGER", null, true));
        _columnsVisitModel.put("difficultWordsTrainedCount", new TableColumnInfo(0, 1, "difficultWordsTrainedCount", "INTEGER", null, true));
        _columnsVisitModel.put("wordsInSentencesCount", new TableColumnInfo(0, 1, "wordsInSentencesCount", "INTEGER", "0", true));
        _columnsVisitModel.put("problemWordsHealedCount", new TableColumnInfo(0, 1, "problemWordsHealedCount", "INTEGER", null, true));
        _columnsVisitModel.put("learningsWithoutMistakes", new TableColumnInfo(0, 1, "learningsWithoutMistakes", "INTEGER", null, true));
        _columnsVisitModel.put("learnedWordsWithoutMistakes", new TableColumnInfo(0, 1, "learnedWordsWithoutMistakes", "INTEGER", null, true));
        _columnsVisitModel.put("translationPracticeFinished", new TableColumnInfo(0, 1, "translationPracticeFinished", "INTEGER", "0", true));
        _columnsVisitModel.put("sentencesTrainedCount", new TableColumnInfo(0, 1, "sentencesTrainedCount", "INTEGER", "0", true));
        _columnsVisitModel.put("sentencesTrainedExtraCount", new TableColumnInfo(0, 1, "sentencesTrainedExtraCount", "INTEGER", "0", true));
        _columnsVisitModel.put("isEnoughWordsForAdditionalFastBrain", new TableColumnInfo(0, 1, "isEnoughWordsForAdditionalFastBrain", "INTEGER", "0", true));
        final HashSet _foreignKeysVisitModel = new HashSet<>(0);
        final HashSet _indicesVisitModel = new HashSet<>(0);
        final TableSchemaInfo _infoVisitModel = new TableSchemaInfo("VisitModel", _columnsVisitModel, _foreignKeysVisitModel, _indicesVisitModel);
        final TableSchemaInfo _existingVisitModel = TableSchemaReader.read(db, "VisitModel");
        if (!_infoVisitModel.equals(_existingVisitModel)) {
            return new LinkType(false, "VisitModel(com.daldano.data.room.models.VisitModel).\n"
                    + " Expected:\n" + _infoVisitModel + "\n"
                    + " Found:\n" + _existingVisitModel, 0);
        }
        final HashMap<String, TableColumnInfo> _columnsWordModel = new HashMap<String, TableColumnInfo>(12);
        _columnsWordModel.put("id", new TableColumnInfo(1, 1, "id", "INTEGER", null, true));
        // Position 2 makes topicId the second key column after id, matching PRIMARY KEY(`id`,
        // `topicId`).
        _columnsWordModel.put("topicId", new TableColumnInfo(2, 1, "topicId", "INTEGER", null, true));
        _columnsWordModel.put("frequency", new TableColumnInfo(0, 1, "frequency", "INTEGER", "0", false));
        // The expected default keeps the single quotes because the comparison is against the raw
        // default text stored in the schema.
        _columnsWordModel.put("sublevel", new TableColumnInfo(0, 1, "sublevel", "TEXT", "'A1'", false));
        _columnsWordModel.put("writing", new TableColumnInfo(0, 1, "writing", "TEXT", null, true));
        _columnsWordModel.put("translation", new TableColumnInfo(0, 1, "translation", "TEXT", null, true));
        _columnsWordModel.put("transcription", new TableColumnInfo(0, 1, "transcription", "TEXT", null, false));
        _columnsWordModel.put("transliteration", new TableColumnInfo(0, 1, "transliteration", "TEXT", null, false));
        _columnsWordModel.put("isEnabled", new TableColumnInfo(0, 1, "isEnabled", "INTEGER", null, true));
        _columnsWordModel.put("priority", new TableColumnInfo(0, 1, "priority", "INTEGER", null, true));
        _columnsWordModel.put("level", new TableColumnInfo(0, 1, "level", "INTEGER", null, true));
        _columnsWordModel.put("showCount", new TableColumnInfo(0, 1, "showCount", "INTEGER", null, true));
        final HashSet _foreignKeysWordModel = new HashSet<>(0);
        final HashSet _indicesWordModel = new HashSet<>(0);
        final TableSchemaInfo _infoWordModel = new TableSchemaInfo("WordModel", _columnsWordModel, _foreignKeysWordModel, _indicesWordModel);
        final TableSchemaInfo _existingWordModel = TableSchemaReader.read(db, "WordModel");
        if (!_infoWordModel.equals(_existingWordModel)) {
            return new LinkType(false, "WordModel(com.daldano.data.room.models.WordModel).\n"
                    + " Expected:\n" + _infoWordModel + "\n"
                    + " Found:\n" + _existingWordModel, 0);
        }
        final HashMap<String, TableColumnInfo> _columnsTranslationPracticeCachedModel = new HashMap<String, TableColumnInfo>(5);
        _columnsTranslationPracticeCachedModel.put("id", new TableColumnInfo(1, 1, "id", "INTEGER", null, true));
        _columnsTranslationPracticeCachedModel.put("wordId", new TableColumnInfo(0, 1, "wordId", "INTEGER", null, true));
        _columnsTranslationPracticeCachedModel.put("topicId", new TableColumnInfo(0, 1, "topicId", "INTEGER", null, true));
        _columnsTranslationPracticeCachedModel.put("spelling", new TableColumnInfo(0, 1, "spelling", "TEXT", null, true));
        _columnsTranslationPracticeCachedModel.put("translationPracticeDirection", new TableColumnInfo(0, 1, "translationPracticeDirection", "INTEGER", null, true));
        final HashSet _foreignKeysTranslationPracticeCachedModel = new HashSet<>(0);
        final HashSet _indicesTranslationPracticeCachedModel = new HashSet<>(0);
        final TableSchemaInfo _infoTranslationPracticeCachedModel = new TableSchemaInfo("TranslationPracticeCachedModel", _columnsTranslationPracticeCachedModel, _foreignKeysTranslationPracticeCachedModel, _indicesTranslationPracticeCachedModel);
        final TableSchemaInfo _existingTranslationPracticeCachedModel = TableSchemaReader.read(db, "TranslationPracticeCachedModel");
        if (!_infoTranslationPracticeCachedModel.equals(_existingTranslationPracticeCachedModel)) {
            return new LinkType(false, "TranslationPracticeCachedModel(com.daldano.data.room.models.TranslationPracticeCachedModel).\n"
                    + " Expected:\n" + _infoTranslationPracticeCachedModel + "\n"
                    + " Found:\n" + _existingTranslationPracticeCachedModel, 0);
        }
        final HashMap<String, TableColumnInfo> _columnsTranslationSentenceModel = new HashMap<String, TableColumnInfo>(16);
        _columnsTranslationSentenceModel.put("id", new TableColumnInfo(1, 1, "id", "INTEGER", null, true));
        _columnsTranslationSentenceModel.put("wordId", new TableColumnInfo(0, 1, "wordId", "INTEGER", null, true));
        _columnsTranslationSentenceModel.put("translationId", new TableColumnInfo(0, 1, "translationId", "INTEGER", null, true));
        _columnsTranslationSentenceModel.put("writing", new TableColumnInfo(0, 1, "writing", "TEXT", null, true));
        _columnsTranslationSentenceModel.put("translation", new TableColumnInfo(0, 1, "translation", "TEXT", null, true));
        _columnsTranslationSentenceModel.put("difficulty", new TableColumnInfo(0, 1, "difficulty", "INTEGER", null, true));
        _columnsTranslationSentenceModel.put("wrongSpellings", new TableColumnInfo(0, 1, "wrongSpellings", "TEXT", null, true));
        _columnsTranslationSentenceModel.put("taskSpellings", new TableColumnInfo(0, 1, "taskSpellings", "TEXT", null, true));
        _columnsTranslationSentenceModel.put("task", new TableColumnInfo(0, 1, "task", "TEXT", null, true));
        _columnsTranslationSentenceModel.put("soundUrl", new TableColumnInfo(0, 1, "soundUrl", "TEXT", null, true));
        _columnsTranslationSentenceModel.put("alternativeTranslations", new TableColumnInfo(0, 1, "alternativeTranslations", "TEXT", null, true));
        _columnsTranslationSentenceModel.put("finishedCount", new TableColumnInfo(0, 1, "finishedCount", "INTEGER", null, true));
        _columnsTranslationSentenceModel.put("insertWordTask", new TableColumnInfo(0, 1, "insertWordTask", "TEXT", null, true));
        _columnsTranslationSentenceModel.put("constructorTask", new TableColumnInfo(0, 1, "constructorTask", "TEXT", null, true));
        _columnsTranslationSentenceModel.put("constructorAudioTask", new TableColumnInfo(0, 1, "constructorAudioTask", "TEXT", null, true));
        _columnsTranslationSentenceModel.put("constructorInverseTask", new TableColumnInfo(0, 1, "constructorInverseTask", "TEXT", null, true));
        final HashSet _foreignKeysTranslationSentenceModel = new HashSet<>(0);
        final HashSet _indicesTranslationSentenceModel = new HashSet<>(0);
        final TableSchemaInfo _infoTranslationSentenceModel = new TableSchemaInfo("TranslationSentenceModel", _columnsTranslationSentenceModel, _foreignKeysTranslationSentenceModel, _indicesTranslationSentenceModel);
        final TableSchemaInfo _existingTranslationSentenceModel = TableSchemaReader.read(db, "TranslationSentenceModel");
        if (!_infoTranslationSentenceModel.equals(_existingTranslationSentenceModel)) {
            return new LinkType(false, "TranslationSentenceModel(com.daldano.data.room.models.TranslationSentenceModel).\n"
                    + " Expected:\n" + _infoTranslationSentenceModel + "\n"
                    + " Found:\n" + _existingTranslationSentenceModel, 0);
        }
        final HashMap<String, TableColumnInfo> _columnsDailyFlagsModel = new HashMap<String, TableColumnInfo>(4);
        _columnsDailyFlagsModel.put("id", new TableColumnInfo(1, 1, "id", "INTEGER", null, true));
        _columnsDailyFlagsModel.put("date", new TableColumnInfo(0, 1, "date", "INTEGER", null, true));
        _columnsDailyFlagsModel.put("isAnimatedAdditionalTaskCompleted", new TableColumnInfo(0, 1, "isAnimatedAdditionalTaskCompleted", "INTEGER", "0", true));
        _columnsDailyFlagsModel.put("isAdditionalAutoExpandTracked", new TableColumnInfo(0, 1, "isAdditionalAutoExpandTracked", "INTEGER", "0", true));
        final HashSet _foreignKeysDailyFlagsModel = new HashSet<>(0);
        final HashSet _indicesDailyFlagsModel = new HashSet<>(0);
        final TableSchemaInfo _infoDailyFlagsModel = new TableSchemaInfo("DailyFlagsModel", _columnsDailyFlagsModel, _foreignKeysDailyFlagsModel, _indicesDailyFlagsModel);
        final TableSchemaInfo _existingDailyFlagsModel = TableSchemaReader.read(db, "DailyFlagsModel");
        if (!_infoDailyFlagsModel.equals(_existingDailyFlagsModel)) {
            return new LinkType(false, "DailyFlagsModel(com.daldano.data.room.models.DailyFlagsModel).\n"
                    + " Expected:\n" + _infoDailyFlagsModel + "\n"
                    + " Found:\n" + _existingDailyFlagsModel, 0);
        }
        final HashMap<String, TableColumnInfo> _columnsAiDialogCategoryModel = new HashMap<String, TableColumnInfo>(2);
        // Text primary key: ids for this table are strings, unlike the integer ids of the word
        // tables.
        _columnsAiDialogCategoryModel.put("id", new TableColumnInfo(1, 1, "id", "TEXT", null, true));
        _columnsAiDialogCategoryModel.put("sort", new TableColumnInfo(0, 1, "sort", "INTEGER", null, true));
        final HashSet _foreignKeysAiDialogCategoryModel = new HashSet<>(0);
        final HashSet _indicesAiDialogCategoryModel = new HashSet<>(0);
        final TableSchemaInfo _infoAiDialogCategoryModel = new TableSchemaInfo("AiDialogCategoryModel", _columnsAiDialogCategoryModel, _foreignKeysAiDialogCategoryModel, _indicesAiDialogCategoryModel);
        final TableSchemaInfo _existingAiDialogCategoryModel = TableSchemaReader.read(db, "AiDialogCategoryModel");
        if (!_infoAiDialogCategoryModel.equals(_existingAiDialogCategoryModel)) {
            return new LinkType(false, "AiDialogCategoryModel(com.daldano.data.room.models.ai_dialog.AiDialogCategoryModel).\n"
                    + " Expected:\n" + _infoAiDialogCategoryModel + "\n"
                    + " Found:\n" + _existingAiDialogCategoryModel, 0);
        }
        final HashMap<String, TableColumnInfo> _columnsAiDialogTopicModel = new HashMap<String, TableColumnInfo>(6);
        _columnsAiDialogTopicModel.put("id", new TableColumnInfo(1, 1, "id", "TEXT", null, true));
        _columnsAiDialogTopicModel.put("categoryId", new TableColumnInfo(0, 1, "categoryId", "TEXT", null, true));
        _columnsAiDialogTopicModel.put("difficulty", new TableColumnInfo(0, 1, "difficulty", "INTEGER", null, true));
        _columnsAiDialogTopicModel.put("sort", new TableColumnInfo(0, 1, "sort", "INTEGER", null, true));
        _columnsAiDialogTopicModel.put("isCompleted", new TableColumnInfo(0, 1, "isCompleted", "INTEGER", null, true));
        _columnsAiDialogTopicModel.put("isEnabled", new TableColumnInfo(0, 1, "isEnabled", "INTEGER", "1", true));
        final HashSet _foreignKeysAiDialogTopicModel = new HashSet<>(0);
        final HashSet _indicesAiDialogTopicModel = new HashSet<>(0);
        final TableSchemaInfo _infoAiDialogTopicModel = new TableSchemaInfo("AiDialogTopicModel", _columnsAiDialogTopicModel, _foreignKeysAiDialogTopicModel, _indicesAiDialogTopicModel);
        final TableSchemaInfo _existingAiDialogTopicModel = TableSchemaReader.read(db, "AiDialogTopicModel");
        if (!_infoAiDialogTopicModel.equals(_existingAiDialogTopicModel)) {
            return new LinkType(false, "AiDialogTopicModel(com.daldano.data.room.models.ai_dialog.AiDialogTopicModel).\n"
                    + " Expected:\n" + _infoAiDialogTopicModel + "\n"
                    + " Found:\n" + _existingAiDialogTopicModel, 0);
        }
        final HashMap<String, TableColumnInfo> _columnsAiDialogScenarioModel = new HashMap<String, TableColumnInfo>(9);
        // scenario, a text column, is the key of this table rather than an id column.
        _columnsAiDialogScenarioModel.put("scenario", new TableColumnInfo(1, 1, "scenario", "TEXT", null, true));
        _columnsAiDialogScenarioModel.put("conversationId", new TableColumnInfo(0, 1, "conversationId", "INTEGER", null, true));
        _columnsAiDialogScenarioModel.put("aiCharacterName", new TableColumnInfo(0, 1, "aiCharacterName", "TEXT", null, true));
        _columnsAiDialogScenarioModel.put("aiCharacterNameTranslation", new TableColumnInfo(0, 1, "aiCharacterNameTranslation", "TEXT", null, true));
        _columnsAiDialogScenarioModel.put("aiCharacterRole", new TableColumnInfo(0, 1, "aiCharacterRole", "TEXT", null, true));
        _columnsAiDialogScenarioModel.put("aiCharacterRoleTranslation", new TableColumnInfo(0, 1, "aiCharacterRoleTranslation", "TEXT", null, true));
        _columnsAiDialogScenarioModel.put("avatar", new TableColumnInfo(0, 1, "avatar", "TEXT", null, true));
        _columnsAiDialogScenarioModel.put("tasks", new TableColumnInfo(0, 1, "tasks", "TEXT", null, true));
        _columnsAiDialogScenarioModel.put("isStarted", new TableColumnInfo(0, 1, "isStarted", "INTEGER", null, true));
        final HashSet _foreignKeysAiDialogScenarioModel = new HashSet<>(0);
        final HashSet _indicesAiDialogScenarioModel = new HashSet<>(0);
        final TableSchemaInfo _infoAiDialogScenarioModel = new TableSchemaInfo("AiDialogScenarioModel", _columnsAiDialogScenarioModel, _foreignKeysAiDialogScenarioModel, _indicesAiDialogScenarioModel);
        final TableSchemaInfo _existingAiDialogScenarioModel = TableSchemaReader.read(db, "AiDialogScenarioModel");
        if (!_infoAiDialogScenarioModel.equals(_existingAiDialogScenarioModel)) {
            return new LinkType(false, "AiDialogScenarioModel(com.daldano.data.room.models.ai_dialog.AiDialogScenarioModel).\n"
                    + " Expected:\n" + _infoAiDialogScenarioModel + "\n"
                    + " Found:\n" + _existingAiDialogScenarioModel, 0);
        }
        // Reached only when all fourteen tables matched; a valid result with no message lets
        // opening continue.
        return new LinkType(true, null, 0);
    }
}
