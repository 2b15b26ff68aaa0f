/*
 * Drives the vocabulary-test screens inside a Robolectric SingleActivity and checks where
 * navigation lands and what the app writes to its preferences. setUp sends RxJava's io scheduler
 * to a single-thread executor and makes Lottie run its tasks on the calling thread. tearDown
 * undoes both. Tests store words in bright-db through the app component before any screen reads
 * them. openIntro then builds the activity with the last-screen flag set. From there the helpers
 * click views on the current destination fragment and drain work: settle waits for the io thread
 * and then the main looper, and idle runs the main looper alone. shown, destination and click all
 * read the activity that openIntro assigned most recently, so openIntro must run first in every
 * test.
 */
package com.daldano.presentation.new_onboarding.vocabulary_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieTask;
import com.daldano.App;
import com.daldano.data.room.BrightDataBase;
import com.daldano.presentation.main.SingleActivity;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppComponent;
import app.core.WordModel;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The vocabulary test as the program runs it: SingleActivity reopens the intro on start (the last
 * screen before the onboarding is done), and the user goes on from there by its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class VocabularyTestFlowTest {
    /**
     * The app's preference file, read by the code under test; tests both seed keys in it and read
     * back what the app stored.
     */
    private SharedPreferences prefs;
    private Executor lottieExecutor;
    private SingleActivity activity;
    /** The app's background (io) work runs here, so a test can wait until it is done. */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    /** The words the test's questions are built from, by writing, with their translations. */
    private static final Map<String, String> TRANSLATIONS = Map.of("apple", "яблоко", "bread", "хлеб", "water", "вода", "ticket", "билет", "station", "вокзал");

    /**
     * Runs before every test, so each test starts with io work on its own executor and with
     * synchronous Lottie loading.
     */
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Named the way Android names the default preferences file (package name plus
        // "_preferences"), so these are the keys the app itself reads and writes.
        prefs = context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
        // Every Schedulers.io() lookup now yields a scheduler over the one io thread, so all io
        // work runs in submission order; settle depends on that order.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        // Lottie parses its compositions on the calling thread, so the countdown is loaded by the
        // time the intro is shown.
        lottieExecutor = LottieTask.EXECUTOR;
        // LottieTask.EXECUTOR is static and shared by every test in the JVM, which is why the
        // previous value is kept in lottieExecutor and put back in tearDown.
        LottieTask.EXECUTOR = Runnable::run;
    }

    @After
    public void tearDown() {
        LottieTask.EXECUTOR = lottieExecutor;
        // Removes the io handler; otherwise a later test would schedule onto this test's executor
        // after it has been shut down, and the executor would reject the work.
        RxJavaPlugins.reset();
        // shutdown lets tasks already queued finish but refuses new ones; the scheduler handler
        // has been reset by then, so nothing new arrives.
        io.shutdown();
    }

    /** The words of the shipped topics (json/topics/data_ru_en.json) that json/vocabulary_test.json asks about, in bright-db. */
    private void storeWords() {
        // Three words in topic 1 (ids 101–103) and two in topic 2 (ids 201–202);
        // aQuestionWhoseWordIsNotInBrightDbIsLeftOut stores only the topic-1 three.
        storeWords(List.of(word(101, 1, "apple"), word(102, 1, "bread"), word(103, 1, "water"),
                word(201, 2, "ticket"), word(202, 2, "station")));
    }

    private void storeWords(List<WordModel> words) {
        AppComponent component = (AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent();
        BrightDataBase db = (BrightDataBase) component.database.get();
        // The insert is subscribed on the io executor, and blockingGet waits for it, so the words
        // are stored before the activity opens and queries them.
        db.getProgressDao().insertAll(words).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static WordModel word(long id, long topicId, String writing) {
        // The translation comes from TRANSLATIONS, so a writing not in that map gets a null
        // translation; every other constructor argument is the same for all words.
        return new WordModel(id, topicId, 1, null, writing, TRANSLATIONS.get(writing), null, null, true, 0, 1, 0);
    }

    /** Waits for the background work started so far, then runs what it posted to the main thread. */
    private void settle() throws Exception {
        // The io executor has a single thread, so once this empty task has run, every task
        // submitted before it has finished; io work started after this point is not waited for.
        io.submit(() -> { }).get();
        // A zero duration runs only the main-thread messages already due, without moving the
        // looper's clock forward.
        idle(Duration.ZERO);
    }

    /** Answers every question of the test, rightly or wrongly, going on after each part, up to the result screen. */
    private void takeTheTest(boolean right) throws Exception {
        click(R.id.startTextView);
        assertEquals(R.id.vocabularyTestFragment, destination());
        // The loop ends when navigation leaves the test screen; the cap of 30 passes keeps a test
        // that never reaches the result screen from looping forever, and the assertion after the
        // loop then fails.
        for (int answers = 0; destination() == R.id.vocabularyTestFragment && answers < 30; answers++) {
            settle();
            View view = shown().requireView();
            View splitScreen = view.findViewById(R.id.splitScreen);
            // The split screen sits between two parts of the test; its button moves on without an
            // answer, so the loop continues without opening a dialog.
            if (splitScreen.getVisibility() == View.VISIBLE) {
                assertTrue(splitScreen.findViewById(R.id.button).performClick());
                continue;
            }
            ViewPager2 pager = view.findViewById(R.id.viewPager);
            // ViewPager2's child 0 is its internal RecyclerView; the view holder at the current
            // item is the page on screen, and it is found only if that page has been bound.
            View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
            // The title must be one of TRANSLATIONS' five words; its translation is the right
            // option.
            String translation = TRANSLATIONS.get(((TextView) page.findViewById(R.id.titleTextView)).getText().toString());
            for (int id : new int[]{R.id.firstOptionTextView, R.id.secondOptionTextView, R.id.thirdOptionTextView, R.id.fourthOptionTextView}) {
                TextView option = page.findViewById(id);
                // Empty options are skipped. With right true, the option equal to the translation
                // is clicked. With right false, the first non-empty option that differs is
                // clicked. For example, for "apple" with options "хлеб" and "яблоко", right true
                // clicks "яблоко" and right false clicks "хлеб".
                if (option.getText().length() > 0 && translation.contentEquals(option.getText()) == right) {
                    assertTrue(option.performClick());
                    break;
                }
            }
            idle(Duration.ZERO);
            // The answer dialog shows the answer; its next button goes on.
            Fragment dialog = shown().getChildFragmentManager().findFragmentByTag("[MistakeDialog]");
            assertTrue(dialog.requireView().findViewById(R.id.nextButton).performClick());
            idle(Duration.ZERO);
        }
        assertEquals(R.id.vocabularyTestResultFragment, destination());
    }

    private void openIntro() {
        // apply updates the in-memory preferences at once, so the activity built next already
        // reads the flag and reopens the intro.
        prefs.edit().putBoolean("showLastScreenOnStart", true).apply();
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class);
        activity = controller.setup().get();
        // Robolectric's window session leaves the app window hidden; as on a device, it is shown, so
        // the Lottie animations play.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle(Duration.ZERO);
        assertEquals(R.id.vocabularyTestIntroFragment, destination());
    }

    private Fragment shown() {
        // The activity's primary navigation fragment is the NavHost; its own primary navigation
        // fragment is the destination now on screen.
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    private void idle(Duration duration) {
        // idleFor moves Robolectric's main-looper clock forward by the duration and runs every
        // message that falls due, animation frames included.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void click(int id) throws Exception {
        // performClick returns true only when a click listener ran, so the assertion also proves
        // the view handled the tap.
        assertTrue(shown().requireView().findViewById(id).performClick());
        idle(Duration.ZERO);
    }

    @Test
    public void laterOnTheIntroSkipsTheTestToTraining() throws Exception {
        openIntro();
        click(R.id.laterButton);
        assertEquals(R.id.trainingFragment, destination());
        // Skipping the test with the later button still marks it as complete.
        assertTrue(prefs.getBoolean("isTestComplete", false));
    }

    @Test
    public void startOnTheIntroCountsDownIntoTheTest() throws Exception {
        openIntro();
        click(R.id.startTextView);
        // The countdown has played to its end (Robolectric runs the animation frames while idling).
        assertEquals(R.id.vocabularyTestFragment, destination());
    }

    @Test
    public void theTestTakenRightAndWrongStoresTwoResultsAndLevels() throws Exception {
        storeWords();
        openIntro();
        // Removing the flag after the intro has opened means the true value asserted later can
        // only have been written by the result screen.
        prefs.edit().remove("showLastScreenOnStart").apply();
        takeTheTest(true);
        // The result shown: from the next start on, the last screen reopens.
        assertTrue(prefs.getBoolean("showLastScreenOnStart", false));
        // The beginner's test starts at A2 and goes up after each part: A3, B1, then its top.
        assertEquals("B1", prefs.getString("brightLevel", null));
        assertEquals("higher", prefs.getString("vocabularyTestResult", null));
        assertTrue(prefs.getBoolean("isTestComplete", false));
        // The words known: B1's questions span frequency ranks 1600 to 2000, all answered right.
        settle();
        // The en dash between the two numbers is part of the expected text.
        assertEquals("You know 1600–2000 words", ((TextView) shown().requireView().findViewById(R.id.wordsKnownTextView)).getText().toString());

        // A second activity over the same preferences and bright-db; openIntro sets the flag again
        // so the intro reopens.
        openIntro();
        takeTheTest(false);
        // Down after each part: A1, then its bottom.
        assertEquals("A1", prefs.getString("brightLevel", null));
        assertEquals("lower", prefs.getString("vocabularyTestResult", null));
        // None right: the estimate stays at the lowest rank of A1's questions.
        settle();
        // With no right answers, the lower and upper bounds are equal.
        assertEquals("You know 100–100 words", ((TextView) shown().requireView().findViewById(R.id.wordsKnownTextView)).getText().toString());
    }

    @Test
    public void skippingTheTestFromItsCloseIconGoesToTrainingWithNoResult() throws Exception {
        storeWords();
        openIntro();
        click(R.id.startTextView);
        settle();
        click(R.id.closeImageView);
        // The confirmation dialog belongs to the activity's fragment manager, not to the test
        // fragment's.
        DialogFragment confirmation = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DoubleAlertDialog");
        assertTrue(confirmation.getDialog().findViewById(R.id.positiveButton).performClick());
        idle(Duration.ZERO);
        assertEquals(R.id.trainingFragment, destination());
        assertTrue(prefs.getBoolean("isTestComplete", false));
        assertFalse(prefs.contains("vocabularyTestResult"));
        assertFalse(prefs.contains("brightLevel"));
        // Back from training does not lead into the test again.
        assertNull(activity.navController.getPreviousBackStackEntry());
    }

    @Test
    public void theResultGoesOnThroughTheProgramToTraining() throws Exception {
        storeWords();
        openIntro();
        takeTheTest(true);
        click(R.id.button);
        assertEquals(R.id.createProgramFragment, destination());
        // The program's button shows once the loader has played.
        View ready = shown().requireView().findViewById(R.id.readyContainer);
        assertEquals(View.VISIBLE, ready.getVisibility());
        click(R.id.createProgramTextView);
        assertEquals(R.id.trainingFragment, destination());
    }

    @Test
    public void aQuestionWhoseWordIsNotInBrightDbIsLeftOut() throws Exception {
        // Only the first topic's words: of the first part's questions (A2: ticket, station, apple)
        // apple alone can be asked.
        storeWords(List.of(word(101, 1, "apple"), word(102, 1, "bread"), word(103, 1, "water")));
        openIntro();
        click(R.id.startTextView);
        settle();
        ViewPager2 pager = shown().requireView().findViewById(R.id.viewPager);
        // Only one page was built, so the two questions without stored words were dropped rather
        // than shown empty.
        assertEquals(1, pager.getAdapter().getItemCount());
    }
}
