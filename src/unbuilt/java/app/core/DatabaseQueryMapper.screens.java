// The screens' lambdas of the R8-merged class DatabaseQueryMapper (word error reports of the choose
// words screen and the word details dialog, the sentence reads by id): they go
// back into DatabaseQueryMapper when those screens come in. Out of the build.
package app.core;

import com.daldano.presentation.base.BaseMvpDialogFragment;
import com.daldano.presentation.base.BaseMvpFragment;
import com.daldano.presentation.choose_words.ChooseWordsFragment;
import com.daldano.presentation.progress.word_list.dialog_word_error.WordErrorDialog;
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;
import com.google.gson.Gson;

import java.util.List;

import kotlin.Unit;

class DatabaseQueryMapperScreenParts {

    // From DatabaseQueryMapper.invoke (its cases 0 and 3 stay in DatabaseQueryMapper):
    public final Object invoke(Object value) {
        // Everything thrown in either branch is caught below and handed to rethrow. That includes
        // a ClassCastException from a wrong target or value type and a NullPointerException from
        // the getClass null checks.
        try {
            // caseIndex, id and target are read from the instance once. target is a
            // ChooseWordsFragment for case 1 and a TranslationSentenceDao for the default branch,
            // while value is the argument the lambda was invoked with.
            int caseIndex = this.caseIndex;
            boolean cacheNonNull = true;
            long id = this.id;
            Object target = this.target;
            switch (caseIndex) {
                case 1:
                    // Case 1 reports a word error: value is the WordErrorType picked by the user
                    // and id is the word being reported.
                    BaseMvpFragment fragment = (ChooseWordsFragment) target;
                    WordErrorDialog.WordErrorType type = (WordErrorDialog.WordErrorType) value;
                    // Calling getClass on type acts as a null check, so a null type throws
                    // NullPointerException here, before anything is sent.
                    type.getClass();
                    // The presenter must be a FragmentRewind, and the getClass call that follows
                    // throws if getPresenter returned null.
                    FragmentRewind rewind = (FragmentRewind) fragment.getPresenter();
                    rewind.getClass();
                    // The report is sent on the io scheduler, observed on the scheduler from
                    // Schedulers2, and its subscription is kept in disposables.
                    Disposable subscription41 = rewind.pageStore.remoteDataSource.sendWordReport(id, type).subscribeOn(Schedulers.io).observeOn(Schedulers2.getScheduler()).subscribe(new MultiTask(rewind, id, type, 0), ChooseWordsReportErrorHandler.INSTANCE);
                    // The success path goes to MultiTask, built from the presenter, id and type.
                    // Because the chain runs on another scheduler, an error in the report stream
                    // goes to ChooseWordsReportErrorHandler and never reaches the catch below.
                    rewind.disposables.add(subscription41);
                    // The thank-you dialog appears right after subscribing, without waiting for
                    // the report, and only when the presenter has a view.
                    ChooseWordsView view5 = (ChooseWordsView) rewind.view;
                    // rewind.view is read right after subscribing, not when the report completes,
                    // so a presenter with no view shows nothing but the report is still sent.
                    if (view5 != null) {
                        // The view is cast back to ChooseWordsFragment, and requireContext throws
                        // IllegalStateException if that fragment is not attached.
                        ChooseWordsFragment chooseWordsFragment = (ChooseWordsFragment) view5;
                        // The message joins the thank_you and review_sent strings with one space,
                        // and perfect_screen_result is the button label; the remaining action
                        // arguments are all null.
                        DialogUtils.showAlertDialog(DialogUtils.variantFour, chooseWordsFragment.requireContext(), chooseWordsFragment.getString(com.engbright.R.string.thank_you) + " " + chooseWordsFragment.getString(com.engbright.R.string.review_sent), null, chooseWordsFragment.getString(com.engbright.R.string.perfect_screen_result), null, null, null, null, 2032);
                    }
                    // Case 1 returns Unit.INSTANCE, the value of a Kotlin function with no result,
                    // whereas the default branch returns a row model or null.
                    return Unit.INSTANCE;
                default:
                    // Every caseIndex other than 0 to 4 reaches this branch.
                    TranslationSentenceDao dao = (TranslationSentenceDao) target;
                    Database database4 = (Database) value;
                    // dao.cache serves two roles: its parseList turns the list columns into
                    // List<String>, and its target field holds the Gson instance that decodes the
                    // four task columns.
                    DateConverter dateConverter3 = dao.cache;
                    Gson gson = (Gson) dateConverter3.target;
                    // A statement is prepared on every call and is always closed in the finally
                    // below.
                    Cursor2 c4 = database4.prepare("SELECT * FROM TranslationSentenceModel WHERE id = ?");
                    try {
                        // The id the lambda was created with fills the single placeholder.
                        c4.bindLong(1, id);
                        // Every column index is resolved by name before the row is read, so the
                        // reads below do not depend on the column order of the table.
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
                        // Only the first row returned by step is read; when no row has this id the
                        // method returns null instead of throwing.
                        if (c4.step()) {
                            long sentenceId = c4.getLong(idIndex2);
                            long wordId2 = c4.getLong(wordIdIndex);
                            long translationId = c4.getLong(translationIdIndex);
                            // Text columns are null-checked before getText, so a NULL writing,
                            // translation, task or soundUrl reaches the model as null.
                            String writing = c4.isNull(writingIndex) ? null : c4.getText(writingIndex);
                            String translation = c4.isNull(translationIndex) ? null : c4.getText(translationIndex);
                            // difficulty and finishedCount are truncated from long to int.
                            int difficulty = (int) c4.getLong(difficultyIndex);
                            // A NULL list column is passed to parseList as null, and the model
                            // receives whatever parseList returns for it.
                            List<String> wrongSpellings = dateConverter3.parseList(c4.isNull(wrongSpellingsIndex) ? null : c4.getText(wrongSpellingsIndex));
                            List<String> taskSpellings = dateConverter3.parseList(c4.isNull(taskSpellingsIndex) ? null : c4.getText(taskSpellingsIndex));
                            String sentenceTask = c4.isNull(taskIndex) ? null : c4.getText(taskIndex);
                            String soundUrl = c4.isNull(soundUrlIndex) ? null : c4.getText(soundUrlIndex);
                            List<String> alternativeTranslations = dateConverter3.parseList(c4.isNull(alternativeTranslationsIndex) ? null : c4.getText(alternativeTranslationsIndex));
                            // For example, a stored finishedCount of 4294967301 reads as 5,
                            // because the cast keeps only the low 32 bits.
                            int finishedCount = (int) c4.getLong(finishedCountIndex);
                            String insertWordTaskJson = c4.isNull(insertWordTaskIndex) ? null : c4.getText(insertWordTaskIndex);
                            // Each of the four task columns must hold JSON that parses to a
                            // non-null object, or the whole read throws.
                            insertWordTaskJson.getClass();
                            // Each task column has its own TypeToken subclass, which tells Gson
                            // what type to build. The result is null-checked before the cast, so a
                            // column holding the JSON literal null fails that check too.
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
                            // The arguments follow the column order above, with the four decoded
                            // tasks last.
                            return new TranslationSentenceModel(sentenceId, wordId2, translationId, writing, translation, difficulty, wrongSpellings, taskSpellings, sentenceTask, soundUrl, alternativeTranslations, finishedCount, insertWordTask, constructorTask, constructorAudioTask, constructorInverseTask);
                        }
                        return null;
                    } finally {
                        // Closing in finally frees the statement whether the read returns a model,
                        // returns null or throws partway through the JSON decoding.
                        c4.close();
                    }
            }
        } catch (Throwable throwable) {
            // The null after rethrow is returned only if rethrow itself returns normally.
            rethrow(throwable);
            return null;
        }
    }
}
