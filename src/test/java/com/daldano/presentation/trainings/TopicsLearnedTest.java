/*
 * Learns words through to the topics-learned screen and checks where its button leads; it also
 * holds the answering helpers the other training tests call. answerToTheEnd reads each page's task
 * from its presenter and taps the right answer, or a wrong one for a word set to be missed. It
 * then settles, closes any mistake dialog and repeats until the navigation destination changes.
 * learned() picks words on the training tab, answers the whole training and returns the
 * topics-learned fragment. The two tests differ in whether the picked words learn all of a topic,
 * which decides between the tutorial and the day's learning progress.
 */
package com.daldano.presentation.trainings;

import static com.daldano.presentation.trainings.TrainingTestSupport.indexOf;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.trainings.progress.TrainingProgressType;
import com.daldano.presentation.trainings.topics_learned.TopicsLearnedFragment;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.core.ActionTrainingToLearningTraining;
import app.core.AnimationViewHolder;
import app.core.ChoiceOfThreeListeningBinding;
import app.core.ChoiceOfThreeListeningViewHolder;
import app.core.ChoiceOfTwoViewHolder;
import app.core.CountdownRouter;
import app.core.PresentedScreen;
import app.core.ReadCarefullyViewHolder;
import app.core.TaskModel;
import app.core.TopicModel;
import app.core.TrainingPlaces;
import app.core.TrainingSoundHolder;
import com.daldano.presentation.trainings.mistakes_popup.MistakeDialog;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The topics-learned screen as a learning training's end opens it, and where its button leads. */
@RunWith(RobolectricTestRunner.class)
public class TopicsLearnedTest {
    /**
     * Built again for every test; the static helpers take the instance as a parameter, so other
     * test classes pass in their own.
     */
    private TrainingTestSupport app;

    @Before
    public void setUp() {
        app = new TrainingTestSupport();
        app.db().getStatisticsDao().insertAll(List.of(
                new TopicModel(1, "Nature", null, true, 1, true),
                new TopicModel(2, "Home", null, true, 2, true))).subscribeOn(Schedulers.io()).blockingGet();
        // Two words per topic: picking both words of topic 1 learns the whole topic, while one
        // word from each topic leaves both topics with words still to learn.
        app.insertWords(List.of(
                TrainingTestSupport.word(1, 1, "tree", "дерево"),
                TrainingTestSupport.word(2, 1, "sun", "солнце"),
                TrainingTestSupport.word(3, 2, "house", "дом"),
                TrainingTestSupport.word(4, 2, "door", "дверь")));
        app.prefs("isListeningEnabled", false);
        app.prefs("isPronouncingEnabled", false);
    }

    @After
    public void tearDown() {
        app.reset();
    }

    /**
     * The learning training of the words picked today, answered right to its end (speaking off);
     * the words of [missedOnce] get one wrong answer first, and the mistake dialog is closed.
     */
    static void learnToTheEnd(TrainingTestSupport app, SingleActivity activity, Long... missedOnce) {
        // TrainingPlaces.MAIN records that the training was started from the training tab.
        activity.navController.navigate(new ActionTrainingToLearningTraining(TrainingPlaces.MAIN));
        answerToTheEnd(app, activity, missedOnce);
    }

    /** The training shown, answered to its end as above. */
    static void answerToTheEnd(TrainingTestSupport app, SingleActivity activity, Long... missedOnce) {
        // A null type means a listed word is missed in its first task of any type that allows
        // missing.
        answerToTheEnd(app, activity, null, missedOnce);
    }

    /** As above, the words of [missedOnce] missed in their first task of [missedIn] (of any type when null). */
    static void answerToTheEnd(TrainingTestSupport app, SingleActivity activity, CountdownRouter missedIn, Long... missedOnce) {
        // remove() returns true only once per id, so each listed word is missed just once.
        // Duplicate ids collapse, and ids that never come up are simply left over.
        java.util.Set<Long> toMiss = new java.util.HashSet<>(List.of(missedOnce));
        // The fragment is captured once and used for every page, because all pages belong to the
        // same training screen.
        NewBaseTrainingFragment<?, ?> fragment = app.shownTraining(activity);
        // The loop keeps going while navigation stays on the destination the training was shown
        // on, and ends as soon as the training navigates away.
        int destination = activity.navController.getCurrentDestination().getId();
        for (int step = 0; activity.navController.getCurrentDestination().getId() == destination; step++) {
            // After 100 pages the loop fails instead of hanging on a training that never leaves
            // its screen.
            if (step == 100) throw new AssertionError("the training did not end");
            RecyclerView.ViewHolder page = TrainingTestSupport.page(fragment);
            // A read-carefully page has no answer to choose; its action button only moves on.
            if (page instanceof ReadCarefullyViewHolder) {
                ((ReadCarefullyViewHolder) page).binding.actionButton.performClick();
            } else if (page instanceof ChoiceOfTwoViewHolder) {
                TaskModel task = ((ChoiceOfTwoViewHolder) page).getPresenter().getState();
                // The right answer is found by its position in the task's answers, matched against
                // the task's word.
                int right = indexOf(task.getAnswers(), task.getWord());
                // For example, with missedIn null and toMiss {1}, word 1's first two-choice task
                // removes 1 and is missed. If the right answer is at 0, the button at 1 − 0 = 1 is
                // tapped. Later tasks for word 1 are answered right.
                boolean miss = (missedIn == null || task.getExerciseType() == missedIn) && toMiss.remove(task.getWord().id);
                ((ChoiceOfTwoViewHolder) page).getAnswerButtons().get(miss ? 1 - right : right).performClick();
            } else if (page instanceof PresentedScreen) {
                TaskModel task = ((PresentedScreen) page).getPresenter().getState();
                int right = indexOf(task.getAnswers(), task.getWord());
                // With more than two answers, the wrong pick is index 1 when the right one is at
                // 0, and index 0 otherwise.
                boolean miss = (missedIn == null || task.getExerciseType() == missedIn) && toMiss.remove(task.getWord().id);
                ((View) ((PresentedScreen) page).answerLayouts().get(miss ? (right == 0 ? 1 : 0) : right)).performClick();
            } else if (page instanceof AnimationViewHolder) {
                // Animation pages and the listening pages below are always answered right, so a
                // listed word is never missed there.
                TaskModel task = ((AnimationViewHolder) page).getPresenter().getState();
                ((View) ((AnimationViewHolder) page).answerTexts().get(indexOf(task.getAnswers(), task.getWord()))).performClick();
            } else if (page instanceof ChoiceOfThreeListeningViewHolder) {
                // The listening page needs a choice and then its next button before the training
                // moves on.
                ChoiceOfThreeListeningViewHolder three = (ChoiceOfThreeListeningViewHolder) page;
                TaskModel task = three.getPresenter().getState();
                ((View) three.choiceViews.get(indexOf(task.getAnswers(), task.getWord()))).performClick();
                ((ChoiceOfThreeListeningBinding) three.binding).nextButton.performClick();
            } else {
                // Any other page is taken to be a sound page, and the word is typed on the
                // training's own keyboard view; a page of some other type would fail the cast.
                TaskModel task = ((TrainingSoundHolder) page).getPresenter().getState();
                LearningTrainingTest.type(fragment.getBinding().keyboardView, task.getWord().text);
            }
            // Settling here lets the answer's result, a mistake dialog or navigation take effect
            // before the loop checks again.
            app.settle();
            // A training that has ended has left the back stack.
            MistakeDialog mistake = fragment.isAdded() ? (MistakeDialog) fragment.getChildFragmentManager().findFragmentByTag("[MistakeDialog]") : null;
            // A wrong answer leaves the mistake dialog open; tapping its next button closes it so
            // the following page can be answered.
            if (mistake != null && mistake.isAdded()) {
                mistake.binding.nextButton.performClick();
                app.settle();
            }
        }
    }

    /** The words [writings] picked on the training tab and learned to the end of their training. */
    private TopicsLearnedFragment learned(String... writings) {
        SingleActivity activity = app.startOnTrainingTab();
        app.pickWords(activity, writings);
        answerToTheEnd(app, activity);
        // The assertion makes a different end screen fail here, before the cast.
        assertEquals(R.id.topicsLearnedFragment, activity.navController.getCurrentDestination().getId());
        return (TopicsLearnedFragment) app.shownFragment(activity);
    }

    @Test
    public void theFirstTopicLearnedToItsLastWordLeadsToTheTutorial() {
        // Both words of topic 1 are picked, so that topic is learned to its last word.
        TopicsLearnedFragment fragment = learned("tree", "sun");
        SingleActivity activity = (SingleActivity) fragment.requireActivity();
        // The learned words' topic, with its name; no word was missed.
        assertEquals("Nature", ((TextView) fragment.getBinding().topicsContainer.findViewById(R.id.topic1Count)).getText().toString());
        // Only one topic was learned, so no second topic row exists.
        assertEquals(null, fragment.getBinding().topicsContainer.findViewById(R.id.topic2Count));
        assertEquals("No problem words: the words are all right", fragment.getBinding().problemWordsText.getText().toString());
        fragment.getBinding().actionButton.performClick();
        app.settle();
        // The tutorial follows here, because the learned topic had no words left.
        assertEquals(R.id.tutorialFragment, activity.navController.getCurrentDestination().getId());
        // Back to the screen, and back from it: the finished training is gone, the training tab with
        // its bottom navigation shows.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The first back press leaves the tutorial for the topics-learned screen.
        app.settle();
        assertEquals(R.id.topicsLearnedFragment, activity.navController.getCurrentDestination().getId());
        // The second back press skips the finished training and lands on the training tab.
        activity.getOnBackPressedDispatcher().onBackPressed();
        app.settle();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomNavigationView).getVisibility());
    }

    @Test
    public void aTopicWithWordsLeftLeadsToTheDaysLearningProgress() {
        // One word from each topic is picked, so both topics show up and each still has a word
        // left.
        TopicsLearnedFragment fragment = learned("tree", "house");
        SingleActivity activity = (SingleActivity) fragment.requireActivity();
        assertEquals("Nature", ((TextView) fragment.getBinding().topicsContainer.findViewById(R.id.topic1Count)).getText().toString());
        assertEquals("Home", ((TextView) fragment.getBinding().topicsContainer.findViewById(R.id.topic2Count)).getText().toString());
        fragment.getBinding().actionButton.performClick();
        app.settle();
        assertEquals(R.id.trainingProgressFragment, activity.navController.getCurrentDestination().getId());
        // The progress screen is opened for the learn-new-words kind, passed as its
        // trainingProgressType argument.
        assertEquals(TrainingProgressType.LEARN_NEW_WORDS, activity.navController.getCurrentBackStackEntry().getArguments().get("trainingProgressType"));
    }
}
