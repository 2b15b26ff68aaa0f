/*
 * Robolectric tests that store five words in one topic, give some of them progress dated three
 * days back, and drive the fast-brain and problem-words trainings page by page with right answers.
 * answerRight reads the page the pager shows and finds the right answer by matching the task's
 * word id among its answers, so it works in whatever order the exercises and answers come.
 * fastBrainFromTheTab opens the fast-brain task from the tab and answers nine pages. The tests
 * then check the stored progress read back through the repository, the progress screen's arguments
 * and counts, and what back navigation reaches.
 */
package com.daldano.presentation.trainings;

import static com.daldano.presentation.trainings.TrainingTestSupport.indexOf;
import static com.daldano.presentation.trainings.TrainingTestSupport.page;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldano.presentation.main.SingleActivity;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import app.core.AppHelpers;
import app.core.VisitModel;
import app.core.ActionTrainingToAdditionalTrain;
import app.core.ChoiceOfTwoViewHolder;
import app.core.LearningProgressModel;
import app.core.PresentedScreen;
import app.core.ReadCarefullyViewHolder;
import com.daldano.presentation.education.TrainingTabTest;
import com.daldano.presentation.trainings.progress.TrainingProgressFragment;
import com.daldano.presentation.trainings.progress.TrainingProgressType;
import app.core.TaskModel;
import app.core.TrainingPlaces;
import app.core.TrainingSoundHolder;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The fast-brain and problem-words trainings and the fast-brain round, each to the screen its action names. */
@RunWith(RobolectricTestRunner.class)
public class TrainingRoundsTest {
    /**
     * A fresh one in each test; tearDown's reset removes its Rx hooks and stops its executor.
     */
    private TrainingTestSupport app;

    @Before
    public void setUp() {
        app = new TrainingTestSupport();
        app.insertWords(List.of(
                TrainingTestSupport.word(1, 7, "tree", "дерево"),
                TrainingTestSupport.word(2, 7, "house", "дом"),
                TrainingTestSupport.word(3, 7, "cat", "кошка"),
                TrainingTestSupport.word(4, 7, "dog", "собака"),
                TrainingTestSupport.word(5, 7, "sun", "солнце")));
        app.prefs("isListeningEnabled", false);
        app.prefs("isPronouncingEnabled", false);
    }

    @After
    public void tearDown() {
        app.reset();
    }

    /**
     * A word trained some days ago in everything but choice of two (fast brain's first exercise): in
     * repetition and on the fast-brain ladder, both due today.
     */
    private void learnedBefore(long id, long errors) {
        // Three days back is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms before now, computed in
        // long.
        Date before = new Date(System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000);
        // errors goes in as given, so a caller can store a word with a mistake already on it.
        app.db().getUserDao().insert(new LearningProgressModel(id, before, 0b1110, errors, 1, before, before, true, 1, before, false, false, 0, 0))
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Today's visit, which counts the day's words done. */
    private void visitToday() {
        // Dated by AppHelpers.getTodayAtThreeAm and inserted before the activity starts, so the
        // tab reads it from the start.
        app.db().getPhraseDao().insert(new VisitModel(0, AppHelpers.getTodayAtThreeAm(), null, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false))
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Handles four page kinds; any other page fails the test at once with the holder in the
     * message, so no page is ever skipped silently.
     */
    private void answerRight(NewBaseTrainingFragment<?, ?> fragment) {
        // Taken from the pager's inner RecyclerView at its current item; when no holder is bound
        // there it is null and falls to the AssertionError below.
        RecyclerView.ViewHolder page = page(fragment);
        // Read carefully offers no choice, so its action button alone moves on.
        if (page instanceof ReadCarefullyViewHolder) {
            ((ReadCarefullyViewHolder) page).binding.actionButton.performClick();
        } else if (page instanceof ChoiceOfTwoViewHolder) {
            ChoiceOfTwoViewHolder two = (ChoiceOfTwoViewHolder) page;
            TaskModel task = two.getPresenter().getState();
            // indexOf matches by word id, so the right button is clicked however the answers are
            // shuffled; a missing word gives -1 and get throws.
            two.getAnswerButtons().get(indexOf(task.getAnswers(), task.getWord())).performClick();
        } else if (page instanceof PresentedScreen) {
            PresentedScreen four = (PresentedScreen) page;
            TaskModel task = four.getPresenter().getState();
            ((View) four.answerLayouts().get(indexOf(task.getAnswers(), task.getWord()))).performClick();
        } else if (page instanceof TrainingSoundHolder) {
            TaskModel task = ((TrainingSoundHolder) page).getPresenter().getState();
            // Sound pages are answered by typing the word's text on the fragment's keyboard, which
            // shownTraining waited to be inflated.
            LearningTrainingTest.type(fragment.getBinding().keyboardView, task.getWord().text);
        } else {
            throw new AssertionError("page " + page);
        }
        // Lets the work the answer starts, and the move to the next page, finish before the next
        // call reads the page.
        app.settle();
    }

    /** The training tab's task with the given title. */
    private View taskRow(SingleActivity activity, String title) {
        // Searches the shown fragment's recyclerView, so the training tab must be the fragment
        // shown when this is called.
        return TrainingTabTest.row(app.shownFragment(activity).requireView().findViewById(R.id.recyclerView), title);
    }

    /** The day's fast brain from the training tab's task to the training progress it ends on. */
    private TrainingProgressFragment fastBrainFromTheTab(SingleActivity activity) {
        View task = taskRow(activity, "Fast brain");
        // The two words stored by learnedBefore are due and none is done yet, so the row reads
        // 0/2.
        assertEquals("Fast brain 0/2", TrainingTabTest.rowText(task));
        task.performClick();
        // shownTraining settles, reports speech ready and waits for the keyboard before any page
        // is answered.
        NewBaseTrainingFragment<?, ?> fragment = app.shownTraining(activity);
        assertEquals(R.id.fastBrainFragment, activity.navController.getCurrentDestination().getId());
        // The word list, then choice of two, both choice-of-four directions and the constructor.
        for (int i = 0; i < 9; i++) {
            // The word-list page plus four exercises for each of the two due words gives 1 + 4 × 2
            // = 9 answers; if the exercise set changes, this count breaks.
            answerRight(fragment);
        }
        assertEquals(R.id.trainingProgressFragment, activity.navController.getCurrentDestination().getId());
        return (TrainingProgressFragment) app.shownFragment(activity);
    }

    @Test
    public void theFastBrainTaskRunsFromTheTabToTheTrainingProgress() {
        learnedBefore(1, 0);
        learnedBefore(2, 0);
        visitToday();
        SingleActivity activity = app.startOnTrainingTab();
        TrainingProgressFragment progressScreen = fastBrainFromTheTab(activity);
        // The arguments name the kind of training the progress screen followed, which tells the
        // two progress screens apart.
        assertEquals(TrainingProgressType.TRAIN_WORDS, progressScreen.getArgs().getTrainingProgressType());
        // Read back through WordTaskRepository, so these are the values stored after the round.
        assertEquals(2, app.progress(1).repetitionFastBrainStep);
        assertEquals(2, app.progress(2).repetitionFastBrainStep);
        // Stored as 0b1110 by learnedBefore and read back as 0b1111: one more bit is set.
        assertEquals(0b1111, app.progress(2).trainingProgress);
        // Today's visit counts the two words: back on the tab, the task is done.
        assertEquals("2/2", progressScreen.getBinding().wordsCountText.getText().toString());
        progressScreen.getBinding().positiveButton.performClick();
        app.settle();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
        // The row is looked up again by title on the tab now shown.
        assertEquals("Fast brain 2/2", TrainingTabTest.rowText(taskRow(activity, "Fast brain")));
    }

    @Test
    public void theProblemWordsOpenFromTheFastBrainsProgressAndHealAWord() {
        learnedBefore(1, 0);
        learnedBefore(2, 0);
        // Word 3, not on the fast brain, was missed in choice of four from English.
        Date before = new Date(System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000);
        // The same dates as learnedBefore, with errors 0b0100 and the other arguments set apart
        // from learnedBefore's rows.
        app.db().getUserDao().insert(new LearningProgressModel(3, before, 0b1110, 0b0100, 1, before, before, false, 0, null, false, false, 0, 0))
                .subscribeOn(Schedulers.io()).blockingGet();
        visitToday();
        SingleActivity activity = app.startOnTrainingTab();
        // The training progress after the fast brain offers the problem words.
        fastBrainFromTheTab(activity).getBinding().negativeButton.performClick();
        // Reached straight from the negative button; shownTraining settles that navigation first.
        NewBaseTrainingFragment<?, ?> fragment = app.shownTraining(activity);
        assertEquals(R.id.problemWordFragment, activity.navController.getCurrentDestination().getId());
        // The word list, then the one exercise with the mistake.
        answerRight(fragment);
        answerRight(fragment);
        assertEquals(R.id.trainingProgressFragment, activity.navController.getCurrentDestination().getId());
        TrainingProgressFragment progressScreen = (TrainingProgressFragment) app.shownFragment(activity);
        // TRAIN_DIFFICULT_WORDS, not the fast brain's TRAIN_WORDS.
        assertEquals(TrainingProgressType.TRAIN_DIFFICULT_WORDS, progressScreen.getArgs().getTrainingProgressType());
        assertEquals("1/1", progressScreen.getBinding().wordsCountText.getText().toString());
        // The mistake stored as 0b0100 reads back as 0 after the right answer.
        assertEquals(0, app.progress(3).trainingError);
        // The finished rounds are off the back stack: back reaches the fast brain's progress, then the tab.
        activity.getOnBackPressedDispatcher().onBackPressed();
        app.settle();
        assertEquals(R.id.trainingProgressFragment, activity.navController.getCurrentDestination().getId());
        activity.getOnBackPressedDispatcher().onBackPressed();
        app.settle();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void aFastBrainRoundRunsToTheFastBrainIntermediate() {
        // Word 1 keeps a mistake in speaking from an earlier round; this round runs no speaking, so it moves on.
        learnedBefore(1, 0b1000000);
        learnedBefore(2, 0);
        SingleActivity activity = app.startOnTrainingTab();
        // The generated navigation action is followed directly with TrainingPlaces.MAIN instead of
        // going through a tab row.
        activity.navController.navigate(new ActionTrainingToAdditionalTrain(TrainingPlaces.MAIN));
        NewBaseTrainingFragment<?, ?> fragment = app.shownTraining(activity);
        // The word list, then choice of two, both choice-of-four directions and the constructor.
        for (int i = 0; i < 9; i++) {
            answerRight(fragment);
        }
        // This round ends on the fast-brain intermediate, not on the training progress that the
        // tab's task ends on.
        assertEquals(R.id.fastBrainIntermediateFragment, activity.navController.getCurrentDestination().getId());
        LearningProgressModel progress = app.progress(1);
        // Step 2, the same step the tab's task leaves both words on.
        assertEquals(2, progress.repetitionFastBrainStep);
        // Choice of two done as well now.
        assertEquals(0b1111, progress.trainingProgress);
        // The finished round is off the back stack: back leaves for the tab.
        activity.getOnBackPressedDispatcher().onBackPressed();
        app.settle();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
    }
}
