package com.daldano.presentation.trainings;

import static com.daldano.presentation.trainings.TrainingTestSupport.indexOf;
import static com.daldano.presentation.trainings.TrainingTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldano.presentation.base.alert.DoubleAlertDialog;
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

import app.core.ActionTrainingToLearningTraining;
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
import app.core.TrainingPlaces;
import app.core.TrainingSoundHolder;
import com.daldano.presentation.trainings.mistakes_popup.MistakeDialog;

/** The learning training as the training tab opens it, over words picked today in bright-db. */
@RunWith(RobolectricTestRunner.class)
public class LearningTrainingTest {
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
        app.startLearning(1, 2);
        app.prefs("isListeningEnabled", false);
        app.prefs("isPronouncingEnabled", false);
    }

    @After
    public void tearDown() {
        app.reset();
    }

    private LearningTrainingFragment open(SingleActivity activity) {
        activity.navController.navigate(new ActionTrainingToLearningTraining(TrainingPlaces.MAIN));
        app.settle();
        app.speechReady();
        LearningTrainingFragment fragment = (LearningTrainingFragment) app.shownFragment(activity);
        app.keyboardInflated();
        return fragment;
    }

    private void answerRight(LearningTrainingFragment fragment) {
        RecyclerView.ViewHolder page = page(fragment);
        if (page instanceof PresentedScreen) {
            PresentedScreen screen = (PresentedScreen) page;
            TaskModel task = screen.getPresenter().getState();
            int right = indexOf(task.getAnswers(), task.getWord());
            ((View) screen.answerLayouts().get(right)).performClick();
        } else if (page instanceof TrainingSoundHolder) {
            TaskModel task = ((TrainingSoundHolder) page).getPresenter().getState();
            type(fragment.getBinding().keyboardView, task.getWord().text);
        } else if (page instanceof AnimationViewHolder) {
            AnimationViewHolder listening = (AnimationViewHolder) page;
            TaskModel task = listening.getPresenter().getState();
            ((View) listening.answerTexts().get(indexOf(task.getAnswers(), task.getWord()))).performClick();
        } else if (page instanceof ChoiceOfThreeListeningViewHolder) {
            ChoiceOfThreeListeningViewHolder three = (ChoiceOfThreeListeningViewHolder) page;
            TaskModel task = three.getPresenter().getState();
            ((View) three.choiceViews.get(indexOf(task.getAnswers(), task.getWord()))).performClick();
            ((ChoiceOfThreeListeningBinding) three.binding).nextButton.performClick();
        } else if (page instanceof SpeechFragment) {
            SpeechFragment speaking = (SpeechFragment) page;
            say(speaking, speaking.getPresenter().getState().getWord().text);
            ((SpeechBinding) speaking.binding).continueButton.performClick();
        } else {
            throw new AssertionError("page " + page);
        }
        app.settle();
    }

    private void answerWrong(LearningTrainingFragment fragment) {
        PresentedScreen screen = (PresentedScreen) page(fragment);
        TaskModel task = screen.getPresenter().getState();
        int wrong = indexOf(task.getAnswers(), task.getWord()) == 0 ? 1 : 0;
        ((View) screen.answerLayouts().get(wrong)).performClick();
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
        results.putStringArrayList("results_recognition", new ArrayList<>(List.of(heard)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        app.settle();
    }

    /** Taps the keyboard's keys for [text]; a key is a KeyboardSymbol whose content view takes the tap. */
    static void type(KeyboardView keyboard, String text) {
        for (char c : text.toCharArray()) {
            key(keyboard, c).performClick();
        }
    }

    static View key(KeyboardView keyboard, char c) {
        int id = keyboard.getResources().getIdentifier(String.valueOf(c), "id", keyboard.getContext().getPackageName());
        return ((android.view.ViewGroup) keyboard.findViewById(id)).getChildAt(0);
    }

    @Test
    public void twoWordsAnsweredRightMoveOnInBrightDb() {
        SingleActivity activity = app.startOnTrainingTab();
        LearningTrainingFragment fragment = open(activity);
        startTasks(fragment);
        for (int i = 0; i < 6; i++) {
            answerRight(fragment);
        }
        assertEquals(R.id.topicsLearnedFragment, activity.navController.getCurrentDestination().getId());
        for (long id : new long[]{1, 2}) {
            LearningProgressModel progress = app.progress(id);
            // Both choice-of-four directions and the constructor done, no mistake; on to repetition
            // and the fast-brain ladder.
            assertEquals(0b1110, progress.trainingProgress);
            assertEquals(0, progress.trainingError);
            assertEquals(1, progress.repetitionStep);
            assertTrue(progress.onFastBrain);
        }
    }

    private void startTasks(LearningTrainingFragment fragment) {
        assertTrue(page(fragment) instanceof ReadCarefullyViewHolder);
        ((ReadCarefullyViewHolder) page(fragment)).binding.actionButton.performClick();
        app.settle();
    }

    @Test
    public void everyExerciseRunsWithListeningAndSpeakingOn() {
        app.prefs("isListeningEnabled", true);
        app.prefs("isPronouncingEnabled", true);
        SingleActivity activity = app.startOnTrainingTab();
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LearningTrainingFragment fragment = open(activity);
        startTasks(fragment);
        // Both choice-of-four directions, listening, the constructor, choice of three and speaking.
        for (int i = 0; i < 12; i++) {
            answerRight(fragment);
        }
        assertEquals(R.id.topicsLearnedFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(0b1111110, app.progress(1).trainingProgress);
        assertEquals(0b1111110, app.progress(2).trainingProgress);
    }

    @Test
    public void aMisheardPhraseOffersARetryAndTheRightOneIsAccepted() {
        app.prefs("isPronouncingEnabled", true);
        SingleActivity activity = app.startOnTrainingTab();
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LearningTrainingFragment fragment = open(activity);
        startTasks(fragment);
        for (int i = 0; i < 6; i++) {
            answerRight(fragment);
        }
        SpeechFragment speaking = (SpeechFragment) page(fragment);
        say(speaking, "three");
        MistakeDialog dialog = (MistakeDialog) fragment.getChildFragmentManager().findFragmentByTag("[MistakeDialog]");
        assertEquals(View.VISIBLE, dialog.binding.retryButton.getVisibility());
        assertEquals(View.GONE, dialog.binding.nextButton.getVisibility());
        assertEquals(false, ((SpeechBinding) speaking.binding).microphoneButton.isEnabled());
        dialog.binding.retryButton.performClick();
        app.settle();
        // Back on the same word with the microphone on again; now it is heard right.
        assertEquals(speaking, page(fragment));
        assertTrue(((SpeechBinding) speaking.binding).microphoneButton.isEnabled());
        say(speaking, speaking.getPresenter().getState().getWord().text);
        assertEquals(View.VISIBLE, ((SpeechBinding) speaking.binding).continueButton.getVisibility());
    }

    @Test
    public void aStoredMisspellingIsAcceptedAndLogged() {
        app.prefs("isPronouncingEnabled", true);
        SingleActivity activity = app.startOnTrainingTab();
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LearningTrainingFragment fragment = open(activity);
        startTasks(fragment);
        for (int i = 0; i < 6; i++) {
            answerRight(fragment);
        }
        SpeechFragment speaking = (SpeechFragment) page(fragment);
        // An earlier training stored what the recognizer makes of this user's word.
        app.db().getOpenHelper().getWritableDatabase().execSQL("INSERT INTO SttMisspellingModel VALUES (?, ?)",
                new Object[]{speaking.getPresenter().getState().getWord().id, "[\"tree\"]"});
        ShadowLog.clear();
        say(speaking, "tree");
        assertEquals(View.VISIBLE, ((SpeechBinding) speaking.binding).continueButton.getVisibility());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("[ANALYTICS] training_stt_problem_answer")));
    }

    @Test
    public void theKeyboardRefusesALetterTheWordDoesNotHave() {
        SingleActivity activity = app.startOnTrainingTab();
        LearningTrainingFragment fragment = open(activity);
        startTasks(fragment);
        for (int i = 0; i < 4; i++) {
            answerRight(fragment);
        }
        TrainingSoundHolder constructor = (TrainingSoundHolder) page(fragment);
        String word = constructor.getPresenter().getState().getWord().text;
        KeyboardView keyboard = fragment.getBinding().keyboardView;
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Neither "tree" nor "house" has a z: its key is off and a tap types nothing.
        key(keyboard, 'z').performClick();
        assertEquals(List.of(), keyboard.getTypedChars());
        key(keyboard, word.charAt(0)).performClick();
        assertEquals(List.of(word.charAt(0)), keyboard.getTypedChars());
        assertEquals(String.valueOf(word.charAt(0)), ((ConstructorBinding) constructor.binding).correctAnswerTextView.getText().toString());
    }

    @Test
    public void aWrongAnswerShowsTheMistakeAndMakesTheWordDifficultInThatExercise() {
        SingleActivity activity = app.startOnTrainingTab();
        LearningTrainingFragment fragment = open(activity);
        startTasks(fragment);
        long missed = ((PresentedScreen) page(fragment)).getPresenter().getState().getWord().id;
        answerWrong(fragment);
        MistakeDialog dialog = (MistakeDialog) fragment.getChildFragmentManager().findFragmentByTag("[MistakeDialog]");
        assertNotNull(dialog);
        dialog.binding.nextButton.performClick();
        app.settle();
        // The missed task comes again at the end: six tasks and the repeat.
        for (int i = 0; i < 6; i++) {
            answerRight(fragment);
        }
        assertEquals(R.id.topicsLearnedFragment, activity.navController.getCurrentDestination().getId());
        LearningProgressModel difficult = app.progress(missed);
        assertEquals(0b0010, difficult.trainingError);
        assertEquals(0b1100, difficult.trainingProgress);
        // Not moved on to repetition while a mistake stands.
        assertEquals(0, difficult.repetitionStep);
        LearningProgressModel other = app.progress(missed == 1 ? 2 : 1);
        assertEquals(0b1110, other.trainingProgress);
        assertEquals(1, other.repetitionStep);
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
        ask.requireDialog().findViewById(R.id.negativeButton).performClick();
        app.settle();
        assertEquals(R.id.learningTrainingFragment, activity.navController.getCurrentDestination().getId());
        assertFalse(fragment.isBackgrounded());

        // Yes (the close icon takes a second tap half a second on): back on the training tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        close.performClick();
        app.settle();
        ask = (DoubleAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("DoubleAlertDialog");
        ask.requireDialog().findViewById(R.id.positiveButton).performClick();
        app.settle();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
    }
}
