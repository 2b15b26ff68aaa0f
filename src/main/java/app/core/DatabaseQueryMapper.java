/*
 * Runs one of several lookups chosen by caseIndex, pairing the stored target and id with the
 * argument that invoke receives. The query cases take a Database, prepare a statement bound to id,
 * and read at most the first row into a model. They return null when there is no row, and each
 * closes its cursor in finally. Case 4 instead takes a word error type, sends a report for id
 * through the presenter's repository and shows a thank-you alert. Any throwable is rethrown
 * unchanged through rethrow.
 */
package app.core;

import com.daldano.presentation.base.BaseMvpDialogFragment;
import com.daldano.presentation.progress.word_list.dialog_word_error.WordErrorDialog;
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 for cases picked by caseIndex: row reads by id, 0 the AI dialog scenario (by
 * conversation id), 2 a word's speech-recognition misspellings, 3 the similar words. Its other cases wait in DatabaseQueryMapper.screens.java.
 */
public final class DatabaseQueryMapper implements Function1 {
    /**
     * Values other than 0, 2 and 4 all reach the similar-word query in the default branch.
     */
    public final int caseIndex;
    /**
     * Its expected type depends on caseIndex: ListPresenterHolder for 0, DatabaseHolder for 2,
     * WordDetailsPagerDialogFragment for 4 and SimilarWordDao otherwise. A mismatch throws
     * ClassCastException in invoke.
     */
    public final Object target;
    /**
     * Bound as the query's only parameter, or sent as the reported word's id in case 4.
     */
    public final long id;

    public DatabaseQueryMapper(Object target, long id, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.id = id;
    }

    /**
     * value is a Database in the query cases and a WordErrorType in case 4. The result is a model,
     * null or Unit.
     */
    @Override
    public final Object invoke(Object value) {
        // The outer catch covers every branch, so any failure, including one from a cursor close,
        // leaves through rethrow.
        try {
            int caseIndex = this.caseIndex;
            long id = this.id;
            Object target = this.target;
            switch (caseIndex) {
                case 0:
                    ListPresenterHolder aiDialogDao = (ListPresenterHolder) target;
                    Database database = (Database) value;
                    aiDialogDao.getClass();
                    Cursor2 cursor = database.prepare("SELECT * FROM AiDialogScenarioModel WHERE conversationId = ?");
                    try {
                        // Parameters are 1-based; 1 fills the single ? in the statement.
                        cursor.bindLong(1, id);
                        // Indices are looked up by column name, so the read does not depend on
                        // column order. conversationIndex points at the scenario column and
                        // scenarioIdIndex at conversationId, and the model receives them in that
                        // order.
                        int conversationIndex = CursorColumns.indexOf(cursor, "scenario");
                        int scenarioIdIndex = CursorColumns.indexOf(cursor, "conversationId");
                        int characterNameIndex = CursorColumns.indexOf(cursor, "aiCharacterName");
                        int characterNameTranslationIndex = CursorColumns.indexOf(cursor, "aiCharacterNameTranslation");
                        int characterRoleIndex = CursorColumns.indexOf(cursor, "aiCharacterRole");
                        int characterRoleTranslationIndex = CursorColumns.indexOf(cursor, "aiCharacterRoleTranslation");
                        int avatarIndex = CursorColumns.indexOf(cursor, "avatar");
                        int tasksIndex = CursorColumns.indexOf(cursor, "tasks");
                        int startedIndex = CursorColumns.indexOf(cursor, "isStarted");
                        // Only the first row is read; an unknown conversation id gives null.
                        if (cursor.step()) {
                            String conversation = cursor.isNull(conversationIndex) ? null : cursor.getText(conversationIndex);
                            long scenarioId = cursor.getLong(scenarioIdIndex);
                            String characterName = cursor.isNull(characterNameIndex) ? null : cursor.getText(characterNameIndex);
                            String characterNameTranslation = cursor.isNull(characterNameTranslationIndex) ? null : cursor.getText(characterNameTranslationIndex);
                            String characterRole = cursor.isNull(characterRoleIndex) ? null : cursor.getText(characterRoleIndex);
                            String characterRoleTranslation = cursor.isNull(characterRoleTranslationIndex) ? null : cursor.getText(characterRoleTranslationIndex);
                            String avatar = cursor.isNull(avatarIndex) ? null : cursor.getText(avatarIndex);
                            String itemList = cursor.isNull(tasksIndex) ? null : cursor.getText(tasksIndex);
                            // A null tasks column throws NullPointerException here, before Gson
                            // runs.
                            itemList.getClass();
                            // The holder's Gson parses the JSON text into a List using the type
                            // from FaListTypeToken.
                            Object parsedTasks = ((Gson) aiDialogDao.mutex.target).fromJson(itemList, new FaListTypeToken());
                            parsedTasks.getClass();
                            List tasks = (List) parsedTasks;
                            boolean isStarted;
                            // isStarted is stored as an integer: 0 reads as false, and any other
                            // value, such as 1, reads as true.
                            if ((int) cursor.getLong(startedIndex) == 0) {
                                isStarted = false;
                            } else {
                                isStarted = true;
                            }
                            return new AiDialogScenarioModel(conversation, scenarioId, characterName, characterNameTranslation, characterRole, characterRoleTranslation, avatar, tasks, isStarted);
                        }
                        return null;
                    } finally {
                        // Runs on every exit, including the null return and parse failures, so
                        // close() is called on each path.
                        cursor.close();
                    }
                case 2:
                    DatabaseHolder databaseHolder = (DatabaseHolder) target;
                    Database misspellingDatabase = (Database) value;
                    databaseHolder.getClass();
                    Cursor2 misspellingCursor = misspellingDatabase.prepare("SELECT * FROM SttMisspellingModel WHERE id = ? ");
                    try {
                        misspellingCursor.bindLong(1, id);
                        int idIndex = CursorColumns.indexOf(misspellingCursor, "id");
                        int misspellingsIndex = CursorColumns.indexOf(misspellingCursor, "misspellings");
                        if (misspellingCursor.step()) {
                            long miscId = misspellingCursor.getLong(idIndex);
                            String misspellings = misspellingCursor.isNull(misspellingsIndex) ? null : misspellingCursor.getText(misspellingsIndex);
                            // A null misspellings column throws in parseList.
                            return new SttMisspellingModel(miscId, (List) databaseHolder.converters.parseList(misspellings));
                        }
                        return null;
                    } finally {
                        misspellingCursor.close();
                    }
                case 4:
                    BaseMvpDialogFragment dialogFragment = (WordDetailsPagerDialogFragment) target;
                    WordErrorDialog.WordErrorType errorType = (WordErrorDialog.WordErrorType) value;
                    // Throws NullPointerException on a null error type before any request is made.
                    errorType.getClass();
                    WordDetailsPresenter presenter = (WordDetailsPresenter) dialogFragment.getPresenter();
                    presenter.getClass();
                    // The request runs on the io scheduler and reports back on the main thread;
                    // success does nothing and errors are only printed. The type is sent as its
                    // enum name lower-cased with Locale.ROOT, so a constant FOO_BAR is sent as
                    // foo_bar.
                    Disposable disposable = presenter.repository.remoteDataSource.sendWordReport(id, errorType.name().toLowerCase(java.util.Locale.ROOT)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> { }, Throwable::printStackTrace);
                    // Kept in the presenter's disposables so the request can be disposed together
                    // with the presenter's other work.
                    presenter.disposables.add(disposable);
                    WordDetailsPagerDialogFragment fragment = presenter.view;
                    // With no attached view the alert is skipped, though the report request has
                    // already been started.
                    if (fragment != null) {
                        // The message is the thank-you and review-sent strings joined by one
                        // space.
                        DialogUtils.showAlertDialog(DialogUtils.variantFour, fragment.requireContext(), fragment.getString(com.engbright.R.string.thank_you) + " " + fragment.getString(com.engbright.R.string.review_sent), null, fragment.getString(com.engbright.R.string.perfect_screen_result), null, null, null, null, 2032);
                    }
                    return Unit.INSTANCE;
                default:
                    // case 3
                    SimilarWordDao similarWordDao = (SimilarWordDao) target;
                    Database similarWordDatabase = (Database) value;
                    similarWordDao.getClass();
                    Cursor2 similarWordCursor = similarWordDatabase.prepare("SELECT * FROM SimilarWordModel WHERE id = ?");
                    try {
                        similarWordCursor.bindLong(1, id);
                        int wordIdIndex = CursorColumns.indexOf(similarWordCursor, "id");
                        int optionsIndex = CursorColumns.indexOf(similarWordCursor, "options");
                        if (similarWordCursor.step()) {
                            long wordId = similarWordCursor.getLong(wordIdIndex);
                            String options = similarWordCursor.isNull(optionsIndex) ? null : similarWordCursor.getText(optionsIndex);
                            // A null options column throws NullPointerException here instead of
                            // reaching Gson.
                            options.getClass();
                            // The dao's Gson turns the options JSON into a List using the type
                            // from OptionListTypeToken.
                            Object parsedOptions = ((Gson) similarWordDao.cache.target).fromJson(options, new OptionListTypeToken());
                            parsedOptions.getClass();
                            return new SimilarWordModel(wordId, (List) parsedOptions);
                        }
                        return null;
                    } finally {
                        similarWordCursor.close();
                    }
            }
        } catch (Throwable throwable) {
            // rethrow always throws, so the return below is never reached; Java still needs it on
            // a path that returns a value.
            rethrow(throwable);
            return null;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the object thrown is the
        // original one.
        throw (T) thrown;
    }
}
