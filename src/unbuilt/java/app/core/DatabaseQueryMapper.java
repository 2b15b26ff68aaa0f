package app.core;

import com.daldano.presentation.base.BaseMvpDialogFragment;
import com.daldano.presentation.base.BaseMvpFragment;
import com.daldano.presentation.choose_words.ChooseWordsFragment;
import com.daldano.presentation.progress.word_list.dialog_word_error.WordErrorDialog;
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;
import com.google.gson.Gson;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 for five cases picked by caseIndex: row reads by id for 0, 2, 3 and default, word
 * error reports for 1 and 4.
 */
public final class DatabaseQueryMapper implements Function1 {
    public final int caseIndex;
    public final Object target;
    public final long id;

    /**
     * caseIndex fixes the required types of target and value; id is the bound query parameter or
     * the reported word id.
     */
    public DatabaseQueryMapper(Object target, long id, int i) {
        this.caseIndex = i;
        this.target = target;
        this.id = id;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            int caseIndex = this.caseIndex;
            boolean cacheNonNull = true;
            long id = this.id;
            Object target = this.target;
            switch (caseIndex) {
                case 0:
                    OptionProvider optionProvider = (OptionProvider) target;
                    Database database = (Database) value;
                    optionProvider.getClass();
                    // Only the first matching row is read; when there is no row, null is returned.
                    Cursor2 c = database.prepare("SELECT * FROM AiDialogScenarioModel WHERE conversationId = ?");
                    try {
                        // Index 1 binds the single ? placeholder.
                        c.bindLong(1, id);
                        // Columns are found by name, so the table's column order does not matter;
                        // conversationIndex holds the scenario column and scenarioIdIndex the
                        // conversationId column.
                        int conversationIndex = CursorColumns.indexOf(c, "scenario");
                        int scenarioIdIndex = CursorColumns.indexOf(c, "conversationId");
                        int characterNameIndex = CursorColumns.indexOf(c, "aiCharacterName");
                        int characterNameTranslationIndex = CursorColumns.indexOf(c, "aiCharacterNameTranslation");
                        int characterRoleIndex = CursorColumns.indexOf(c, "aiCharacterRole");
                        int characterRoleTranslationIndex = CursorColumns.indexOf(c, "aiCharacterRoleTranslation");
                        int avatarIndex = CursorColumns.indexOf(c, "avatar");
                        int tasksIndex = CursorColumns.indexOf(c, "tasks");
                        int startedIndex = CursorColumns.indexOf(c, "isStarted");
                        if (c.step()) {
                            String conversation = c.isNull(conversationIndex) ? null : c.getText(conversationIndex);
                            long scenarioId = c.getLong(scenarioIdIndex);
                            String characterName = c.isNull(characterNameIndex) ? null : c.getText(characterNameIndex);
                            String characterNameTranslation = c.isNull(characterNameTranslationIndex) ? null : c.getText(characterNameTranslationIndex);
                            String characterRole = c.isNull(characterRoleIndex) ? null : c.getText(characterRoleIndex);
                            String characterRoleTranslation = c.isNull(characterRoleTranslationIndex) ? null : c.getText(characterRoleTranslationIndex);
                            String avatar = c.isNull(avatarIndex) ? null : c.getText(avatarIndex);
                            String itemList = c.isNull(tasksIndex) ? null : c.getText(tasksIndex);
                            DateConverter dateConverter = optionProvider.mutex;
                            // A null tasks column throws NullPointerException; the column must
                            // hold JSON.
                            itemList.getClass();
                            Object fromJson = ((Gson) dateConverter.target).fromJson(itemList, new FaListTypeToken());
                            // A stored JSON null parses to null with Gson and also fails here, not
                            // as an empty list.
                            fromJson.getClass();
                            List<String> tasks = (List) fromJson;
                            boolean isStarted;
                            // Truncated to int first, then any nonzero value counts as started;
                            // e.g. 4294967296 becomes 0 and reads as not started.
                            if ((int) c.getLong(startedIndex) == 0) {
                                isStarted = false;
                            } else {
                                isStarted = cacheNonNull;
                            }
                            return new AiDialogSttBundle(conversation, scenarioId, characterName, characterNameTranslation, characterRole, characterRoleTranslation, avatar, tasks, isStarted);
                        }
                        return null;
                    } finally {
                        // The cursor is closed on every path, including the null return and any
                        // exception.
                        c.close();
                    }
                case 1:
                    BaseMvpFragment fragment = (ChooseWordsFragment) target;
                    WordErrorDialog.WordErrorType type = (WordErrorDialog.WordErrorType) value;
                    type.getClass();
                    FragmentRewind rewind = (FragmentRewind) fragment.getPresenter();
                    rewind.getClass();
                    // The report is sent on the io scheduler, observed on the scheduler from
                    // Schedulers2, and its subscription is kept in disposables.
                    Disposable subscription41 = rewind.pageStore.remoteDataSource.sendWordReport(id, type).subscribeOn(Schedulers.io).observeOn(Schedulers2.getScheduler()).subscribe(new MultiTask(rewind, id, type, 0), ChooseWordsReportErrorHandler.INSTANCE);
                    rewind.disposables.add(subscription41);
                    // The thank-you dialog appears right after subscribing, without waiting for
                    // the report, and only when the presenter has a view.
                    ChooseWordsView view5 = (ChooseWordsView) rewind.view;
                    if (view5 != null) {
                        ChooseWordsFragment chooseWordsFragment = (ChooseWordsFragment) view5;
                        DialogUtils.showAlertDialog(DialogUtils.variantFour, chooseWordsFragment.requireContext(), chooseWordsFragment.getString(com.engbright.R.string.thank_you) + " " + chooseWordsFragment.getString(com.engbright.R.string.review_sent), null, chooseWordsFragment.getString(com.engbright.R.string.perfect_screen_result), null, null, null, null, 2032);
                    }
                    return Unit.INSTANCE;
                case 2:
                    DatabaseHolder databaseHolder = (DatabaseHolder) target;
                    Database database2 = (Database) value;
                    databaseHolder.getClass();
                    Cursor2 c2 = database2.prepare("SELECT * FROM SttMisspellingModel WHERE id = ? ");
                    try {
                        c2.bindLong(1, id);
                        int idIndex = CursorColumns.indexOf(c2, "id");
                        int misspellingsIndex = CursorColumns.indexOf(c2, "misspellings");
                        if (c2.step()) {
                            long miscId = c2.getLong(idIndex);
                            String misspellings = c2.isNull(misspellingsIndex) ? null : c2.getText(misspellingsIndex);
                            // A null misspellings column is handed to parseList as null.
                            return new SttMisspellingModel(miscId, databaseHolder.converters.parseList(misspellings));
                        }
                        return null;
                    } finally {
                        c2.close();
                    }
                case 3:
                    DatabaseHolder2 dbHolder = (DatabaseHolder2) target;
                    Database database3 = (Database) value;
                    dbHolder.getClass();
                    Cursor2 c3 = database3.prepare("SELECT * FROM SimilarWordModel WHERE id = ?");
                    try {
                        c3.bindLong(1, id);
                        int idIndex2 = CursorColumns.indexOf(c3, "id");
                        int optionsIndex = CursorColumns.indexOf(c3, "options");
                        if (c3.step()) {
                            long wordId = c3.getLong(idIndex2);
                            String options = c3.isNull(optionsIndex) ? null : c3.getText(optionsIndex);
                            DateConverter dateConverter2 = dbHolder.cache;
                            // A null options column, or JSON null, throws instead of giving an
                            // empty list.
                            options.getClass();
                            Object fromJson2 = ((Gson) dateConverter2.target).fromJson(options, new OptionListTypeToken());
                            fromJson2.getClass();
                            return new SimilarWordModel(wordId, (List) fromJson2);
                        }
                        return null;
                    } finally {
                        c3.close();
                    }
                case 4:
                    BaseMvpDialogFragment dialogFragment = (WordDetailsPagerDialogFragment) target;
                    WordErrorDialog.WordErrorType errorType2 = (WordErrorDialog.WordErrorType) value;
                    errorType2.getClass();
                    IntegerArrayAdapter rewind2 = (IntegerArrayAdapter) dialogFragment.getPresenter();
                    rewind2.getClass();
                    // Same flow as case 1, but for the word details dialog, with MultiTask variant
                    // 4.
                    Disposable subscription42 = rewind2.repository.remoteDataSource.sendWordReport(id, errorType2).subscribeOn(Schedulers.io).observeOn(Schedulers2.getScheduler()).subscribe(new MultiTask(rewind2, id, errorType2, 4), WordDetailsReportErrorHandler.INSTANCE);
                    rewind2.disposables.add(subscription42);
                    WordDetailsView view52 = (WordDetailsView) rewind2.view;
                    if (view52 != null) {
                        WordDetailsPagerDialogFragment f2 = (WordDetailsPagerDialogFragment) view52;
                        DialogUtils.showAlertDialog(DialogUtils.variantFour, f2.requireContext(), f2.getString(com.engbright.R.string.thank_you) + " " + f2.getString(com.engbright.R.string.review_sent), null, f2.getString(com.engbright.R.string.perfect_screen_result), null, null, null, null, 2032);
                    }
                    return Unit.INSTANCE;
                default:
                    // Every caseIndex other than 0 to 4 reaches this branch.
                    TranslationSentenceDao dao = (TranslationSentenceDao) target;
                    Database database4 = (Database) value;
                    DateConverter dateConverter3 = dao.cache;
                    Gson gson = (Gson) dateConverter3.target;
                    Cursor2 c4 = database4.prepare("SELECT * FROM TranslationSentenceModel WHERE id = ?");
                    try {
                        c4.bindLong(1, id);
                        int idIndex2 = CursorColumns.indexOf(c4, "id");
                        int wordIdIndex = CursorColumns.indexOf(c4, "wordId");
                        int translationIdIndex = CursorColumns.indexOf(c4, "translationId");
                        int writingIndex = CursorColumns.indexOf(c4, "writing");
                        int translationIndex = CursorColumns.indexOf(c4, "translation");
                        int difficultyIndex = CursorColumns.indexOf(c4, "difficulty");
                        int wrongSpellingsIndex = CursorColumns.indexOf(c4, "wrongSpellings");
                        int taskSpellingsIndex = CursorColumns.indexOf(c4, "taskSpellings");
                        int taskIndex = CursorColumns.indexOf(c4, "task");
                        int soundUrlIndex = CursorColumns.indexOf(c4, "soundUrl");
                        int alternativeTranslationsIndex = CursorColumns.indexOf(c4, "alternativeTranslations");
                        int finishedCountIndex = CursorColumns.indexOf(c4, "finishedCount");
                        int insertWordTaskIndex = CursorColumns.indexOf(c4, "insertWordTask");
                        int constructorTaskIndex = CursorColumns.indexOf(c4, "constructorTask");
                        int constructorAudioTaskIndex = CursorColumns.indexOf(c4, "constructorAudioTask");
                        int constructorInverseTaskIndex = CursorColumns.indexOf(c4, "constructorInverseTask");
                        if (c4.step()) {
                            long sentenceId = c4.getLong(idIndex2);
                            long wordId2 = c4.getLong(wordIdIndex);
                            long translationId = c4.getLong(translationIdIndex);
                            String writing = c4.isNull(writingIndex) ? null : c4.getText(writingIndex);
                            String translation = c4.isNull(translationIndex) ? null : c4.getText(translationIndex);
                            // difficulty and finishedCount are truncated from long to int.
                            int difficulty = (int) c4.getLong(difficultyIndex);
                            List<String> wrongSpellings = dateConverter3.parseList(c4.isNull(wrongSpellingsIndex) ? null : c4.getText(wrongSpellingsIndex));
                            List<String> taskSpellings = dateConverter3.parseList(c4.isNull(taskSpellingsIndex) ? null : c4.getText(taskSpellingsIndex));
                            String sentenceTask = c4.isNull(taskIndex) ? null : c4.getText(taskIndex);
                            String soundUrl = c4.isNull(soundUrlIndex) ? null : c4.getText(soundUrlIndex);
                            List<String> alternativeTranslations = dateConverter3.parseList(c4.isNull(alternativeTranslationsIndex) ? null : c4.getText(alternativeTranslationsIndex));
                            int finishedCount = (int) c4.getLong(finishedCountIndex);
                            String insertWordTaskJson = c4.isNull(insertWordTaskIndex) ? null : c4.getText(insertWordTaskIndex);
                            // Each of the four task columns must hold JSON that parses to a
                            // non-null object, or the whole read throws.
                            insertWordTaskJson.getClass();
                            Object insertWordTaskObject = gson.fromJson(insertWordTaskJson, new InsertWordTaskTypeToken());
                            insertWordTaskObject.getClass();
                            InsertWordTask insertWordTask = (InsertWordTask) insertWordTaskObject;
                            String constructorTaskJson = c4.isNull(constructorTaskIndex) ? null : c4.getText(constructorTaskIndex);
                            constructorTaskJson.getClass();
                            Object constructorTaskObject = gson.fromJson(constructorTaskJson, new JsonTypeToken());
                            constructorTaskObject.getClass();
                            ConstructorTask constructorTask = (ConstructorTask) constructorTaskObject;
                            String constructorAudioTaskJson = c4.isNull(constructorAudioTaskIndex) ? null : c4.getText(constructorAudioTaskIndex);
                            constructorAudioTaskJson.getClass();
                            Object constructorAudioTaskObject = gson.fromJson(constructorAudioTaskJson, new ResultTypeToken());
                            constructorAudioTaskObject.getClass();
                            ConstructorAudioTask constructorAudioTask = (ConstructorAudioTask) constructorAudioTaskObject;
                            String constructorInverseTaskJson = c4.isNull(constructorInverseTaskIndex) ? null : c4.getText(constructorInverseTaskIndex);
                            constructorInverseTaskJson.getClass();
                            Object constructorInverseTaskObject = gson.fromJson(constructorInverseTaskJson, new ConstructorInverseTaskTypeToken());
                            constructorInverseTaskObject.getClass();
                            ConstructorInverseTask constructorInverseTask = (ConstructorInverseTask) constructorInverseTaskObject;
                            return new TranslationSentenceModel(sentenceId, wordId2, translationId, writing, translation, difficulty, wrongSpellings, taskSpellings, sentenceTask, soundUrl, alternativeTranslations, finishedCount, insertWordTask, constructorTask, constructorAudioTask, constructorInverseTask);
                        }
                        return null;
                    } finally {
                        c4.close();
                    }
            }
        } catch (Throwable throwable) {
            // Every failure, checked or not, is rethrown unchanged; the null return after it is
            // never reached.
            rethrow(throwable);
            return null;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable escapes without a ClassCastException.
        throw (T) thrown;
    }
}
