/*
 * Runs the problem-words round from the training tab through to its result screen, and checks what
 * that screen shows and where its buttons lead. setUp seeds five words and stores progress for two
 * of them. result() opens the round, answers it with TopicsLearnedTest.answerToTheEnd, missing the
 * given ids once, and returns the result fragment's binding. One test answers everything right and
 * follows Finish back to the training tab. The other misses one word and follows Next into another
 * round, then checks the counts passed along and the back stack.
 */
package com.daldano.presentation.trainings;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.trainings.intermediates.problem_result.ProblemWordsResultFragment;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import app.core.ActionTrainingToAdditionalProblem;
import app.core.LearningProgressModel;
import app.core.ProblemWordsResultBinding;
import app.core.TrainingPlaces;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The problem words' result after the training tab's problem round, and where it leads on. */
@RunWith(RobolectricTestRunner.class)
public class ProblemWordsResultTest {
    /**
     * Built again for every test in setUp; every step goes through it for the database,
     * preferences, activity start and settling.
     */
    private TrainingTestSupport app;

    @Before
    public void setUp() {
        app = new TrainingTestSupport();
        // All five words are in topic 7, but only the ones given progress records below are set up
        // as missed before.
        app.insertWords(List.of(
                TrainingTestSupport.word(1, 7, "tree", "дерево"),
                TrainingTestSupport.word(2, 7, "house", "дом"),
                TrainingTestSupport.word(3, 7, "cat", "кошка"),
                TrainingTestSupport.word(4, 7, "dog", "собака"),
                TrainingTestSupport.word(5, 7, "sun", "солнце")));
        // Both are stored before any activity starts, so they are in place when the round is
        // built.
        app.prefs("isListeningEnabled", false);
        app.prefs("isPronouncingEnabled", false);
        // Both words were missed in choice of four to English some days ago.
        Date before = new Date(System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000);
        // Ids 1 and 2 get identical records; words 3 to 5 get none.
        for (long id : new long[]{1, 2}) {
            // blockingGet waits for the insert on the io scheduler, so the rows exist before any
            // screen reads them.
            app.db().getUserDao().insert(new LearningProgressModel(id, before, 0b1100, 0b0010, 1, before, before, true, 1, before, false, false, 0, 0))
                    .subscribeOn(Schedulers.io()).blockingGet();
        }
    }

    @After
    public void tearDown() {
        app.reset();
    }

    /**
     * Missing the listed ids works through answerToTheEnd's miss set, so each listed id is
     * answered wrong once, in its first task.
     */
    private ProblemWordsResultBinding result(SingleActivity activity, Long... missed) {
        // TrainingPlaces.MAIN marks the round as started from the training tab, and Finish leads
        // back there in the first test.
        activity.navController.navigate(new ActionTrainingToAdditionalProblem(TrainingPlaces.MAIN));
        TopicsLearnedTest.answerToTheEnd(app, activity, missed);
        // Checking the destination before the cast makes a wrong screen fail with a clear
        // assertion instead of a ClassCastException.
        assertEquals(R.id.problemWordsResultFragment, activity.navController.getCurrentDestination().getId());
        return ((ProblemWordsResultFragment) app.shownFragment(activity)).getBinding();
    }

    @Test
    public void everyWordHealedFinishesTheProblemWords() {
        SingleActivity activity = app.startOnTrainingTab();
        // With no ids given, every task is answered right.
        ProblemWordsResultBinding binding = result(activity);
        assertEquals("Excellent work!\nNo problem words: the words are all right", binding.titleTextView.getText().toString());
        assertEquals(View.GONE, binding.subtitleTextView.getVisibility());
        // With nothing left to repeat, only the white button remains.
        assertEquals(View.GONE, binding.borderButton.getVisibility());
        assertEquals("Finish", binding.whiteButton.getText().toString());
        // From the training tab's extra task: back to the screen the round was started from.
        binding.whiteButton.performClick();
        // settle lets the queued navigation run before the destination is read.
        app.settle();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void aWordStillMissedOffersAnotherRound() {
        SingleActivity activity = app.startOnTrainingTab();
        // Word 1 is answered wrong once, and word 2 is answered right throughout.
        ProblemWordsResultBinding binding = result(activity, 1L);
        // One of the two healed: half, good; one word to repeat.
        assertEquals("Repeat 1 word", binding.subtitleTextView.getText().toString());
        assertEquals(View.VISIBLE, binding.borderButton.getVisibility());
        assertEquals("Next", binding.whiteButton.getText().toString());
        binding.whiteButton.performClick();
        app.settle();
        // Next starts another problem round instead of finishing.
        assertEquals(R.id.additionalProblemTrainingFragment, activity.navController.getCurrentDestination().getId());
        // The round's counts carried on: one healed of two.
        assertEquals(1, activity.navController.getCurrentBackStackEntry().getArguments().getInt("healedWordsCount"));
        assertEquals(2, activity.navController.getCurrentBackStackEntry().getArguments().getInt("problemWordsInTrainingCount"));
        assertEquals(true, activity.navController.getCurrentBackStackEntry().getArguments().getBoolean("isAdditionalTraining"));
        // The result left the back stack: the next round's result finishes back on the training tab.
        assertEquals(R.id.trainingFragment, activity.navController.getPreviousBackStackEntry().getDestination().getId());
    }
}
