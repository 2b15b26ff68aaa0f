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
                    ListPresenterHolder aiDialogDao = (ListPresenterHolder) target;
                    Database database = (Database) value;
                    aiDialogDao.getClass();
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
                            DateConverter dateConverter = aiDialogDao.mutex;
                            // A null tasks column throws NullPointerException; the column must
                            // hold JSON.
                            itemList.getClass();
                            Object fromJson = ((Gson) dateConverter.target).fromJson(itemList, new FaListTypeToken());
                            // A stored JSON null parses to null with Gson and also fails here, not
                            // as an empty list.
                            fromJson.getClass();
                            List tasks = (List) fromJson;
                            boolean isStarted;
                            // Truncated to int first, then any nonzero value counts as started;
                            // e.g. 4294967296 becomes 0 and reads as not started.
                            if ((int) c.getLong(startedIndex) == 0) {
                                isStarted = false;
                            } else {
                                isStarted = cacheNonNull;
                            }
                            return new AiDialogScenarioModel(conversation, scenarioId, characterName, characterNameTranslation, characterRole, characterRoleTranslation, avatar, tasks, isStarted);
                        }
                        return null;
                    } finally {
                        // The cursor is closed on every path, including the null return and any
                        // exception.
                        c.close();
                    }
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
                            // A null misspellings column throws in parseList.
                            return new SttMisspellingModel(miscId, (List) databaseHolder.converters.parseList(misspellings));
                        }
                        return null;
                    } finally {
                        c2.close();
                    }
                case 4:
                    BaseMvpDialogFragment dialogFragment = (WordDetailsPagerDialogFragment) target;
                    WordErrorDialog.WordErrorType errorType2 = (WordErrorDialog.WordErrorType) value;
                    errorType2.getClass();
                    WordDetailsPresenter presenter = (WordDetailsPresenter) dialogFragment.getPresenter();
                    presenter.getClass();
                    // Same flow as case 1, but for the word details dialog, with MultiTask variant
                    // 4.
                    Disposable subscription42 = presenter.repository.remoteDataSource.sendWordReport(id, errorType2.name().toLowerCase(java.util.Locale.ROOT)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> { }, Throwable::printStackTrace);
                    presenter.disposables.add(subscription42);
                    WordDetailsPagerDialogFragment fragment = presenter.view;
                    if (fragment != null) {
                        DialogUtils.showAlertDialog(DialogUtils.variantFour, fragment.requireContext(), fragment.getString(com.engbright.R.string.thank_you) + " " + fragment.getString(com.engbright.R.string.review_sent), null, fragment.getString(com.engbright.R.string.perfect_screen_result), null, null, null, null, 2032);
                    }
                    return Unit.INSTANCE;
                default:
                    // case 3
                    SimilarWordDao similarWordDao = (SimilarWordDao) target;
                    Database database3 = (Database) value;
                    similarWordDao.getClass();
                    Cursor2 c3 = database3.prepare("SELECT * FROM SimilarWordModel WHERE id = ?");
                    try {
                        c3.bindLong(1, id);
                        int idIndex2 = CursorColumns.indexOf(c3, "id");
                        int optionsIndex = CursorColumns.indexOf(c3, "options");
                        if (c3.step()) {
                            long wordId = c3.getLong(idIndex2);
                            String options = c3.isNull(optionsIndex) ? null : c3.getText(optionsIndex);
                            DateConverter dateConverter2 = similarWordDao.cache;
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
