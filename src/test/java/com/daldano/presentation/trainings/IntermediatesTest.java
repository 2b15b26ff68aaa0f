/*
 * Checks the repetition and fast-brain intermediate screens that come before and after the extra
 * training rounds. setUp seeds one topic and five words and learns tree and house through the
 * training tab. It then moves the stored dates two days so that both words are due. Each test
 * starts a new activity on that state. The repetition test runs from the tab's task through the
 * start screen, one round and the end screen, then back to the tab. The fast-brain test goes
 * straight into the extra training, misses one answer and takes the extra round it is offered.
 */
package com.daldano.presentation.trainings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.education.TrainingTabTest;
import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateType;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.core.ActionTrainingToAdditionalTrain;
import app.core.MainTaskPlace;
import app.core.ChoiceOfTwoViewHolder;
import app.core.CountdownRouter;
import app.core.TopicModel;
import app.core.ViewRepetitionIntermediateBinding;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The repetition and fast-brain intermediate screens around their extra rounds, over two words learned from the training tab. */
@RunWith(RobolectricTestRunner.class)
public class IntermediatesTest {
    private TrainingTestSupport app;

    @Before
    public void setUp() {
        app = new TrainingTestSupport();
        // Topic 1 is stored and blocked on first, so it is in the database before the words are
        // inserted and the first activity starts.
        app.db().getStatisticsDao().insertAll(List.of(new TopicModel(1, "Nature", null, true, 1, true))).subscribeOn(Schedulers.io()).blockingGet();
        app.insertWords(List.of(
                TrainingTestSupport.word(1, 1, "tree", "дерево"),
                TrainingTestSupport.word(2, 1, "house", "дом"),
                TrainingTestSupport.word(3, 1, "cat", "кошка"),
                TrainingTestSupport.word(4, 1, "dog", "собака"),
                TrainingTestSupport.word(5, 1, "sun", "солнце")));
        // Stored before any activity starts, so every training in these tests reads it from its
        // first run.
        app.prefs("isPronouncingEnabled", false);
        // Words 1 and 2 picked and learned from the training tab, then two days go by: their next
        // review day, when they are due for repetition and on the fast-brain ladder.
        SingleActivity firstDay = app.startOnTrainingTab();
        app.pickWords(firstDay, "tree", "house");
        TopicsLearnedTest.answerToTheEnd(app, firstDay);
        // Two days matches the first step of the review ladder, so both words are due exactly on
        // the day the tests run.
        app.moveStoredDates(2);
    }

    @After
    public void tearDown() {
        // Undoes the shared setup so that the next test starts from a clean app.
        app.reset();
    }

    private ViewRepetitionIntermediateBinding binding(SingleActivity activity) {
        // Both intermediate screens use ViewRepetitionIntermediateBinding; the shown fragment is
        // cast to BaseFragment to reach it.
        return (ViewRepetitionIntermediateBinding) ((com.daldano.presentation.base.BaseFragment<?>) app.shownFragment(activity)).getBinding();
    }

    @Test
    public void theRepetitionIntermediateStartsTheRepetitionAndLeadsIntoItsRounds() {
        // A new activity, so the tab reads the dates moved in setUp.
        SingleActivity activity = app.startOnTrainingTab();
        // The training tab lists the two learned words to repeat; its task starts the repetition.
        View repeat = TrainingTabTest.row(app.shownFragment(activity).requireView().findViewById(R.id.recyclerView), "Repeat words");
        // 0/2: two words are due and none has been repeated yet.
        assertEquals("Repeat words 0/2", TrainingTabTest.rowText(repeat));
        repeat.performClick();
        app.settle();
        ViewRepetitionIntermediateBinding start = binding(activity);
        assertEquals("2 words to put in perfect order", start.counterText.getText().toString());
        assertEquals(View.VISIBLE, start.actionButton.getVisibility());
        // The start screen shows only the action button; the yes button belongs to the fast-brain
        // screen.
        assertEquals(View.GONE, start.yesButton.getVisibility());
        start.actionButton.performClick();
        // Checked without settle(): the tap navigates at once.
        assertEquals(R.id.additionalRepetitionTrainingFragment, activity.navController.getCurrentDestination().getId());
        // No word list in front: the first choice of two is shown at once.
        assertTrue(TrainingTestSupport.page(app.shownTraining(activity)) instanceof ChoiceOfTwoViewHolder);
        // Its one round (two words), each a repetition step on, then the end of the repetition.
        TopicsLearnedTest.answerToTheEnd(app, activity);
        assertEquals(R.id.repetitionIntermediateFragment, activity.navController.getCurrentDestination().getId());
        // One repetition round takes each word's step from 1, which it got when learned, to 2.
        assertEquals(2, app.progress(1).repetitionStep);
        assertEquals(2, app.progress(2).repetitionStep);
        // The end screen is the same destination; the back stack entry's argument is what marks it
        // as the end.
        assertEquals(RepetitionIntermediateType.REPETITION_END, activity.navController.getCurrentBackStackEntry().getArguments().get("repetitionIntermediateType"));
        ViewRepetitionIntermediateBinding end = binding(activity);
        assertEquals("Well done! Every word is in perfect order", end.counterText.getText().toString());
        assertEquals("Yes", end.yesButton.getText().toString());
        // The finished round and the start screen are off the back stack: back, as the end screen's buttons
        // do, leads to the training tab, where nothing is due today: the words are next due on a later day.
        activity.getOnBackPressedDispatcher().onBackPressed();
        app.settle();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
        View done = TrainingTabTest.row(app.shownFragment(activity).requireView().findViewById(R.id.recyclerView), "Repeat words");
        // 2/2: both due words have been repeated today.
        assertEquals("Repeat words 2/2", TrainingTabTest.rowText(done));
        // With nothing due the task opens the start screen with its count of 0, whose button starts no round.
        done.performClick();
        app.settle();
        assertEquals("Well done! Every word is in perfect order", binding(activity).counterText.getText().toString());
        // With a count of 0, the action button returns to the tab instead of starting a round.
        binding(activity).actionButton.performClick();
        app.settle();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void theFastBrainIntermediateOffersAnotherRoundWhileWordsAreDue() {
        SingleActivity activity = app.startOnTrainingTab();
        // Navigates straight to the extra training with MainTaskPlace, skipping the tab's row; the
        // round runs over the two due words.
        activity.navController.navigate(new ActionTrainingToAdditionalTrain(MainTaskPlace.INSTANCE));
        // Word 1 missed once in choice of four from English, a mistake no later block clears: it stays due on the fast-brain ladder.
        TopicsLearnedTest.answerToTheEnd(app, activity, CountdownRouter.CHOICE_OF_FOUR_FROM_ENG, 1L);
        assertEquals(R.id.fastBrainIntermediateFragment, activity.navController.getCurrentDestination().getId());
        ViewRepetitionIntermediateBinding middle = binding(activity);
        // Midway, the screen offers the yes button for another round and hides the action button.
        assertEquals(View.VISIBLE, middle.yesButton.getVisibility());
        assertEquals(View.GONE, middle.actionButton.getVisibility());
        middle.yesButton.performClick();
        app.settle();
        assertEquals(R.id.additionalFastBrainFragment, activity.navController.getCurrentDestination().getId());
        // This round is all right answers, which clears word 1 from the fast-brain due list.
        TopicsLearnedTest.answerToTheEnd(app, activity);
        // None due any more: the end, whose button leaves.
        assertEquals(R.id.fastBrainIntermediateFragment, activity.navController.getCurrentDestination().getId());
        ViewRepetitionIntermediateBinding end = binding(activity);
        // At the end, the action button is back and the yes button is no longer the way on.
        assertEquals(View.VISIBLE, end.actionButton.getVisibility());
        assertEquals("Well done!\nYou have trained all the words", end.counterText.getText().toString());
        // Next leaves for the screen the extra fast brain started from (ViewNavigationFunction pops the back stack).
        end.actionButton.performClick();
        app.settle();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
    }
}
