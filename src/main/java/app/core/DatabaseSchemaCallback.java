/*
 * Describes a fourteen-table SQLite schema to Room's open helper: the DDL that builds it, the
 * statements that tear it down, the hooks run around opening and migrating, and an exact
 * column-by-column description used to check a stored file against it. Room's open helper decides
 * which hook runs. A new file gets createAllTables before onCreate. An upgrade runs onPreMigrate,
 * the migrations, onValidateSchema and onPostMigrate. A destructive rebuild runs dropAllTables and
 * then createAllTables, and every open ends with onOpen. The DDL strings and the TableInfo.Column
 * values must stay in step, because validation fails on a differing type, nullability, key
 * position or default.
 */
package app.core;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.daldano.data.room.BrightDataBase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Subclasses Room's open-helper delegate so the helper can create, drop, validate and hook into
 * this schema without knowing any table itself; the class keeps no state beyond the database
 * reference and two string constants.
 */
public final class DatabaseSchemaCallback extends RoomOpenHelper.Delegate {

    /**
     * Room database instance this schema belongs to; of the methods shown, only onOpen reads it,
     * to hand it each newly opened connection.
     */
    public final BrightDataBase_Impl database;
    /**
     * Holds the same text that createAllTables writes into the identity_hash column of
     * room_master_table, so the two literals stay identical when either is edited.
     */
    public final String identityHash = "5fdc5c1782514627deadf78f8f58a095";
    public final String legacyHash = "a64cd88c7ad51e8e4edfe4a695a9de93";

    /**
     * Stores the database reference unchanged and without a null check, so a null argument does
     * not fail here but only later, when onOpen dereferences it on the first connection.
     */
    public DatabaseSchemaCallback(final BrightDataBase_Impl database) {
        // Passes 11 as the schema version; Room's open helper compares it with the version stored
        // in the SQLite file to decide whether to create, migrate or simply open.
        super(11); // the two identity hashes go to RoomOpenHelper (fields above)
        this.database = database;
    }

    /**
     * Builds every entity table plus Room's bookkeeping table on a file that has none yet, and
     * again after dropAllTables during a destructive rebuild. Each statement uses IF NOT EXISTS,
     * so rerunning it against a file where some tables already exist skips those tables instead of
     * throwing, and existing rows are left untouched.
     */
    @Override
    public void createAllTables(final SupportSQLiteDatabase db) {
        // Single-column key on id; the three date columns without NOT NULL are the ones
        // onValidateSchema marks with a false notNull flag, and DEFAULT 0 on
        // translationSentencesFinished gives a value to rows inserted without naming that column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LearningProgressModel` (`id` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, `trainingProgress` INTEGER NOT NULL, `trainingError` INTEGER NOT NULL, `repetitionStep` INTEGER NOT NULL, `repetitionDate` INTEGER, `learnedDate` INTEGER, `onFastBrain` INTEGER NOT NULL, `repetitionFastBrainStep` INTEGER NOT NULL, `repetitionFastBrainDate` INTEGER, `markedAsKnown` INTEGER NOT NULL, `deletedByUser` INTEGER NOT NULL, `translationPracticeFinished` INTEGER NOT NULL, `translationSentencesFinished` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // Six of the ten columns accept NULL; type, variations and vowels are the only required
        // TEXT columns besides the integer id key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LetterModel` (`id` INTEGER NOT NULL, `writing` TEXT, `transcription` TEXT, `alphabetOrder` INTEGER, `educationOrder` INTEGER, `audioFilename` TEXT, `digitValue` TEXT, `type` TEXT NOT NULL, `variations` TEXT NOT NULL, `vowels` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by TEXT questionId rather than an integer, so each question holds at most one
        // answer row; isCorrectAnswered and answerId both accept NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OnboardingTestAnswerModel` (`questionId` TEXT NOT NULL, `isCorrectAnswered` INTEGER, `answerId` TEXT, PRIMARY KEY(`questionId`))");
        // Two-column table: an integer key and one required TEXT column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SimilarWordModel` (`id` INTEGER NOT NULL, `options` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SttMisspellingModel` (`id` INTEGER NOT NULL, `misspellings` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The column named order is a SQL keyword, which is why every identifier here is
        // backquoted; without the quotes the statement would not parse.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TopicModel` (`id` INTEGER NOT NULL, `originalName` TEXT, `translatedName` TEXT, `isEnabled` INTEGER NOT NULL, `order` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Declares id inline as INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids itself
        // and never reuses one from a deleted row. The six columns with DEFAULT 0 need the
        // matching "0" default in onValidateSchema, and areDailyTasksFinished is the only nullable
        // column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VisitModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `areDailyTasksFinished` INTEGER, `atLeastOneTaskFinished` INTEGER NOT NULL, `repeatWordsGoal` INTEGER NOT NULL, `learnWordsGoal` INTEGER NOT NULL, `trainWordsGoal` INTEGER NOT NULL, `difficultWordsGoal` INTEGER NOT NULL, `wordsInSentencesGoal` INTEGER NOT NULL DEFAULT 0, `repeatedWordsCount` INTEGER NOT NULL, `learnedWordsCount` INTEGER NOT NULL, `trainedWordsCount` INTEGER NOT NULL, `difficultWordsTrainedCount` INTEGER NOT NULL, `wordsInSentencesCount` INTEGER NOT NULL DEFAULT 0, `problemWordsHealedCount` INTEGER NOT NULL, `learningsWithoutMistakes` INTEGER NOT NULL, `learnedWordsWithoutMistakes` INTEGER NOT NULL, `translationPracticeFinished` INTEGER NOT NULL DEFAULT 0, `sentencesTrainedCount` INTEGER NOT NULL DEFAULT 0, `sentencesTrainedExtraCount` INTEGER NOT NULL DEFAULT 0, `isEnoughWordsForAdditionalFastBrain` INTEGER NOT NULL DEFAULT 0)");
        // Composite key (id, topicId): one id may appear once per topic. frequency and sublevel
        // are nullable yet carry defaults, 0 and the quoted literal 'A1', which validation must
        // repeat with the quotes included.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WordModel` (`id` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `frequency` INTEGER DEFAULT 0, `sublevel` TEXT DEFAULT 'A1', `writing` TEXT NOT NULL, `translation` TEXT NOT NULL, `transcription` TEXT, `transliteration` TEXT, `isEnabled` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `level` INTEGER NOT NULL, `showCount` INTEGER NOT NULL, PRIMARY KEY(`id`, `topicId`))");
        // Autoincrement id, so rows are added without supplying a key; wordId and topicId are
        // plain integers with no foreign-key constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TranslationPracticeCachedModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wordId` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `spelling` TEXT NOT NULL, `translationPracticeDirection` INTEGER NOT NULL)");
        // All sixteen columns are NOT NULL, so every insert must supply each TEXT task field, even
        // if only as an empty string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TranslationSentenceModel` (`id` INTEGER NOT NULL, `wordId` INTEGER NOT NULL, `translationId` INTEGER NOT NULL, `writing` TEXT NOT NULL, `translation` TEXT NOT NULL, `difficulty` INTEGER NOT NULL, `wrongSpellings` TEXT NOT NULL, `taskSpellings` TEXT NOT NULL, `task` TEXT NOT NULL, `soundUrl` TEXT NOT NULL, `alternativeTranslations` TEXT NOT NULL, `finishedCount` INTEGER NOT NULL, `insertWordTask` TEXT NOT NULL, `constructorTask` TEXT NOT NULL, `constructorAudioTask` TEXT NOT NULL, `constructorInverseTask` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Autoincrement id; both flag columns default to 0, so inserting only date yields a row
        // with both flags cleared.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DailyFlagsModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `isAnimatedAdditionalTaskCompleted` INTEGER NOT NULL DEFAULT 0, `isAdditionalAutoExpandTracked` INTEGER NOT NULL DEFAULT 0)");
        // Keyed by a TEXT id; sort is a required integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AiDialogCategoryModel` (`id` TEXT NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // isEnabled defaults to 1, the only non-zero default in the schema, so a row inserted
        // without it starts enabled.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AiDialogTopicModel` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `difficulty` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))");
        // Keyed by the TEXT scenario column rather than an id; every column is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AiDialogScenarioModel` (`scenario` TEXT NOT NULL, `conversationId` INTEGER NOT NULL, `aiCharacterName` TEXT NOT NULL, `aiCharacterNameTranslation` TEXT NOT NULL, `aiCharacterRole` TEXT NOT NULL, `aiCharacterRoleTranslation` TEXT NOT NULL, `avatar` TEXT NOT NULL, `tasks` TEXT NOT NULL, `isStarted` INTEGER NOT NULL, PRIMARY KEY(`scenario`))");
        // Room's bookkeeping table is created here next to the entity tables. dropAllTables does
        // not drop it and onValidateSchema does not check it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id with INSERT OR REPLACE overwrites one row instead of adding a row per run;
        // Room's open helper reads this stored hash on later opens and refuses a file whose hash
        // differs from the one it expects.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fdc5c1782514627deadf78f8f58a095')");
    }

    /**
     * Drops the same fourteen tables createAllTables makes. Room calls it during a destructive
     * rebuild and follows it with createAllTables, so a table added to one list must be added to
     * the other. IF EXISTS makes a missing table a no-op, and room_master_table survives, its
     * single row being overwritten on the next create.
     */
    @Override
    public void dropAllTables(final SupportSQLiteDatabase db) {
        // No table declares a foreign key, so the order of these drops does not matter.
        db.execSQL("DROP TABLE IF EXISTS `LearningProgressModel`");
        db.execSQL("DROP TABLE IF EXISTS `LetterModel`");
        db.execSQL("DROP TABLE IF EXISTS `OnboardingTestAnswerModel`");
        db.execSQL("DROP TABLE IF EXISTS `SimilarWordModel`");
        db.execSQL("DROP TABLE IF EXISTS `SttMisspellingModel`");
        db.execSQL("DROP TABLE IF EXISTS `TopicModel`");
        db.execSQL("DROP TABLE IF EXISTS `VisitModel`");
        db.execSQL("DROP TABLE IF EXISTS `WordModel`");
        db.execSQL("DROP TABLE IF EXISTS `TranslationPracticeCachedModel`");
        db.execSQL("DROP TABLE IF EXISTS `TranslationSentenceModel`");
        db.execSQL("DROP TABLE IF EXISTS `DailyFlagsModel`");
        db.execSQL("DROP TABLE IF EXISTS `AiDialogCategoryModel`");
        db.execSQL("DROP TABLE IF EXISTS `AiDialogTopicModel`");
        db.execSQL("DROP TABLE IF EXISTS `AiDialogScenarioModel`");
    }

    /**
     * Runs after createAllTables on a new file and adds nothing, so the tables start empty.
     */
    @Override
    public void onCreate(final SupportSQLiteDatabase db) {
    }

    /**
     * Runs on every open, after Room's open helper has checked the stored identity hash against
     * its own.
     */
    @Override
    public void onOpen(final SupportSQLiteDatabase db) {
        // Gives the connection to the database's Room invalidation tracker, which watches these
        // tables for writes so observers of queries can be told when data changes; skipping it
        // leaves them without change notices.
        database.internalInitInvalidationTracker(db);
    }

    /**
     * Runs after the migrations and the schema check succeed; nothing is rebuilt afterwards,
     * including FTS triggers dropped in onPreMigrate.
     */
    @Override
    public void onPostMigrate(final SupportSQLiteDatabase db) {

    }

    /**
     * Runs before any migration step. It drops triggers carrying Room's FTS content-sync naming,
     * so migration statements can rename or rebuild tables without those triggers in the way. None
     * of the tables created above is an FTS table.
     */
    @Override
    public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Checks the stored schema one table at a time, in the order createAllTables uses, and returns
     * at the first table whose description differs. The message therefore names only that table
     * even if later ones also differ. Room's open helper turns an invalid result into an
     * exception, so a migration that leaves any table off by one column, flag or default stops the
     * database from opening.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Initial capacity 14 matches the column count. Each Column takes the name, declared type,
        // notNull flag, primary-key position (0 when not in the key, 1 and up for key members) and
        // the default as SQL text, or null for none.
        final HashMap<String, TableInfo.Column> _columnsLearningProgressModel = new HashMap<String, TableInfo.Column>(14);
        _columnsLearningProgressModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLearningProgressModel.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
        _columnsLearningProgressModel.put("trainingProgress", new TableInfo.Column("trainingProgress", "INTEGER", true, 0, null, 1));
        _columnsLearningProgressModel.put("trainingError", new TableInfo.Column("trainingError", "INTEGER", true, 0, null, 1));
        _columnsLearningProgressModel.put("repetitionStep", new TableInfo.Column("repetitionStep", "INTEGER", true, 0, null, 1));
        // notNull false here mirrors repetitionDate having no NOT NULL in the DDL; flipping either
        // side alone makes the comparison fail.
        _columnsLearningProgressModel.put("repetitionDate", new TableInfo.Column("repetitionDate", "INTEGER", false, 0, null, 1));
        _columnsLearningProgressModel.put("learnedDate", new TableInfo.Column("learnedDate", "INTEGER", false, 0, null, 1));
        _columnsLearningProgressModel.put("onFastBrain", new TableInfo.Column("onFastBrain", "INTEGER", true, 0, null, 1));
        _columnsLearningProgressModel.put("repetitionFastBrainStep", new TableInfo.Column("repetitionFastBrainStep", "INTEGER", true, 0, null, 1));
        _columnsLearningProgressModel.put("repetitionFastBrainDate", new TableInfo.Column("repetitionFastBrainDate", "INTEGER", false, 0, null, 1));
        _columnsLearningProgressModel.put("markedAsKnown", new TableInfo.Column("markedAsKnown", "INTEGER", true, 0, null, 1));
        _columnsLearningProgressModel.put("deletedByUser", new TableInfo.Column("deletedByUser", "INTEGER", true, 0, null, 1));
        _columnsLearningProgressModel.put("translationPracticeFinished", new TableInfo.Column("translationPracticeFinished", "INTEGER", true, 0, null, 1));
        // Default given as the text "0" to match DEFAULT 0 in the DDL; a non-null expected default
        // that differs from the default SQLite reports fails the check.
        _columnsLearningProgressModel.put("translationSentencesFinished", new TableInfo.Column("translationSentencesFinished", "INTEGER", true, 0, "0", 1));
        // Empty sets mean no foreign keys and no indices are expected. A foreign key present on
        // the stored table makes the descriptions unequal.
        final HashSet _foreignKeysLearningProgressModel = new HashSet<>(0);
        final HashSet _indicesLearningProgressModel = new HashSet<>(0);
        final TableInfo _infoLearningProgressModel = new TableInfo("LearningProgressModel", _columnsLearningProgressModel, _foreignKeysLearningProgressModel, _indicesLearningProgressModel);
        // Reads the table's columns, keys and indices from SQLite metadata. For a table that does
        // not exist it yields a description with no columns, which fails the comparison instead of
        // throwing.
        final TableInfo _existingLearningProgressModel = TableInfo.read(db, "LearningProgressModel");
        if (!_infoLearningProgressModel.equals(_existingLearningProgressModel)) {
            // The message gives the table name, the entity class in parentheses, then the expected
            // and found descriptions as TableInfo renders them, so a log shows both sides side by
            // side.
            return new RoomOpenHelper.ValidationResult(false, "LearningProgressModel(com.daldano.data.room.models.LearningProgressModel).\n"
                    + " Expected:\n" + _infoLearningProgressModel + "\n"
                    + " Found:\n" + _existingLearningProgressModel);
        }
        // Ten columns; the six with notNull false are exactly the six the DDL leaves without NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsLetterModel = new HashMap<String, TableInfo.Column>(10);
        _columnsLetterModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLetterModel.put("writing", new TableInfo.Column("writing", "TEXT", false, 0, null, 1));
        _columnsLetterModel.put("transcription", new TableInfo.Column("transcription", "TEXT", false, 0, null, 1));
        _columnsLetterModel.put("alphabetOrder", new TableInfo.Column("alphabetOrder", "INTEGER", false, 0, null, 1));
        _columnsLetterModel.put("educationOrder", new TableInfo.Column("educationOrder", "INTEGER", false, 0, null, 1));
        _columnsLetterModel.put("audioFilename", new TableInfo.Column("audioFilename", "TEXT", false, 0, null, 1));
        _columnsLetterModel.put("digitValue", new TableInfo.Column("digitValue", "TEXT", false, 0, null, 1));
        _columnsLetterModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsLetterModel.put("variations", new TableInfo.Column("variations", "TEXT", true, 0, null, 1));
        _columnsLetterModel.put("vowels", new TableInfo.Column("vowels", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysLetterModel = new HashSet<>(0);
        final HashSet _indicesLetterModel = new HashSet<>(0);
        final TableInfo _infoLetterModel = new TableInfo("LetterModel", _columnsLetterModel, _foreignKeysLetterModel, _indicesLetterModel);
        final TableInfo _existingLetterModel = TableInfo.read(db, "LetterModel");
        if (!_infoLetterModel.equals(_existingLetterModel)) {
            return new RoomOpenHelper.ValidationResult(false, "LetterModel(com.daldano.data.room.models.LetterModel).\n"
                    + " Expected:\n" + _infoLetterModel + "\n"
                    + " Found:\n" + _existingLetterModel);
        }
        // questionId is TEXT with key position 1. Changing its type in either place breaks the
        // match even when the stored data would fit.
        final HashMap<String, TableInfo.Column> _columnsOnboardingTestAnswerModel = new HashMap<String, TableInfo.Column>(3);
        _columnsOnboardingTestAnswerModel.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 1, null, 1));
        _columnsOnboardingTestAnswerModel.put("isCorrectAnswered", new TableInfo.Column("isCorrectAnswered", "INTEGER", false, 0, null, 1));
        _columnsOnboardingTestAnswerModel.put("answerId", new TableInfo.Column("answerId", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysOnboardingTestAnswerModel = new HashSet<>(0);
        final HashSet _indicesOnboardingTestAnswerModel = new HashSet<>(0);
        final TableInfo _infoOnboardingTestAnswerModel = new TableInfo("OnboardingTestAnswerModel", _columnsOnboardingTestAnswerModel, _foreignKeysOnboardingTestAnswerModel, _indicesOnboardingTestAnswerModel);
        final TableInfo _existingOnboardingTestAnswerModel = TableInfo.read(db, "OnboardingTestAnswerModel");
        if (!_infoOnboardingTestAnswerModel.equals(_existingOnboardingTestAnswerModel)) {
            return new RoomOpenHelper.ValidationResult(false, "OnboardingTestAnswerModel(com.daldano.data.room.models.OnboardingTestAnswerModel).\n"
                    + " Expected:\n" + _infoOnboardingTestAnswerModel + "\n"
                    + " Found:\n" + _existingOnboardingTestAnswerModel);
        }
        // Only two columns, both required, with id as the sole key member.
        final HashMap<String, TableInfo.Column> _columnsSimilarWordModel = new HashMap<String, TableInfo.Column>(2);
        _columnsSimilarWordModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSimilarWordModel.put("options", new TableInfo.Column("options", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSimilarWordModel = new HashSet<>(0);
        final HashSet _indicesSimilarWordModel = new HashSet<>(0);
        final TableInfo _infoSimilarWordModel = new TableInfo("SimilarWordModel", _columnsSimilarWordModel, _foreignKeysSimilarWordModel, _indicesSimilarWordModel);
        final TableInfo _existingSimilarWordModel = TableInfo.read(db, "SimilarWordModel");
        if (!_infoSimilarWordModel.equals(_existingSimilarWordModel)) {
            return new RoomOpenHelper.ValidationResult(false, "SimilarWordModel(com.daldano.data.room.models.SimilarWordModel).\n"
                    + " Expected:\n" + _infoSimilarWordModel + "\n"
                    + " Found:\n" + _existingSimilarWordModel);
        }
        // Same shape as the similar-word table: an integer key and one required TEXT column.
        final HashMap<String, TableInfo.Column> _columnsSttMisspellingModel = new HashMap<String, TableInfo.Column>(2);
        _columnsSttMisspellingModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSttMisspellingModel.put("misspellings", new TableInfo.Column("misspellings", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSttMisspellingModel = new HashSet<>(0);
        final HashSet _indicesSttMisspellingModel = new HashSet<>(0);
        final TableInfo _infoSttMisspellingModel = new TableInfo("SttMisspellingModel", _columnsSttMisspellingModel, _foreignKeysSttMisspellingModel, _indicesSttMisspellingModel);
        final TableInfo _existingSttMisspellingModel = TableInfo.read(db, "SttMisspellingModel");
        if (!_infoSttMisspellingModel.equals(_existingSttMisspellingModel)) {
            return new RoomOpenHelper.ValidationResult(false, "SttMisspellingModel(com.daldano.data.room.models.SttMisspellingModel).\n"
                    + " Expected:\n" + _infoSttMisspellingModel + "\n"
                    + " Found:\n" + _existingSttMisspellingModel);
        }
        // Six columns, two of them nullable names; the rest are required integers.
        final HashMap<String, TableInfo.Column> _columnsTopicModel = new HashMap<String, TableInfo.Column>(6);
        _columnsTopicModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTopicModel.put("originalName", new TableInfo.Column("originalName", "TEXT", false, 0, null, 1));
        _columnsTopicModel.put("translatedName", new TableInfo.Column("translatedName", "TEXT", false, 0, null, 1));
        _columnsTopicModel.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
        // The map key and column name are the bare word order; the backquotes in the DDL are SQL
        // quoting only and are not part of the name SQLite reports.
        _columnsTopicModel.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTopicModel = new HashSet<>(0);
        final HashSet _indicesTopicModel = new HashSet<>(0);
        final TableInfo _infoTopicModel = new TableInfo("TopicModel", _columnsTopicModel, _foreignKeysTopicModel, _indicesTopicModel);
        final TableInfo _existingTopicModel = TableInfo.read(db, "TopicModel");
        if (!_infoTopicModel.equals(_existingTopicModel)) {
            return new RoomOpenHelper.ValidationResult(false, "TopicModel(com.daldano.data.room.models.TopicModel).\n"
                    + " Expected:\n" + _infoTopicModel + "\n"
                    + " Found:\n" + _existingTopicModel);
        }
        // Expects id at key position 1 even though the DDL declares it inline; SQLite reports the
        // same position either way, and AUTOINCREMENT is not part of the compared description.
        final HashMap<String, TableInfo.Column> _columnsVisitModel = new HashMap<String, TableInfo.Column>(21);
        _columnsVisitModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVisitModel.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        // areDailyTasksFinished is the one column here with notNull false, matching its lack of
        // NOT NULL in the DDL.
        _columnsVisitModel.put("areDailyTasksFinished", new TableInfo.Column("areDailyTasksFinished", "INTEGER", false, 0, null, 1));
        _columnsVisitModel.put("atLeastOneTaskFinished", new TableInfo.Column("atLeastOneTaskFinished", "INTEGER", true, 0, null, 1));
        _columnsVisitModel.put("repeatWordsGoal", new TableInfo.Column("repeatWordsGoal", "INTEGER", true, 0, null, 1));
        _columnsVisitModel.put("learnWordsGoal", new TableInfo.Column("learnWordsGoal", "INTEGER", true, 0, null, 1));
        _columnsVisitModel.put("trainWordsGoal", new TableInfo.Column("trainWordsGoal", "INTEGER", true, 0, null, 1));
        _columnsVisitModel.put("difficultWordsGoal", new TableInfo.Column("difficultWordsGoal", "INTEGER", true, 0, null, 1));
        // The first of six defaults in this table written as "0", one for each DEFAULT 0 in the
        // VisitModel DDL.
        _columnsVisitModel.put("wordsInSentencesGoal", new TableInfo.Column("wordsInSentencesGoal", "INTEGER", true, 0, "0", 1));
        _columnsVisitModel.put("repeatedWordsCount", new TableInfo.Column("repeatedWordsCount", "INTEGER", true, 0, null, 1));
        _columnsVisitModel.put("learnedWordsCount", new TableInfo.Column("learnedWordsCount", "INTEGER", true, 0, null, 1));
        _columnsVisitModel.put("trainedWordsCount", new TableInfo.Column("trainedWordsCount", "INTEGER", true, 0, null, 1));
        _columnsVisitModel.put("difficultWordsTrainedCount", new TableInfo.Column("difficultWordsTrainedCount", "INTEGER", true, 0, null, 1));
        _columnsVisitModel.put("wordsInSentencesCount", new TableInfo.Column("wordsInSentencesCount", "INTEGER", true, 0, "0", 1));
        _columnsVisitModel.put("problemWordsHealedCount", new TableInfo.Column("problemWordsHealedCount", "INTEGER", true, 0, null, 1));
        _columnsVisitModel.put("learningsWithoutMistakes", new TableInfo.Column("learningsWithoutMistakes", "INTEGER", true, 0, null, 1));
        _columnsVisitModel.put("learnedWordsWithoutMistakes", new TableInfo.Column("learnedWordsWithoutMistakes", "INTEGER", true, 0, null, 1));
        _columnsVisitModel.put("translationPracticeFinished", new TableInfo.Column("translationPracticeFinished", "INTEGER", true, 0, "0", 1));
        _columnsVisitModel.put("sentencesTrainedCount", new TableInfo.Column("sentencesTrainedCount", "INTEGER", true, 0, "0", 1));
        _columnsVisitModel.put("sentencesTrainedExtraCount", new TableInfo.Column("sentencesTrainedExtraCount", "INTEGER", true, 0, "0", 1));
        _columnsVisitModel.put("isEnoughWordsForAdditionalFastBrain", new TableInfo.Column("isEnoughWordsForAdditionalFastBrain", "INTEGER", true, 0, "0", 1));
        final HashSet _foreignKeysVisitModel = new HashSet<>(0);
        final HashSet _indicesVisitModel = new HashSet<>(0);
        final TableInfo _infoVisitModel = new TableInfo("VisitModel", _columnsVisitModel, _foreignKeysVisitModel, _indicesVisitModel);
        final TableInfo _existingVisitModel = TableInfo.read(db, "VisitModel");
        if (!_infoVisitModel.equals(_existingVisitModel)) {
            return new RoomOpenHelper.ValidationResult(false, "VisitModel(com.daldano.data.room.models.VisitModel).\n"
                    + " Expected:\n" + _infoVisitModel + "\n"
                    + " Found:\n" + _existingVisitModel);
        }
        // Twelve columns, with two of them forming the key.
        final HashMap<String, TableInfo.Column> _columnsWordModel = new HashMap<String, TableInfo.Column>(12);
        _columnsWordModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // topicId gets key position 2 because it is second in PRIMARY KEY(id, topicId); reversing
        // the order in the DDL would swap the positions SQLite reports and fail this check.
        _columnsWordModel.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 2, null, 1));
        // Nullable but defaulted: notNull false together with default "0" mirrors INTEGER DEFAULT
        // 0 without NOT NULL.
        _columnsWordModel.put("frequency", new TableInfo.Column("frequency", "INTEGER", false, 0, "0", 1));
        // The default keeps its SQL single quotes, as in 'A1', because SQLite reports the default
        // as the literal text from the DDL.
        _columnsWordModel.put("sublevel", new TableInfo.Column("sublevel", "TEXT", false, 0, "'A1'", 1));
        _columnsWordModel.put("writing", new TableInfo.Column("writing", "TEXT", true, 0, null, 1));
        _columnsWordModel.put("translation", new TableInfo.Column("translation", "TEXT", true, 0, null, 1));
        _columnsWordModel.put("transcription", new TableInfo.Column("transcription", "TEXT", false, 0, null, 1));
        _columnsWordModel.put("transliteration", new TableInfo.Column("transliteration", "TEXT", false, 0, null, 1));
        _columnsWordModel.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
        _columnsWordModel.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        _columnsWordModel.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsWordModel.put("showCount", new TableInfo.Column("showCount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysWordModel = new HashSet<>(0);
        final HashSet _indicesWordModel = new HashSet<>(0);
        final TableInfo _infoWordModel = new TableInfo("WordModel", _columnsWordModel, _foreignKeysWordModel, _indicesWordModel);
        final TableInfo _existingWordModel = TableInfo.read(db, "WordModel");
        if (!_infoWordModel.equals(_existingWordModel)) {
            return new RoomOpenHelper.ValidationResult(false, "WordModel(com.daldano.data.room.models.WordModel).\n"
                    + " Expected:\n" + _infoWordModel + "\n"
                    + " Found:\n" + _existingWordModel);
        }
        // Five required columns; id has key position 1 like the other autoincrement tables.
        final HashMap<String, TableInfo.Column> _columnsTranslationPracticeCachedModel = new HashMap<String, TableInfo.Column>(5);
        _columnsTranslationPracticeCachedModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTranslationPracticeCachedModel.put("wordId", new TableInfo.Column("wordId", "INTEGER", true, 0, null, 1));
        _columnsTranslationPracticeCachedModel.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, 1));
        _columnsTranslationPracticeCachedModel.put("spelling", new TableInfo.Column("spelling", "TEXT", true, 0, null, 1));
        _columnsTranslationPracticeCachedModel.put("translationPracticeDirection", new TableInfo.Column("translationPracticeDirection", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTranslationPracticeCachedModel = new HashSet<>(0);
        final HashSet _indicesTranslationPracticeCachedModel = new HashSet<>(0);
        final TableInfo _infoTranslationPracticeCachedModel = new TableInfo("TranslationPracticeCachedModel", _columnsTranslationPracticeCachedModel, _foreignKeysTranslationPracticeCachedModel, _indicesTranslationPracticeCachedModel);
        final TableInfo _existingTranslationPracticeCachedModel = TableInfo.read(db, "TranslationPracticeCachedModel");
        if (!_infoTranslationPracticeCachedModel.equals(_existingTranslationPracticeCachedModel)) {
            return new RoomOpenHelper.ValidationResult(false, "TranslationPracticeCachedModel(com.daldano.data.room.models.TranslationPracticeCachedModel).\n"
                    + " Expected:\n" + _infoTranslationPracticeCachedModel + "\n"
                    + " Found:\n" + _existingTranslationPracticeCachedModel);
        }
        // Sixteen columns, all with notNull true, matching a DDL where every column is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTranslationSentenceModel = new HashMap<String, TableInfo.Column>(16);
        _columnsTranslationSentenceModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTranslationSentenceModel.put("wordId", new TableInfo.Column("wordId", "INTEGER", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("translationId", new TableInfo.Column("translationId", "INTEGER", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("writing", new TableInfo.Column("writing", "TEXT", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("translation", new TableInfo.Column("translation", "TEXT", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("wrongSpellings", new TableInfo.Column("wrongSpellings", "TEXT", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("taskSpellings", new TableInfo.Column("taskSpellings", "TEXT", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("task", new TableInfo.Column("task", "TEXT", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("soundUrl", new TableInfo.Column("soundUrl", "TEXT", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("alternativeTranslations", new TableInfo.Column("alternativeTranslations", "TEXT", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("finishedCount", new TableInfo.Column("finishedCount", "INTEGER", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("insertWordTask", new TableInfo.Column("insertWordTask", "TEXT", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("constructorTask", new TableInfo.Column("constructorTask", "TEXT", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("constructorAudioTask", new TableInfo.Column("constructorAudioTask", "TEXT", true, 0, null, 1));
        _columnsTranslationSentenceModel.put("constructorInverseTask", new TableInfo.Column("constructorInverseTask", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTranslationSentenceModel = new HashSet<>(0);
        final HashSet _indicesTranslationSentenceModel = new HashSet<>(0);
        final TableInfo _infoTranslationSentenceModel = new TableInfo("TranslationSentenceModel", _columnsTranslationSentenceModel, _foreignKeysTranslationSentenceModel, _indicesTranslationSentenceModel);
        final TableInfo _existingTranslationSentenceModel = TableInfo.read(db, "TranslationSentenceModel");
        if (!_infoTranslationSentenceModel.equals(_existingTranslationSentenceModel)) {
            return new RoomOpenHelper.ValidationResult(false, "TranslationSentenceModel(com.daldano.data.room.models.TranslationSentenceModel).\n"
                    + " Expected:\n" + _infoTranslationSentenceModel + "\n"
                    + " Found:\n" + _existingTranslationSentenceModel);
        }
        // Four columns; the two flags carry default "0" to match the DDL.
        final HashMap<String, TableInfo.Column> _columnsDailyFlagsModel = new HashMap<String, TableInfo.Column>(4);
        _columnsDailyFlagsModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDailyFlagsModel.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsDailyFlagsModel.put("isAnimatedAdditionalTaskCompleted", new TableInfo.Column("isAnimatedAdditionalTaskCompleted", "INTEGER", true, 0, "0", 1));
        _columnsDailyFlagsModel.put("isAdditionalAutoExpandTracked", new TableInfo.Column("isAdditionalAutoExpandTracked", "INTEGER", true, 0, "0", 1));
        final HashSet _foreignKeysDailyFlagsModel = new HashSet<>(0);
        final HashSet _indicesDailyFlagsModel = new HashSet<>(0);
        final TableInfo _infoDailyFlagsModel = new TableInfo("DailyFlagsModel", _columnsDailyFlagsModel, _foreignKeysDailyFlagsModel, _indicesDailyFlagsModel);
        final TableInfo _existingDailyFlagsModel = TableInfo.read(db, "DailyFlagsModel");
        if (!_infoDailyFlagsModel.equals(_existingDailyFlagsModel)) {
            return new RoomOpenHelper.ValidationResult(false, "DailyFlagsModel(com.daldano.data.room.models.DailyFlagsModel).\n"
                    + " Expected:\n" + _infoDailyFlagsModel + "\n"
                    + " Found:\n" + _existingDailyFlagsModel);
        }
        // The key is TEXT here, unlike most tables, so a type given as INTEGER would fail even
        // with the same name and position.
        final HashMap<String, TableInfo.Column> _columnsAiDialogCategoryModel = new HashMap<String, TableInfo.Column>(2);
        _columnsAiDialogCategoryModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAiDialogCategoryModel.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAiDialogCategoryModel = new HashSet<>(0);
        final HashSet _indicesAiDialogCategoryModel = new HashSet<>(0);
        final TableInfo _infoAiDialogCategoryModel = new TableInfo("AiDialogCategoryModel", _columnsAiDialogCategoryModel, _foreignKeysAiDialogCategoryModel, _indicesAiDialogCategoryModel);
        final TableInfo _existingAiDialogCategoryModel = TableInfo.read(db, "AiDialogCategoryModel");
        if (!_infoAiDialogCategoryModel.equals(_existingAiDialogCategoryModel)) {
            return new RoomOpenHelper.ValidationResult(false, "AiDialogCategoryModel(com.daldano.data.room.models.ai_dialog.AiDialogCategoryModel).\n"
                    + " Expected:\n" + _infoAiDialogCategoryModel + "\n"
                    + " Found:\n" + _existingAiDialogCategoryModel);
        }
        // Six columns; only isEnabled has a default.
        final HashMap<String, TableInfo.Column> _columnsAiDialogTopicModel = new HashMap<String, TableInfo.Column>(6);
        _columnsAiDialogTopicModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAiDialogTopicModel.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
        _columnsAiDialogTopicModel.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", true, 0, null, 1));
        _columnsAiDialogTopicModel.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsAiDialogTopicModel.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, 1));
        // Default "1" mirrors DEFAULT 1 in the DDL; it is the only default in the schema that is
        // not 0 or the sublevel literal.
        _columnsAiDialogTopicModel.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, "1", 1));
        final HashSet _foreignKeysAiDialogTopicModel = new HashSet<>(0);
        final HashSet _indicesAiDialogTopicModel = new HashSet<>(0);
        final TableInfo _infoAiDialogTopicModel = new TableInfo("AiDialogTopicModel", _columnsAiDialogTopicModel, _foreignKeysAiDialogTopicModel, _indicesAiDialogTopicModel);
        final TableInfo _existingAiDialogTopicModel = TableInfo.read(db, "AiDialogTopicModel");
        if (!_infoAiDialogTopicModel.equals(_existingAiDialogTopicModel)) {
            return new RoomOpenHelper.ValidationResult(false, "AiDialogTopicModel(com.daldano.data.room.models.ai_dialog.AiDialogTopicModel).\n"
                    + " Expected:\n" + _infoAiDialogTopicModel + "\n"
                    + " Found:\n" + _existingAiDialogTopicModel);
        }
        // Nine columns keyed by the TEXT scenario column at position 1.
        final HashMap<String, TableInfo.Column> _columnsAiDialogScenarioModel = new HashMap<String, TableInfo.Column>(9);
        _columnsAiDialogScenarioModel.put("scenario", new TableInfo.Column("scenario", "TEXT", true, 1, null, 1));
        _columnsAiDialogScenarioModel.put("conversationId", new TableInfo.Column("conversationId", "INTEGER", true, 0, null, 1));
        _columnsAiDialogScenarioModel.put("aiCharacterName", new TableInfo.Column("aiCharacterName", "TEXT", true, 0, null, 1));
        _columnsAiDialogScenarioModel.put("aiCharacterNameTranslation", new TableInfo.Column("aiCharacterNameTranslation", "TEXT", true, 0, null, 1));
        _columnsAiDialogScenarioModel.put("aiCharacterRole", new TableInfo.Column("aiCharacterRole", "TEXT", true, 0, null, 1));
        _columnsAiDialogScenarioModel.put("aiCharacterRoleTranslation", new TableInfo.Column("aiCharacterRoleTranslation", "TEXT", true, 0, null, 1));
        _columnsAiDialogScenarioModel.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsAiDialogScenarioModel.put("tasks", new TableInfo.Column("tasks", "TEXT", true, 0, null, 1));
        _columnsAiDialogScenarioModel.put("isStarted", new TableInfo.Column("isStarted", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAiDialogScenarioModel = new HashSet<>(0);
        final HashSet _indicesAiDialogScenarioModel = new HashSet<>(0);
        final TableInfo _infoAiDialogScenarioModel = new TableInfo("AiDialogScenarioModel", _columnsAiDialogScenarioModel, _foreignKeysAiDialogScenarioModel, _indicesAiDialogScenarioModel);
        final TableInfo _existingAiDialogScenarioModel = TableInfo.read(db, "AiDialogScenarioModel");
        if (!_infoAiDialogScenarioModel.equals(_existingAiDialogScenarioModel)) {
            return new RoomOpenHelper.ValidationResult(false, "AiDialogScenarioModel(com.daldano.data.room.models.ai_dialog.AiDialogScenarioModel).\n"
                    + " Expected:\n" + _infoAiDialogScenarioModel + "\n"
                    + " Found:\n" + _existingAiDialogScenarioModel);
        }
        // Reached only when all fourteen tables matched; the message is null because Room's open
        // helper reads it only for an invalid result.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
