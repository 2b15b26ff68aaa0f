/*
 * Runs the learning training on picked words and checks the learning progress it stores and the
 * screens that follow it. It also checks single exercise behaviours: speech retry, stored
 * misspellings, the keyboard and the close dialog. setUp seeds one topic and five words and turns
 * listening and pronouncing off; tests turn them on where they need them. open() picks tree and
 * house and gets the speech and keyboard parts ready, and startTasks() gets past the
 * read-carefully page. answerRight() answers whatever page is showing, based on its holder type,
 * using the right answer from that page presenter's state. say() and type() drive the speech
 * recognizer shadow and the on-screen keyboard.
 */
package com.daldano.presentation.trainings;

import static com.daldano.presentation.trainings.TrainingTestSupport.indexOf;
import static com.daldano.presentation.trainings.TrainingTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldano.presentation.base.alert.DoubleAlertDialog;
import com.daldano.presentation.education.TrainingTabTest;
import com.daldano.presentation.progress.ProgressFragment;
import com.daldano.presentation.progress.word_list.ProgressWordListFragment;
import com.daldano.presentation.trainings.progress.TrainingProgressFragment;
import com.daldano.presentation.trainings.topics_learned.TopicsLearnedFragment;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard.KeyboardView;
import com.daldano.presentation.trainings.main_trainings.learning.LearningTrainingFragment;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import app.core.AppHelpers;
import app.core.ChoiceOfTwoViewHolder;
import app.core.CountdownRouter;
import app.core.StatsItem;
import app.core.TopicModel;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.core.AnimationViewHolder;
import app.core.ChoiceOfThreeListeningBinding;
import app.core.ChoiceOfThreeListeningViewHolder;
import app.core.SpeechBinding;
import app.core.SpeechFragment;
import app.core.BaseBindingHolder;
import app.core.ConstructorBinding;
import app.core.LearningProgressModel;
import app.core.PresentedScreen;
import app.core.ReadCarefullyViewHolder;
import app.core.TaskModel;
import app.core.TrainingSoundHolder;
import com.daldano.presentation.trainings.mistakes_popup.MistakeDialog;

/** The learning training as choosing words opens it from the training tab, over the words picked there. */
@RunWith(RobolectricTestRunner.class)
public class LearningTrainingTest {
    private TrainingTestSupport app;

    @Before
    public void setUp() {
        app = new TrainingTestSupport();
        // The topic is stored and blocked on before the words and the first activity.
        app.db().getStatisticsDao().insertAll(List.of(new TopicModel(1, "Nature", null, true, 1, true))).subscribeOn(Schedulers.io()).blockingGet();
        app.insertWords(List.of(
                TrainingTestSupport.word(1, 1, "tree", "дерево"),
                TrainingTestSupport.word(2, 1, "house", "дом"),
                TrainingTestSupport.word(3, 1, "cat", "кошка"),
                TrainingTestSupport.word(4, 1, "dog", "собака"),
                TrainingTestSupport.word(5, 1, "sun", "солнце")));
        // Both are stored as off before any activity starts; tests that need them turn them on
        // before starting the activity.
        app.prefs("isListeningEnabled", false);
        app.prefs("isPronouncingEnabled", false);
    }

    @After
    public void tearDown() {
        app.reset();
    }

    private LearningTrainingFragment open(SingleActivity activity) {
        app.pickWords(activity, "tree", "house");
        app.speechReady();
        // Read after pickWords has navigated, so this is the training that was just opened.
        LearningTrainingFragment fragment = (LearningTrainingFragment) app.shownFragment(activity);
        app.keyboardInflated();
        return fragment;
    }

    private void answerRight(LearningTrainingFragment fragment) {
        RecyclerView.ViewHolder page = page(fragment);
        // Dispatches on the class of the page now shown. Each branch finds the index of the task's
        // word among the task's answers and taps the view at that index.
        if (page instanceof ChoiceOfTwoViewHolder) {
            TaskModel task = ((ChoiceOfTwoViewHolder) page).getPresenter().getState();
            ((ChoiceOfTwoViewHolder) page).getAnswerButtons().get(indexOf(task.getAnswers(), task.getWord())).performClick();
        } else if (page instanceof PresentedScreen) {
            // Pages that present answers as layouts are answered through answerLayouts(), in the
            // same order as the task's answers.
            PresentedScreen screen = (PresentedScreen) page;
            TaskModel task = screen.getPresenter().getState();
            int right = indexOf(task.getAnswers(), task.getWord());
            ((View) screen.answerLayouts().get(right)).performClick();
        } else if (page instanceof TrainingSoundHolder) {
            TaskModel task = ((TrainingSoundHolder) page).getPresenter().getState();
            // The constructor page is answered by typing the word on the keyboard, which sits on
            // the fragment's binding, not on the page.
            type(fragment.getBinding().keyboardView, task.getWord().text);
        } else if (page instanceof AnimationViewHolder) {
            AnimationViewHolder listening = (AnimationViewHolder) page;
            TaskModel task = listening.getPresenter().getState();
            ((View) listening.answerTexts().get(indexOf(task.getAnswers(), task.getWord()))).performClick();
        } else if (page instanceof ChoiceOfThreeListeningViewHolder) {
            // Choice of three by ear needs a pick followed by the next button.
            ChoiceOfThreeListeningViewHolder three = (ChoiceOfThreeListeningViewHolder) page;
            TaskModel task = three.getPresenter().getState();
            ((View) three.choiceViews.get(indexOf(task.getAnswers(), task.getWord()))).performClick();
            ((ChoiceOfThreeListeningBinding) three.binding).nextButton.performClick();
        } else if (page instanceof SpeechFragment) {
            // Speaking: the word's own text is handed to the recognizer as what it heard, then
            // continue is tapped.
            SpeechFragment speaking = (SpeechFragment) page;
            say(speaking, speaking.getPresenter().getState().getWord().text);
            ((SpeechBinding) speaking.binding).continueButton.performClick();
        } else {
            // An unknown page type fails at once, with the holder in the message.
            throw new AssertionError("page " + page);
        }
        // settle() after each answer lets the pager move on, so the next page() call sees the next
        // page.
        app.settle();
    }

    /** A tap on the microphone, then the recognizer hands its listener what it heard. */
    void say(SpeechFragment speaking, String... heard) {
        // A second tap on the microphone comes a moment after the first (taps closer than half a
        // second are taken as one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((SpeechBinding) speaking.binding).microphoneButton.performClick();
        app.settle();
        Bundle results = new Bundle();
        // The listener reads the heard phrases from this key, the value of
        // SpeechRecognizer.RESULTS_RECOGNITION; here they are exactly the ones passed in.
        results.putStringArrayList("results_recognition", new ArrayList<>(List.of(heard)));
        // The latest recognizer is the one that the microphone tap just started.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        app.settle();
    }

    /** Taps the keyboard's keys for [text]; a key is a KeyboardSymbol whose content view takes the tap. */
    static void type(KeyboardView keyboard, String text) {
        // Each character is tapped in turn, looked up by a resource id named after it; for
        // example, 't' finds the id t.
        for (char c : text.toCharArray()) {
            key(keyboard, c).performClick();
        }
    }

    static View key(KeyboardView keyboard, char c) {
        int id = keyboard.getResources().getIdentifier(String.valueOf(c), "id", keyboard.getContext().getPackageName());
        // The id names the key's container; its first child is the view that takes the tap.
        return ((android.view.ViewGroup) keyboard.findViewById(id)).getChildAt(0);
    }

    @Test
    public void twoPickedWordsOneMissedOnceEndOneLearnedAndOneAProblemWordTheTabOffers() {
        // Listening on, as on a new install: the training runs the five task types of a learned word.
        app.prefs("isListeningEnabled", true);
        // Started after listening is turned on, so the training reads the new setting.
        SingleActivity activity = app.startOnTrainingTab();
        app.pickWords(activity, "tree", "house");
        assertEquals(R.id.learningTrainingFragment, activity.navController.getCurrentDestination().getId());
        // tree missed once in choice of four into English, every other answer right.
        TopicsLearnedTest.answerToTheEnd(app, activity, CountdownRouter.CHOICE_OF_FOUR_TO_ENG, 1L);
        TopicsLearnedFragment topics = (TopicsLearnedFragment) app.shownFragment(activity);
        assertEquals("Well done! Words learned in 1 topic", topics.getBinding().wordsLearnedText.getText().toString());
        assertEquals("1 problem word", topics.getBinding().problemWordsText.getText().toString());
        // house: choice of two, both directions, listening and the constructor done (and choice of
        // three): learned today, on to repetition and the fast-brain ladder.
        LearningProgressModel house = app.progress(2);
        // Six bits for house, one for each exercise type it completed in this run with listening
        // on and pronouncing off. The tests below with speaking on expect seven.
        assertEquals(0b111111, house.trainingProgress);
        assertEquals(AppHelpers.getDateWithOffset(0), house.learnedDate);
        assertEquals(1, house.repetitionStep);
        assertTrue(house.onFastBrain);
        // tree: its mistake stands, so it is a problem word, neither learned nor repeated.
        LearningProgressModel tree = app.progress(1);
        // One bit set: the single exercise missed. Because it stays set, tree gets no learned date
        // and no repetition step.
        assertEquals(0b10, tree.trainingError);
        assertNull(tree.learnedDate);
        assertEquals(0, tree.repetitionStep);

        // The screen's button leads to the day's learning progress, whose button goes back to the tab.
        topics.getBinding().actionButton.performClick();
        app.settle();
        ((TrainingProgressFragment) app.shownFragment(activity)).getBinding().positiveButton.performClick();
        app.settle();
        RecyclerView tab = app.shownFragment(activity).requireView().findViewById(R.id.recyclerView);
        assertEquals("Learn new words 1/8", TrainingTabTest.rowText(TrainingTabTest.row(tab, "Learn new words")));
        // 1 of 5: house counts and tree does not, out of the topic's five words.
        assertEquals("Nature: 1 of 5 words", TrainingTabTest.rowText(TrainingTabTest.row(tab, "Nature")));
        // house is next repeated two days on (the review ladder's first step).
        assertEquals("Repeat words 0/0", TrainingTabTest.rowText(TrainingTabTest.row(tab, "Repeat words")));

        // The progress tab counts the words its lists show: none known, house repeating, tree difficult.
        activity.findViewById(R.id.progressFragment).performClick();
        app.settle();
        // The stats item at index 2 must hold the same counts that the two word lists below show.
        assertEquals(new StatsItem(0, 1, 1), ((ProgressFragment) app.shownFragment(activity)).getAdapterLazy().getValue().getCurrentList().get(2));
        assertEquals(List.of("house"), wordList(activity, R.id.repeatingWordsRowView));
        assertEquals(List.of("tree"), wordList(activity, R.id.difficultWordsRowView));

        // Back on the training tab the extra tasks offer the problem words; their round heals tree.
        activity.findViewById(R.id.trainingFragment).performClick();
        app.settle();
        tab = app.shownFragment(activity).requireView().findViewById(R.id.recyclerView);
        // Extra tasks expands within the same list, so tab still finds the new row after the tap.
        TrainingTabTest.row(tab, "Extra tasks").performClick();
        app.settle();
        View problemWords = TrainingTabTest.row(tab, "Problem words");
        // 0/1: one problem word, none healed yet.
        assertEquals("Problem words 0/1", TrainingTabTest.rowText(problemWords));
        problemWords.performClick();
        // No miss arguments: every answer is right, which heals tree.
        TopicsLearnedTest.answerToTheEnd(app, activity);
        assertEquals(R.id.problemWordsResultFragment, activity.navController.getCurrentDestination().getId());
        // The result screen receives the number of healed words as its healedWordsCount argument.
        assertEquals(1, activity.navController.getCurrentBackStackEntry().getArguments().getInt("healedWordsCount"));
        assertEquals(0, app.progress(1).trainingError);
        // Healed, tree goes on to repetition and is learned today: its topic counts it.
        assertEquals(1, app.progress(1).repetitionStep);
        assertEquals(AppHelpers.getDateWithOffset(0), app.progress(1).learnedDate);
        // A new activity, so the tab counts the topic again from the database.
        activity = app.startOnTrainingTab();
        tab = app.shownFragment(activity).requireView().findViewById(R.id.recyclerView);
        assertEquals("Nature: 2 of 5 words", TrainingTabTest.rowText(TrainingTabTest.row(tab, "Nature")));
    }

    @Test
    public void aWordMissedInChoiceOfTwoAndHealedLaterGoesOnToRepetitionAndFastBrainAndIsNotLearnedAgain() {
        // Listening off: choice of four by ear never runs, so tree gets no learned date.
        SingleActivity activity = app.startOnTrainingTab();
        app.pickWords(activity, "tree", "house");
        // tree missed once in choice of two; the right choice of four into English clears that mistake.
        TopicsLearnedTest.answerToTheEnd(app, activity, CountdownRouter.CHOICE_OF_TWO, 1L);
        // Already 0 after this one run: a later exercise answered right cleared the mistake.
        assertEquals(0, app.progress(1).trainingError);
        assertTrue(app.progress(1).onFastBrain);
        // A new activity, so the progress tab reads the stored state fresh.
        activity = app.startOnTrainingTab();
        activity.findViewById(R.id.progressFragment).performClick();
        app.settle();
        assertTrue(wordList(activity, R.id.repeatingWordsRowView).contains("tree"));
        // A second learning the same day takes only the word picked then: tree's fast-brain step stays.
        activity.findViewById(R.id.trainingFragment).performClick();
        app.settle();
        // Only cat is picked, so tree and house don't take part in this second run.
        app.pickWords(activity, "cat");
        TopicsLearnedTest.answerToTheEnd(app, activity);
        // Still 1: the second learning left tree's fast-brain step where the first run put it.
        assertEquals(1, app.progress(1).repetitionFastBrainStep);
    }

    /** The words of the progress tab's list that its row [rowId] opens; back to the tab after. */
    private List<String> wordList(SingleActivity activity, int rowId) {
        RecyclerView rows = app.shownFragment(activity).requireView().findViewById(R.id.recyclerView);
        // Measured with unspecified specs, then laid out at 1080 by 1920 so the rows are bound and
        // the row with rowId can be found and tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewById(rowId).performClick();
        app.settle();
        RecyclerView words = ((ProgressWordListFragment) app.shownFragment(activity)).getBinding().recyclerView;
        // Only rows that fit in the 1920 height become children; the word lists in these tests
        // have one or two words.
        words.measure(0, 0);
        words.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            shown.add(((TextView) words.getChildAt(i).findViewById(R.id.wordText)).getText().toString());
        }
        // Back returns to the progress tab, so the caller can open another list next.
        activity.getOnBackPressedDispatcher().onBackPressed();
        app.settle();
        return shown;
    }

    private void startTasks(LearningTrainingFragment fragment) {
        // Every learning run opens on the read-carefully page, whose button starts the exercises.
        assertTrue(page(fragment) instanceof ReadCarefullyViewHolder);
        ((ReadCarefullyViewHolder) page(fragment)).binding.actionButton.performClick();
        app.settle();
    }

    @Test
    public void everyExerciseRunsWithListeningAndSpeakingOn() {
        app.prefs("isListeningEnabled", true);
        app.prefs("isPronouncingEnabled", true);
        SingleActivity activity = app.startOnTrainingTab();
        // The permission is granted before open(), so the microphone tap can start the recognizer
        // without a permission prompt.
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LearningTrainingFragment fragment = open(activity);
        startTasks(fragment);
        // Choice of two, both choice-of-four directions, listening, the constructor, choice of three
        // and speaking.
        for (int i = 0; i < 14; i++) {
            answerRight(fragment);
        }
        assertEquals(R.id.topicsLearnedFragment, activity.navController.getCurrentDestination().getId());
        // Seven bits set for each word, one per exercise type including speaking.
        assertEquals(0b1111111, app.progress(1).trainingProgress);
        assertEquals(0b1111111, app.progress(2).trainingProgress);
    }

    @Test
    public void aMisheardPhraseOffersARetryAndTheRightOneIsAccepted() {
        app.prefs("isPronouncingEnabled", true);
        SingleActivity activity = app.startOnTrainingTab();
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LearningTrainingFragment fragment = open(activity);
        startTasks(fragment);
        // Eight pages, four exercise types for each word with listening off, bring the run to the
        // first speaking page.
        for (int i = 0; i < 8; i++) {
            answerRight(fragment);
        }
        SpeechFragment speaking = (SpeechFragment) page(fragment);
        // The heard phrase is not the word on the page, so the answer is taken as a mistake.
        say(speaking, "three");
        // The mistake dialog is added to the training fragment's child manager under this
        // bracketed tag.
        MistakeDialog dialog = (MistakeDialog) fragment.getChildFragmentManager().findFragmentByTag("[MistakeDialog]");
        assertEquals(View.VISIBLE, dialog.binding.retryButton.getVisibility());
        assertEquals(View.GONE, dialog.binding.nextButton.getVisibility());
        // The microphone stays disabled while the mistake dialog is up.
        assertEquals(false, ((SpeechBinding) speaking.binding).microphoneButton.isEnabled());
        dialog.binding.retryButton.performClick();
        app.settle();
        // Back on the same word with the microphone on again; now it is heard right.
        assertEquals(speaking, page(fragment));
        assertTrue(((SpeechBinding) speaking.binding).microphoneButton.isEnabled());
        say(speaking, speaking.getPresenter().getState().getWord().text);
        // Continue becomes visible once the word is heard right; it is not tapped here.
        assertEquals(View.VISIBLE, ((SpeechBinding) speaking.binding).continueButton.getVisibility());
    }

    @Test
    public void aStoredMisspellingIsAcceptedAndLogged() {
        app.prefs("isPronouncingEnabled", true);
        SingleActivity activity = app.startOnTrainingTab();
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LearningTrainingFragment fragment = open(activity);
        startTasks(fragment);
        for (int i = 0; i < 8; i++) {
            answerRight(fragment);
        }
        SpeechFragment speaking = (SpeechFragment) page(fragment);
        // An earlier training stored what the recognizer makes of this user's word.
        app.db().getOpenHelper().getWritableDatabase().execSQL("INSERT INTO SttMisspellingModel VALUES (?, ?)",
                new Object[]{speaking.getPresenter().getState().getWord().id, "[\"tree\"]"});
        // The log is cleared so that the analytics check below sees only lines from this answer.
        ShadowLog.clear();
        say(speaking, "tree");
        assertEquals(View.VISIBLE, ((SpeechBinding) speaking.binding).continueButton.getVisibility());
        // Accepting a stored misspelling is reported as a log line whose message starts with this
        // analytics event name.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("[ANALYTICS] training_stt_problem_answer")));
    }

    @Test
    public void theKeyboardRefusesALetterTheWordDoesNotHave() {
        SingleActivity activity = app.startOnTrainingTab();
        LearningTrainingFragment fragment = open(activity);
        startTasks(fragment);
        // Six right answers reach the constructor page: three exercise types for each word with
        // listening and pronouncing off.
        for (int i = 0; i < 6; i++) {
            answerRight(fragment);
        }
        TrainingSoundHolder constructor = (TrainingSoundHolder) page(fragment);
        String word = constructor.getPresenter().getState().getWord().text;
        KeyboardView keyboard = fragment.getBinding().keyboardView;
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Half a second on, the constructor's first-time hint counts as shown.
        assertTrue(app.context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).getBoolean("isConstructorFirstTimeHintShown", false));
        // Neither "tree" nor "house" has a z: its key is off and a tap types nothing.
        key(keyboard, 'z').performClick();
        // The refused letter is not recorded among the typed characters.
        assertEquals(List.of(), keyboard.getTypedChars());
        key(keyboard, word.charAt(0)).performClick();
        assertEquals(List.of(word.charAt(0)), keyboard.getTypedChars());
        // The accepted letter appears as the start of the answer text.
        assertEquals(String.valueOf(word.charAt(0)), ((ConstructorBinding) constructor.binding).correctAnswerTextView.getText().toString());
    }

    @Test
    public void theCloseIconAsksBeforeLeavingTheTraining() {
        SingleActivity activity = app.startOnTrainingTab();
        LearningTrainingFragment fragment = open(activity);
        View close = fragment.getBinding().toolbar.findViewById(R.id.closeButton);

        close.performClick();
        app.settle();
        // No: the training goes on.
        DoubleAlertDialog ask = (DoubleAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("DoubleAlertDialog");
        // No closes the dialog, and the training stays as the destination.
        ask.requireDialog().findViewById(R.id.negativeButton).performClick();
        app.settle();
        assertEquals(R.id.learningTrainingFragment, activity.navController.getCurrentDestination().getId());
        assertFalse(fragment.isBackgrounded());
        // The system back asks as well.
        activity.getOnBackPressedDispatcher().onBackPressed();
        app.settle();
        assertEquals(R.id.learningTrainingFragment, activity.navController.getCurrentDestination().getId());
        // The dialog is looked up again, because the back press put up a new one.
        ask = (DoubleAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("DoubleAlertDialog");
        ask.requireDialog().findViewById(R.id.negativeButton).performClick();
        app.settle();
        assertFalse(fragment.isBackgrounded());

        // Yes (the close icon takes a second tap half a second on): back on the training tab, choosing
        // words being done once its words are stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        close.performClick();
        app.settle();
        ask = (DoubleAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("DoubleAlertDialog");
        // Yes leaves the training.
        ask.requireDialog().findViewById(R.id.positiveButton).performClick();
        app.settle();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
    }
}
