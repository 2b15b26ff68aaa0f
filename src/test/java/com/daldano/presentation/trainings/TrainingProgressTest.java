/*
 * Robolectric tests that fill the database with two topics, four words and one older learned word,
 * run the learning training through TopicsLearnedTest.learnToTheEnd, then check the training
 * progress screen's counts and where its buttons lead. Each test builds a fresh
 * TrainingTestSupport in setUp, which swaps Rx schedulers, and tearDown undoes that, so the helper
 * never outlives its test. progressAfterLearning is shared with other tests: it moves on from the
 * topics-learned screen and asserts the progress destination before returning the fragment. After
 * every click the tests call settle, so navigation has finished before a destination is asserted.
 */
package com.daldano.presentation.trainings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.view.View;

import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.trainings.all_completed.AllTrainingsCompletedFragment;
import com.daldano.presentation.trainings.progress.TrainingProgressFragment;
import com.daldano.presentation.trainings.topics_learned.TopicsLearnedFragment;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import app.core.AppHelpers;
import app.core.LearningProgressModel;
import app.core.ProgressDialogBinding;
import app.core.TopicModel;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The day's learning progress after a learning training, and where it leads on. */
@RunWith(RobolectricTestRunner.class)
public class TrainingProgressTest {
    /**
     * Created anew in each setUp; its Rx scheduler hooks stay in place until tearDown resets them.
     */
    private TrainingTestSupport app;

    @Before
    public void setUp() {
        app = new TrainingTestSupport();
        // Topics go in through getStatisticsDao and words through insertWords, each blocked on, so
        // the rows exist before any activity starts.
        app.db().getStatisticsDao().insertAll(List.of(
                new TopicModel(1, "Nature", null, true, 1, true),
                new TopicModel(2, "Home", null, true, 2, true))).subscribeOn(Schedulers.io()).blockingGet();
        app.insertWords(List.of(
                TrainingTestSupport.word(1, 1, "tree", "дерево"),
                TrainingTestSupport.word(2, 1, "sun", "солнце"),
                TrainingTestSupport.word(3, 1, "river", "река"),
                TrainingTestSupport.word(9, 2, "house", "дом")));
        // The second topic was learned days ago, so the first is not the first topic learned.
        Date before = new Date(System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000);
        // Written through insert, which blocks until the row is stored, so it is in place before
        // startOnTrainingTab reads the database.
        insert(new LearningProgressModel(9, before, 0b11111, 0, 0, null, before, false, 0, null, false, false, 0, 0));
        // Both preferences are written before startOnTrainingTab builds the activity, so they are
        // set by the time it starts.
        app.prefs("isListeningEnabled", false);
        app.prefs("isPronouncingEnabled", false);
    }

    @After
    public void tearDown() {
        app.reset();
    }

    /**
     * Runs on the io scheduler, which TrainingTestSupport routes to its single executor, and
     * blocks until the row is written.
     */
    private void insert(LearningProgressModel progress) {
        app.db().getUserDao().insert(progress).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** The learning training to its end, then on from the topics learned. */
    static TrainingProgressFragment progressAfterLearning(TrainingTestSupport app, SingleActivity activity, Long... missedOnce) {
        // learnToTheEnd leaves the topics-learned screen shown; its action button leads on, and
        // settle lets that navigation finish before the destination check.
        TopicsLearnedTest.learnToTheEnd(app, activity, missedOnce);
        ((TopicsLearnedFragment) app.shownFragment(activity)).getBinding().actionButton.performClick();
        app.settle();
        assertEquals(R.id.trainingProgressFragment, activity.navController.getCurrentDestination().getId());
        return (TrainingProgressFragment) app.shownFragment(activity);
    }

    @Test
    public void withTasksLeftItShowsTheDaysCountAndContinueGoesBackToTheTasks() {
        // A word of the topic learned earlier today; two picked for this training.
        Date today = AppHelpers.getDateWithOffset(0);
        // Dated with AppHelpers.getDateWithOffset(0), so this row counts toward today and not an
        // earlier day.
        insert(new LearningProgressModel(3, today, 0b11111, 0, 0, null, today, false, 0, null, false, false, 0, 0));
        // Words 1 and 2 are picked, and progressAfterLearning below gets no missed ids.
        app.startLearning(1, 2);
        SingleActivity activity = app.startOnTrainingTab();
        ProgressDialogBinding binding = progressAfterLearning(app, activity).getBinding();
        // One of the eight words a day learned today, as bright-db counts them.
        assertEquals("Learn new words", binding.titleText.getText().toString());
        assertEquals("1/8", binding.wordsCountText.getText().toString());
        assertEquals(1, binding.arcProgress.getProgress());
        assertEquals(View.GONE, binding.doneImage.getVisibility());
        // Seen for the first time today: the rating is not offered yet.
        assertNotEquals(0L, app.context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).getLong("rateScreenShownMillis", 0L));
        // Positive is the button that goes on; with tasks still left, it returns to the training
        // tab.
        binding.positiveButton.performClick();
        app.settle();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void learnMoreWordsOpensChooseWords() {
        app.startLearning(1, 2);
        SingleActivity activity = app.startOnTrainingTab();
        ProgressDialogBinding binding = progressAfterLearning(app, activity).getBinding();
        // The negative button has to be visible here before it is clicked; it leads to choosing
        // more words.
        assertEquals(View.VISIBLE, binding.negativeButton.getVisibility());
        binding.negativeButton.performClick();
        app.settle();
        assertEquals(R.id.chooseWordsFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void withNothingLeftForTodayContinueOpensAllCompleted() {
        // The topic's last words, each missed once: nothing new is left to learn and, with a
        // mistake, the words do not go into today's repetition.
        app.startLearning(1, 2, 3);
        SingleActivity activity = app.startOnTrainingTab();
        // Ids 1, 2 and 3 are every word of topic 1, and all are passed as missed once.
        ProgressDialogBinding binding = progressAfterLearning(app, activity, 1L, 2L, 3L).getBinding();
        // A count of 0/0 together with the done image marks that nothing is left for today.
        assertEquals("0/0", binding.wordsCountText.getText().toString());
        assertEquals(View.VISIBLE, binding.doneImage.getVisibility());
        binding.positiveButton.performClick();
        app.settle();
        assertEquals(R.id.allTrainingsCompletedFragment, activity.navController.getCurrentDestination().getId());
        ((AllTrainingsCompletedFragment) app.shownFragment(activity)).getBinding().nextButton.performClick();
        app.settle();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
    }
}
