/*
 * Checks the progress tab's word lists against words and progress rows written straight into the
 * Room database before each test. setUp stores four words and three progress entries. Each test
 * builds SingleActivity, opens the tab and taps a row. Helpers then read the list's RecyclerView,
 * open the pager of word cards and press buttons on the current card. After every click, settle()
 * drains the single io executor and the main looper, because list loads, moves, deletes and the
 * report request all run through Rx io. One test also sends the report to a local stub server and
 * waits for OkHttp's dispatcher to go idle.
 */
package com.daldano.presentation.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldano.App;
import com.daldano.data.room.BrightDataBase;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.progress.word_list.ProgressWordListFragment;
import com.daldano.presentation.settings.SettingsScreens;
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppComponent;
import app.core.CurrentEnvironment;
import app.core.EventTracker;
import app.core.ServerEnvironment;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubs.server.SharedStubServer;
import stubs.server.StubServer;
import app.core.LearningProgressModel;
import app.core.WordModel;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The progress tab's word lists as its rows open them: each shows the words stored in its state in
 * bright-db. Background work runs on one executor the test waits for.
 */
@RunWith(RobolectricTestRunner.class)
public class WordListsTest {
    /**
     * A single thread runs tasks in submission order, so once an empty task has completed, every
     * task queued before it has finished.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private BrightDataBase db;
    private SingleActivity activity;

    @Before
    public void setUp() {
        // Installed before the inserts below so they, too, run on the executor that tests wait on.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        Context context = RuntimeEnvironment.getApplication();
        db = (BrightDataBase) ((AppComponent) ((App) context).generatedComponent()).database.get();
        Date yesterday = new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        // Cloud gets no progress row below, so none of the lists checked here shows it.
        db.getProgressDao().insertAll(List.of(word(1, "tree"), word(2, "house"), word(3, "river"), word(4, "cloud")))
                .subscribeOn(Schedulers.io()).blockingGet();
        // tree is known, house and river are in repetition, cloud is not started.
        db.getUserDao().insert(progress(1, 0, true)).subscribeOn(Schedulers.io()).blockingGet();
        // House has step 2 and river step 1, and neither is marked known, so both belong to the
        // repetition list.
        db.getUserDao().insert(progress(2, 2, false)).subscribeOn(Schedulers.io()).blockingGet();
        db.getUserDao().insert(progress(3, 1, false)).subscribeOn(Schedulers.io()).blockingGet();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    @Test
    public void eachListShowsTheWordsStoredInItsState() throws Exception {
        openProgressTab();
        assertEquals(List.of("tree"), openList(R.id.knownWordsRowView));
        // Going back returns from the known list to the tab so that the next row can be tapped.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertEquals(List.of("house", "river"), openList(R.id.repeatingWordsRowView));
    }

    @Test
    public void theListsButtonOpensTheRepetition() throws Exception {
        openProgressTab();
        openList(R.id.repeatingWordsRowView);
        // The repetition list's action button leads to repetitionIntermediateFragment.
        shownList().getBinding().actionButton.performClick();
        settle();
        assertEquals(R.id.repetitionIntermediateFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void aWordMovedToAnotherListIsStoredThere() throws Exception {
        openProgressTab();
        openList(R.id.knownWordsRowView);
        // tree's card names the repetition list; the sheet asks, and "proceed" moves the word.
        WordDetailsPagerDialogFragment cards = openCard(0);
        // The status button opens a ChangeWordListDialog sheet in the pager's child fragment
        // manager, under the tag looked up next.
        currentCard(cards).findViewById(R.id.statusButton).performClick();
        settle();
        DialogFragment sheet = (DialogFragment) cards.getChildFragmentManager().findFragmentByTag("[ChangeWordListDialog]");
        sheet.requireView().findViewById(R.id.proceedButton).performClick();
        settle();
        // The known list is already empty after "proceed", without being reopened.
        assertTrue(shownWords().isEmpty());
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        // Tree now leads the repetition list, ahead of house and river.
        assertEquals(List.of("tree", "house", "river"), openList(R.id.repeatingWordsRowView));
    }

    @Test
    public void aDeletedWordLeavesItsList() throws Exception {
        openProgressTab();
        openList(R.id.repeatingWordsRowView);
        // Card 0 is house. Its repeatButton brings up a DoubleAlertDialog confirmation in the
        // activity's fragment manager, not in the pager's.
        currentCard(openCard(0)).findViewById(R.id.repeatButton).performClick();
        settle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DoubleAlertDialog");
        // The positive button lives in the dialog's window, so it is found through requireDialog()
        // rather than the fragment's view.
        confirm.requireDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        // House is gone and river, the only other repeating word, remains.
        assertEquals(List.of("river"), shownWords());
    }

    @Test
    public void aCardPlaysItsWord() throws Exception {
        EventTracker tracker = (EventTracker) ((AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).eventTrackerProvider.get();
        // Calls the init listener with SUCCESS by hand, so the engine counts as ready before any
        // card asks it to speak.
        shadowOf(tracker.speaker.getTextToSpeech()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        openProgressTab();
        openList(R.id.repeatingWordsRowView);
        // Card 1 in the repetition list is river.
        View card = currentCard(openCard(1));
        card.findViewById(R.id.playButton).performClick();
        settle();
        assertEquals("river", shadowOf(tracker.speaker.getTextToSpeech()).getLastSpokenText());
        // The card's close leaves the list.
        card.findViewById(R.id.closeButton).performClick();
        settle();
        // A null lookup means the pager was dismissed and the list is shown again.
        assertNull(openedCards());
    }

    @Test
    public void aWordReportReachesTheServer() throws Exception {
        // The finally block puts the environment back to PRODUCTION even when an assertion fails,
        // so later tests do not reach the stub.
        StubServer server = SharedStubServer.get();
        try {
            // Set before openProgressTab builds the activity, so that start uses the local server.
            SettingsScreens.nextStartOn(ServerEnvironment.LOCAL);
            openProgressTab();
            openList(R.id.knownWordsRowView);
            // On tree's card, the learn button opens a WordErrorDialog sheet in the pager's child
            // fragments; the translation row in that sheet sends the report.
            currentCard(openCard(0)).findViewById(R.id.learnButton).performClick();
            settle();
            DialogFragment sheet = (DialogFragment) openedCards().getChildFragmentManager().findFragmentByTag("[WordErrorDialog]");
            sheet.requireView().findViewById(R.id.translationErrorTextView).performClick();
            Dispatcher http = ((OkHttpClient) ((AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).httpClientProvider.get()).dispatcher();
            Object idleHttp = new Object();
            // The callback notifies under the same lock the waiting loop holds while it checks the
            // count, so the test cannot miss the moment OkHttp goes idle.
            http.setIdleCallback(() -> {
                synchronized (idleHttp) {
                    idleHttp.notifyAll();
                }
            });
            settle();
            synchronized (idleHttp) {
                // If no call is running any more once settle() returns, the loop does not wait at
                // all.
                while (http.runningCallsCount() > 0) {
                    idleHttp.wait();
                }
            }
            // Exactly one report was recorded; each entry holds the path followed by the request
            // body.
            assertEquals(1, server.reports.size());
            String report = server.reports.get(0);
            assertTrue(report, report.startsWith("/app-portal/word/wrong/ "));
            // wordId 1 is tree, the card that was opened from the known list.
            assertTrue(report, report.contains("\"wordId\":1"));
            assertTrue(report, report.contains("\"reason\":\"translation\""));
        } finally {
            CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
        }
    }

    /** Taps the shown list's word at [index]: its card opens. */
    private WordDetailsPagerDialogFragment openCard(int index) throws Exception {
        // Relies on the list having been laid out by openList or shownWords, so that a child
        // exists at the index.
        shownList().getBinding().recyclerView.getChildAt(index).performClick();
        settle();
        return openedCards();
    }

    private WordDetailsPagerDialogFragment openedCards() {
        // Looked up by tag in the list's child fragments; the result is null once the pager has
        // been dismissed.
        return (WordDetailsPagerDialogFragment) shownList().getChildFragmentManager().findFragmentByTag("WordPagerDialogFragment");
    }

    private static View currentCard(WordDetailsPagerDialogFragment cards) {
        // The pager must be laid out before it creates pages; child 0 of the ViewPager2 is its
        // inner RecyclerView, whose holder at the current item is the visible card.
        layout(cards.binding.rootView);
        RecyclerView pages = (RecyclerView) cards.binding.viewPager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(cards.binding.viewPager.getCurrentItem()).itemView;
    }

    private void openProgressTab() throws Exception {
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class);
        activity = controller.setup().get();
        // The bottom navigation item view has the same id as the progress destination, so clicking
        // it switches tabs.
        activity.findViewById(R.id.progressFragment).performClick();
        settle();
    }

    /** Taps the progress tab's row [rowId]; the words its list shows. */
    private List<String> openList(int rowId) throws Exception {
        // Finds the first view with this id in the activity, which is the tab's own rows list.
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        layout(rows);
        rows.findViewById(rowId).performClick();
        settle();
        return shownWords();
    }

    private List<String> shownWords() {
        RecyclerView words = shownList().getBinding().recyclerView;
        layout(words);
        List<String> shown = new ArrayList<>();
        // Only laid-out children are read, meaning the rows that fit in 1920 px; the four words
        // used here fit within that.
        for (int i = 0; i < words.getChildCount(); i++) {
            shown.add(((TextView) words.getChildAt(i).findViewById(R.id.wordText)).getText().toString());
        }
        return shown;
    }

    private ProgressWordListFragment shownList() {
        return (ProgressWordListFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void layout(View list) {
        // Exact 1080 by 1920 specs make the RecyclerView bind and lay out its visible items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Runs the queued background work, then what it posted to the main thread. */
    private void settle() throws Exception {
        // Four rounds, because work posted to main can queue more io work in turn, as moves and
        // deletes do when they reload the list.
        for (int i = 0; i < 4; i++) {
            io.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static WordModel word(long id, String writing) {
        // The translation is the writing followed by " (ru)", so every word's text stays distinct.
        return new WordModel(id, 7, null, null, writing, writing + " (ru)", null, null, true, 0, 1, 0);
    }

    private static LearningProgressModel progress(long wordId, long repetitionStep, boolean known) {
        // The learning start is set five days back, and the known flag and the repetition step
        // decide which list the word appears in.
        Date start = new Date(System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000);
        return new LearningProgressModel(wordId, start, 3, 0, repetitionStep, new Date(), start, false, 0, null, known, false, 0, 0);
    }
}
