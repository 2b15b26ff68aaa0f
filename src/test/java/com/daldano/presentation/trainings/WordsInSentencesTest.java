/*
 * Drives the words-in-sentences task end to end under Robolectric: from the training tab's row,
 * through the intro and the training pages, to the answer and report dialogs, the intermediate
 * screen and back to the tab. Each test relies on TrainingTestSupport for the database, the
 * started activity and settling between taps, and on one shared StubServer whose recorded reports
 * are asserted. setUp makes the device online, stores a daily goal of two words and gives words
 * 101 and 102 learning progress, so every test starts from the same pair. openTraining must run
 * before tapKey or answerDialog, because it assigns activity and returns the fragment they search.
 */
package com.daldano.presentation.trainings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldano.presentation.education.TrainingTabTest;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.trainings.intermediates.words_in_senteces_intermediate.WordsInSentencesIntermediateFragment;
import com.daldano.presentation.trainings.words_in_sentences.answer_dialog.WordsInSentencesAnswerDialogFragment;
import com.daldano.presentation.trainings.words_in_sentences.intro.WordsInSentencesIntroFragment;
import com.daldano.presentation.trainings.words_in_sentences.report_dialog.WordsInSentencesReportDialogFragment;
import com.daldano.presentation.trainings.words_in_sentences.training.WordsInSentencesTrainingFragment;
import com.engbright.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import app.core.CurrentEnvironment;
import app.core.KeyboardListenerHolder;
import app.core.LearningProgressModel;
import app.core.ServerEnvironment;
import app.core.TranslationSentenceModel;
import app.core.VisitModel;
import io.reactivex.rxjava3.schedulers.Schedulers;
import stubs.server.SharedStubServer;
import stubs.server.StubServer;

/**
 * Words in sentences from the training tab's task: the intro loads the day's words with their
 * sentences (bright-db, else the stand-in server), the training puts the keyboard's words into each
 * sentence, the answer dialog gives the verdict, and the end stores the progress.
 */
@RunWith(RobolectricTestRunner.class)
public class WordsInSentencesTest {
    /**
     * Created again for every test, since JUnit builds a new instance of the class for each test
     * method, so no state carries over through this field.
     */
    private final TrainingTestSupport support = new TrainingTestSupport();
    /**
     * Set only by startServer; the unreachable-server test neither assigns nor reads it.
     */
    private StubServer server;
    /**
     * Assigned by openTraining or by the unreachable-server test; taskRows and layout read it, so
     * they work only after one of those has run.
     */
    private SingleActivity activity;

    /** The app talks to the stand-in server on this machine (set before each test's App builds its API). */
    @BeforeClass
    public static void useLocalServer() {
        CurrentEnvironment.setValue(ServerEnvironment.LOCAL);
    }

    @AfterClass
    public static void useProductionServer() {
        // Runs once after the last test of the class, so test classes that run later in the same
        // JVM see PRODUCTION unless they set their own value.
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
    }

    @Before
    public void setUp() throws Exception {
        // The device is online.
        ConnectivityManager connectivity = support.context.getSystemService(ConnectivityManager.class);
        // A fresh capabilities object has no capabilities; only INTERNET is added, and the object
        // is bound to the active network so that lookups by the active network report it.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // Russian has words in sentences; two words a day make the day's goal, stored with today's visit when the tab first loads.
        support.context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).edit().putString("nativeLanguage", "ru")
                .putInt("learningWordsInDayCount", 2).apply();
        // The ids 101 and 102 recur below: in the progress rows, in the report's sentence_id and
        // in getSentenceById.
        support.insertWords(List.of(TrainingTestSupport.word(101, 1, "apple", "яблоко"), TrainingTestSupport.word(102, 1, "bread", "хлеб")));
        // Both words are learned (on repetition).
        Date start = new Date(System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000);
        for (long id : new long[]{101, 102}) {
            // Each insert runs on the io scheduler and blockingGet waits for it, so the rows are
            // stored before any test opens the tab; start lies 5 days back, 5 × 24 × 60 × 60 ×
            // 1000 = 432,000,000 ms, computed as a long because of 5L.
            support.db().getUserDao().insert(new LearningProgressModel(id, start, 31, 0, 1, start, start, false, 0, null, false, false, 0, 0))
                    .subscribeOn(Schedulers.io()).blockingGet();
        }
    }

    @After
    public void tearDown() {
        support.reset();
    }

    /**
     * SharedStubServer.get starts the server on first use and resets its country, purchases and
     * reports, so a test sees only the reports it caused itself.
     */
    private void startServer() {
        server = SharedStubServer.get();
    }

    @Test
    public void twoSentencesOneRightOneWrongShowTheirVerdictsAndStoreTheProgress() throws Exception {
        // The server must be up before openTraining, because opening the intro may fetch the
        // sentences from it.
        startServer();
        WordsInSentencesTrainingFragment training = openTraining();

        // The first sentence (the word least trained in sentences first) is answered right.
        tapKey(training, "apple");
        // The dialog is a child of the training fragment, so it is looked up in that fragment's
        // child manager, not the activity's.
        WordsInSentencesAnswerDialogFragment answer = answerDialog(training);
        assertEquals("Correct!", answer.binding.statusText.getText().toString());
        assertEquals("apple", answer.binding.answerView.getText().toString());
        // Dismissing the verdict is what moves the training on; the next tapKey then searches the
        // keyboard of the second sentence.
        answer.binding.actionButton.performClick();
        support.settle();

        // The second is answered wrong with one of the server's misspellings: the stand-in's AI
        // analysis of the answer is shown.
        tapKey(training, "braed");
        WordsInSentencesAnswerDialogFragment wrong = answerDialog(training);
        // A wrong verdict puts the typed word on a second line under the status text.
        assertEquals("Not quite\nbraed", wrong.binding.statusText.getText().toString());
        answer = wrong;
        answer.binding.actionButton.performClick();
        support.settle();

        // Once the last sentence's dialog closes, the shown screen is the intermediate one rather
        // than another training page.
        Fragment shown = support.shownFragment(activity);
        assertTrue(shown instanceof WordsInSentencesIntermediateFragment);
        assertEquals("You trained 2 words in sentences", ((WordsInSentencesIntermediateFragment) shown).getBinding().trainedCountTextView.getText().toString());
        // Each word counts one finished sentence, the wrong answer on 102 as well as the right one
        // on 101.
        assertEquals(1, support.progress(101).translationSentencesFinished);
        assertEquals(1, support.progress(102).translationSentencesFinished);
        VisitModel today = (VisitModel) support.db().getPhraseDao().getLastVisit().subscribeOn(Schedulers.io()).blockingGet();
        // Both counts are 2 because both sentences were trained, whichever verdict each one got.
        assertEquals(2, today.wordsInSentencesCount);
        assertEquals(2, today.sentencesTrainedCount);
        TranslationSentenceModel first = (TranslationSentenceModel) support.db().getSettingsDao().getSentenceById(101).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, first.finishedCount);

        // Close goes back to the training tab, which counts today's words trained in sentences.
        ((WordsInSentencesIntermediateFragment) shown).getBinding().closeImageView.performClick();
        support.settle();
        // Closing lands on the training tab, whose row now reads 2/2 against the goal of two set
        // in setUp.
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
        assertEquals("Words in sentences 2/2", TrainingTabTest.rowText(TrainingTabTest.row(taskRows(), "Words in sentences")));
    }

    @Test
    public void aReportOnASentenceReachesTheServer() throws Exception {
        startServer();
        WordsInSentencesTrainingFragment training = openTraining();

        // The AI icon on the current page opens the report dialog as a child of the training
        // fragment, found by its tag below.
        training.getCurrentPageHolder().getBinding().aiImageView.performClick();
        support.settle();
        WordsInSentencesReportDialogFragment report = (WordsInSentencesReportDialogFragment) training.getChildFragmentManager()
                .findFragmentByTag("[WordsInSentencesReportDialogFragment]");
        // No reason is picked yet, so the send button starts disabled.
        assertTrue(!report.binding.button.isEnabled());
        report.binding.option3.performClick();
        // The own reason is not sent without its text; the text typed goes with it.
        report.binding.optionCustom.performClick();
        report.binding.button.performClick();
        support.settle();
        // With the custom reason picked and its text still empty, the tap sends nothing.
        assertEquals(0, server.reports.size());
        report.binding.editText.setText("A typo");
        // The button takes a second tap half a second on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        report.binding.button.performClick();
        support.settle();

        assertEquals(1, server.reports.size());
        String sent = server.reports.get(0);
        // Each recorded report is the request path, a space and the JSON body, which is why the
        // path check ends with a space and the body is checked with contains.
        assertTrue(sent, sent.startsWith("/api/v1/vocabulary/sentences/report_problem/ "));
        // The reasons list shows that option3 is sent as exercise_too_easy, followed by the custom
        // reason.
        assertTrue(sent, sent.contains("\"sentence_id\":101") && sent.contains("\"reasons\":[\"exercise_too_easy\",\"exercise_custom_reason\"]"));
        assertTrue(sent, sent.contains("\"A typo\""));
        assertTrue(report.isRemoving() || !report.isAdded());
    }

    @Test
    public void withTheServerUnreachableTheIntroCloses() throws Exception {
        // No sentences stored and no server: the load fails and the intro goes back.
        SharedStubServer.stop();
        activity = support.startOnTrainingTab();
        TrainingTabTest.row(taskRows(), "Words in sentences").performClick();
        support.settle();
        // The intro gives up and the destination is the training tab again.
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
    }

    private WordsInSentencesTrainingFragment openTraining() {
        activity = support.startOnTrainingTab();
        // Before any training the row shows 0 against the goal of 2.
        assertEquals("Words in sentences 0/2", TrainingTabTest.rowText(TrainingTabTest.row(taskRows(), "Words in sentences")));
        TrainingTabTest.row(taskRows(), "Words in sentences").performClick();
        support.settle();
        WordsInSentencesIntroFragment intro = (WordsInSentencesIntroFragment) support.shownFragment(activity);
        // A visible play button is the sign that the day's words and sentences have loaded.
        assertEquals(View.VISIBLE, intro.getBinding().play.getVisibility());
        intro.getBinding().play.performClick();
        support.settle();
        WordsInSentencesTrainingFragment training = (WordsInSentencesTrainingFragment) support.shownFragment(activity);
        // The window is laid out at 1080 by 2000 so the training page and its keyboard have real
        // sizes before the first tap.
        layout();
        support.settle();
        return training;
    }

    private RecyclerView taskRows() {
        RecyclerView list = support.shownFragment(activity).requireView().findViewById(R.id.recyclerView);
        // measure(0, 0) asks for an unspecified size; the layout in a fixed 1080 by 2000 box then
        // makes the RecyclerView create and bind the rows that row() searches.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private void layout() {
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force the whole window to 1080 by 2000, the same box that taskRows uses.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2000);
    }

    /** Taps the keyboard's key of [word]. */
    private void tapKey(WordsInSentencesTrainingFragment training, String word) {
        // The window is laid out again before each search, so the keys for the current sentence
        // are measured and clickable.
        layout();
        ViewGroup keyboard = training.getBinding().keyboard;
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            View key = keyboard.getChildAt(i);
            // Only enabled KeyboardListenerHolder keys whose text matches exactly count; the first
            // match is tapped and the remaining keys are not checked.
            if (key instanceof KeyboardListenerHolder && ((KeyboardListenerHolder) key).getKeyText().equals(word) && ((KeyboardListenerHolder) key).isKeyEnabled()) {
                key.performClick();
                support.settle();
                return;
            }
        }
        // If no enabled key has that text, the test fails with the word in the message.
        throw new AssertionError("no key " + word);
    }

    private WordsInSentencesAnswerDialogFragment answerDialog(WordsInSentencesTrainingFragment training) {
        // The answer dialog is registered under this tag, whatever its class name;
        // findFragmentByTag gives null when no dialog is showing.
        return (WordsInSentencesAnswerDialogFragment) training.getChildFragmentManager().findFragmentByTag("[WordsInSentencesMistakeDialogFragment]");
    }
}
