/*
 * Robolectric tests of translation practice against a stub HTTP server, with the app set to its
 * local server environment for the class and back to production afterwards. setUp reports the
 * device online, sets the native language to "ru", and stores two words with progress five days
 * back plus today's visit; each test then opens the task through the tab's extra tasks and the
 * intro. Answers are checked for language on ML Kit's own thread, so every wait goes through
 * await: it settles the app, waits for one identification of its own to finish, and settles again
 * before checking its condition. rows reads the conversation by laying out the whole list and
 * collecting the texts that are not empty.
 */
package com.daldano.presentation.trainings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldano.domain.TranslationPracticeDirection;
import com.daldano.presentation.education.TrainingTabTest;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.trainings.intermediates.translation_practice_result.TranslationPracticeResultFragment;
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment;
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment;
import com.engbright.R;
import com.google.mlkit.nl.languageid.LanguageIdentification;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.AppHelpers;
import app.core.CurrentEnvironment;
import app.core.LearningProgressModel;
import app.core.ListPresenterHolder2;
import app.core.ServerEnvironment;
import app.core.TranslationPracticeCachedModel;
import app.core.TranslationPracticeRepository;
import app.core.VisitModel;
import io.reactivex.rxjava3.schedulers.Schedulers;
import stubs.server.SharedStubServer;
import stubs.server.StubServer;

/**
 * Translation practice from the training tab's task: the intro's start fetches AI sentences for the
 * words on repetition (stored in the translation-practice table), each answer is checked for its
 * language and then by the server, and the end stores the practice and shows the result, whose
 * "yes" opens the intro again.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationPracticeTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a new support object whose hooks
     * last until tearDown.
     */
    private final TrainingTestSupport support = new TrainingTestSupport();
    private StubServer server;
    /**
     * Set by startOnTrainingTab in each test and read by the helpers below.
     */
    private SingleActivity activity;

    @BeforeClass
    public static void useLocalServer() {
        // Set once before any test runs; useProductionServer sets it back after all of them.
        CurrentEnvironment.setValue(ServerEnvironment.LOCAL);
    }

    @AfterClass
    public static void useProductionServer() {
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
    }

    @Before
    public void setUp() {
        ConnectivityManager connectivity = support.context.getSystemService(ConnectivityManager.class);
        // Capabilities with internet are given to the active network, so the app's connectivity
        // checks see the device online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // The native language the Russian answers and prompts below are checked against.
        support.context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).edit().putString("nativeLanguage", "ru").apply();
        support.insertWords(List.of(TrainingTestSupport.word(101, 1, "apple", "яблоко"), TrainingTestSupport.word(102, 1, "bread", "хлеб")));
        // Both words are on repetition, which is what the practice's sentences are made of.
        Date start = new Date(System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000);
        for (long id : new long[]{101, 102}) {
            support.db().getUserDao().insert(new LearningProgressModel(id, start, 31, 0, 1, start, start, false, 0, null, false, false, 0, 0))
                    .subscribeOn(Schedulers.io()).blockingGet();
        }
        // Today's visit, on which the finished practice is later read back through getLastVisit.
        support.db().getPhraseDao().insert(new VisitModel(0, AppHelpers.getTodayAtThreeAm(), null, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false))
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    @After
    public void tearDown() {
        support.reset();
    }

    private void startServer() {
        // Tests that need answers checked call this; the others stop the shared server instead.
        server = SharedStubServer.get();
    }

    @Test
    public void practiceFromTheTrainingTabToItsResultAndBackToTheIntro() throws Exception {
        startServer();
        TranslationPracticeTrainingFragment training = openTraining();

        // The generated sentences (one per word, from English) are stored for the topic.
        assertEquals(2, cached().size());
        // In the default direction, from English, the first prompt carries the English writing
        // "apple".
        assertTrue(rows(training).contains("Translate the next sentence:\n\napple"));

        // Right: the server's answer is shown and the next sentence follows.
        answer(training, "Яблоко");
        // The server's reply appears as its own row before the next prompt.
        awaitRow(training, "яблоко");
        assertEquals("Translate the next sentence:\n\nbread", last(rows(training)));

        // Not a translation: the code's invalid attempt message, then the same sentence again.
        answer(training, "вода");
        awaitRow(training, "That does not look like a translation.\nLet's try again.");
        assertEquals("Translate the next sentence:\n\nbread", last(rows(training)));

        answer(training, "хлеб");
        // After the last sentence, the practice navigates to the result.
        await(() -> support.shownFragment(activity) instanceof TranslationPracticeResultFragment);
        TranslationPracticeResultFragment result = (TranslationPracticeResultFragment) support.shownFragment(activity);

        // The practice counts for both words and for today, and its sentences are used up.
        assertEquals(1, support.progress(101).translationPracticeFinished);
        assertEquals(1, support.progress(102).translationPracticeFinished);
        VisitModel today = (VisitModel) support.db().getPhraseDao().getLastVisit().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, today.translationPracticeFinished);
        // No cached rows are left: the practice's sentences were removed when it ended.
        assertEquals(0, cached().size());

        // "Yes" opens the intro again.
        result.getBinding().yesTextView.performClick();
        // Settles so the navigation to the intro has finished before it is checked.
        support.settle();
        assertTrue(support.shownFragment(activity) instanceof TranslationPracticeIntroFragment);
    }

    @Test
    public void theSwitchedDirectionPractisesFromTheUsersLanguageIntoEnglish() throws Exception {
        startServer();
        activity = support.startOnTrainingTab();
        translationTask().performClick();
        support.settle();
        TranslationPracticeIntroFragment intro = (TranslationPracticeIntroFragment) support.shownFragment(activity);
        // The info button switches the direction, which is stored in preferences as
        // translationPracticeDirection 1.
        intro.getBinding().infoButton.performClick();
        support.settle();
        assertEquals("From your language into English", intro.getBinding().directionTitle.getText().toString());
        assertEquals(1, support.context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).getInt("translationPracticeDirection", 0));

        intro.getBinding().startButton.performClick();
        await(() -> support.shownFragment(activity) instanceof TranslationPracticeTrainingFragment);
        TranslationPracticeTrainingFragment training = (TranslationPracticeTrainingFragment) support.shownFragment(activity);
        // In this direction, the prompts show the Russian translations.
        awaitRow(training, "Translate the next sentence:\n\nяблоко");
        // The answer is to be in English: one in Russian is the wrong language, the English one is right.
        answer(training, "яблоко");
        awaitRow(training, "The sentence should be translated into English.\nLet's try again.");
        answer(training, "apple");
        awaitRow(training, "apple");
        awaitRow(training, "Translate the next sentence:\n\nхлеб");
    }

    @Test
    public void storedSentencesAreUsedWithoutTheServerAndSkipAndEmptyAnswersMoveOn() {
        // Sentences kept from an earlier start; no server runs.
        SharedStubServer.stop();
        // Stored under -1 and FROM_ENG_TO_NATIVE, the same key that cached() queries, so the start
        // finds them without a server.
        dao().insertAll(List.of(new TranslationPracticeCachedModel(0, 101, -1, "apple", TranslationPracticeDirection.FROM_ENG_TO_NATIVE),
                new TranslationPracticeCachedModel(0, 102, -1, "bread", TranslationPracticeDirection.FROM_ENG_TO_NATIVE))).subscribeOn(Schedulers.io()).blockingGet();
        TranslationPracticeTrainingFragment training = openTraining();
        assertEquals("Translate the next sentence:\n\napple", last(rows(training)));

        // Skip moves on to the next sentence.
        training.getBinding().hintButton.performClick();
        awaitRow(training, "Translate the next sentence:\n\nbread");
        assertTrue(rows(training).contains("Let's skip this sentence."));

        // An empty answer is in no language: the code asks for the practice's language, and after
        // a second one moves past the sentence, here the last, so the practice ends.
        answer(training, "");
        awaitRow(training, "The sentence should be translated into your language.\nLet's try again.");
        answer(training, "");
        await(() -> support.shownFragment(activity) instanceof TranslationPracticeResultFragment);
        // The sentences are used up here as well, although no server checked any answer.
        assertEquals(0, cached().size());
    }

    @Test
    public void withTheServerUnreachableTheIntroCloses() {
        // Stopped before the start, so fetching the sentences fails.
        SharedStubServer.stop();
        activity = support.startOnTrainingTab();
        translationTask().performClick();
        support.settle();
        ((TranslationPracticeIntroFragment) support.shownFragment(activity)).getBinding().startButton.performClick();
        // The intro closes back to the training tab, and nothing is cached.
        await(() -> activity.navController.getCurrentDestination().getId() == R.id.trainingFragment);
        assertEquals(0, cached().size());
    }

    @Test
    public void anAnswerTheServerCannotCheckShowsTheConnectionErrorAndClosesThePractice() {
        startServer();
        TranslationPracticeTrainingFragment training = openTraining();
        // Stopped after the sentences were fetched, so only the check of the answer fails.
        SharedStubServer.stop();
        answer(training, "Яблоко");
        // The error is shown as a dialog tagged SingleAlertDialog in the activity's fragment
        // manager.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SingleAlertDialog") != null);
        DialogFragment error = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SingleAlertDialog");
        assertEquals(support.context.getString(R.string.connection_error_message),
                ((TextView) error.requireDialog().findViewById(R.id.messageTextView)).getText().toString());
        // The dialog's positive button closes the practice, which leaves the intro shown.
        error.requireDialog().findViewById(R.id.positiveButton).performClick();
        support.settle();
        assertTrue(support.shownFragment(activity) instanceof TranslationPracticeIntroFragment);
    }

    private TranslationPracticeTrainingFragment openTraining() {
        activity = support.startOnTrainingTab();
        translationTask().performClick();
        support.settle();
        TranslationPracticeIntroFragment intro = (TranslationPracticeIntroFragment) support.shownFragment(activity);
        // With no direction stored, the intro shows the direction from English.
        assertEquals("From English into your language", intro.getBinding().directionTitle.getText().toString());
        intro.getBinding().startButton.performClick();
        await(() -> support.shownFragment(activity) instanceof TranslationPracticeTrainingFragment);
        TranslationPracticeTrainingFragment training = (TranslationPracticeTrainingFragment) support.shownFragment(activity);
        // Submit is enabled only once the practice is ready to take an answer.
        await(() -> training.getBinding().submitButton.isEnabled());
        return training;
    }

    /** The training tab's translation practice task row, in the extra tasks their title opens. */
    private View translationTask() {
        RecyclerView list = support.shownFragment(activity).requireView().findViewById(R.id.recyclerView);
        View extraTasks = TrainingTabTest.row(list, "Extra tasks");
        // The extra tasks start closed: their title alone shows.
        for (View row : TrainingTabTest.rows(list)) {
            assertTrue(!TrainingTabTest.rowText(row).startsWith("Translation practice"));
        }
        // Opening the extra tasks adds their rows, so the list is searched again after settle.
        extraTasks.performClick();
        support.settle();
        View task = TrainingTabTest.row(list, "Translation practice");
        // Reads 0/1: none of one done yet.
        assertEquals("Translation practice 0/1", TrainingTabTest.rowText(task));
        return task;
    }

    private void answer(TranslationPracticeTrainingFragment training, String text) {
        // Waits for submit to be enabled, so a new answer never goes in while the previous one is
        // still being checked.
        await(() -> training.getBinding().submitButton.isEnabled());
        training.getBinding().answerInput.setText(text);
        training.getBinding().submitButton.performClick();
        support.settle();
    }

    /** The conversation's shown texts, in order. */
    private static List<String> rows(TranslationPracticeTrainingFragment training) {
        RecyclerView list = training.getBinding().sentencesList;
        // Measured at most 20000 px tall and laid out so that every row of the conversation is
        // bound, not only those that would fit on a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String text = TrainingTabTest.rowText(list.getChildAt(i));
            // Rows with no text are left out.
            if (!text.isEmpty()) texts.add(text);
        }
        return texts;
    }

    private static String last(List<String> rows) {
        // Throws when the conversation is empty.
        return rows.get(rows.size() - 1);
    }

    private void awaitRow(TranslationPracticeTrainingFragment training, String text) {
        await(() -> rows(training).contains(text));
    }

    /**
     * Lets the app's work run, then checks [condition]: the language check runs on the language
     * identifier's own thread, so a check asked for after it ends after it too.
     */
    private void await(BooleanSupplier condition) {
        support.settle();
        CountDownLatch checked = new CountDownLatch(1);
        // This identification queues on the identifier's thread behind any earlier check;
        // Runnable::run runs the listener on the thread that completes it, which releases the
        // latch.
        LanguageIdentification.getClient().identifyPossibleLanguages("").addOnCompleteListener(Runnable::run, task -> checked.countDown());
        try {
            // Fails after thirty seconds if the identification never completes.
            assertTrue("the language identifier's thread did not come to the check", checked.await(30, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The second settle runs the app's work that the language result started.
        support.settle();
        assertTrue(condition.getAsBoolean());
    }

    private ListPresenterHolder2 dao() {
        // Reached through the repository's dao field.
        return ((TranslationPracticeRepository) support.component.translationPracticeRepository.get()).dao;
    }

    private List<?> cached() {
        // Blocks for the rows stored under -1 and FROM_ENG_TO_NATIVE, the key the stored-sentences
        // test writes.
        return (List<?>) dao().get(-1, TranslationPracticeDirection.FROM_ENG_TO_NATIVE).subscribeOn(Schedulers.io()).blockingGet();
    }
}
