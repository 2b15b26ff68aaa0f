/*
 * In setUp each test gets topic 1, and each test then stores its own words and any preferences or
 * state it needs. Only after that does it open SingleActivity, so the tab's first load sees all of
 * it. openTraining returns the tab's rows as texts, and tests tap rows by their index in that
 * flattened list. They then check the navigation destination, a fragment found by tag or a stored
 * preference. The static rows, row and rowText helpers turn the tab's RecyclerView into that list
 * of rows and are shared with ChooseWordsTest.
 */
package com.daldano.presentation.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldano.App;
import com.daldano.billing.data.AppAccessState;
import com.daldano.common.dialog.info.IconInfoBottomSheet;
import com.daldano.data.room.BrightDataBase;
import com.daldano.presentation.ListDiffs;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppAccessStateCodec;
import app.core.AppComponent;
import app.core.AppHelpers;
import app.core.TopicModel;
import app.core.WordModel;
import app.core.WordRepository;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The training tab as the program opens it after the onboarding (SingleActivity reopens training
 * when the onboarding is completed): its counts come from the words stored in bright-db, and its
 * rows lead on, the rating banner's answers too. Background work runs on one executor the test
 * waits for.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingTabTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private AppComponent component;
    private BrightDataBase db;
    private SingleActivity activity;

    @Before
    public void setUp() {
        // All io work, the DAO writes included, runs on this one thread, so settle can wait for
        // it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        ListDiffs.workedOutWhenSubmitted();
        Context context = RuntimeEnvironment.getApplication();
        component = (AppComponent) ((App) context).generatedComponent();
        db = (BrightDataBase) component.database.get();
        // Onboarding marked complete, together with showLastScreenOnStart, makes the activity open
        // on the training tab, as openTraining asserts.
        context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("showLastScreenOnStart", true).putBoolean("isOnboardingCompleted", true).apply();
        db.getStatisticsDao().insertAll(List.of(new TopicModel(1, "Nature", null, true, 1, true))).subscribeOn(Schedulers.io()).blockingGet();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    @Test
    public void newUserSeesTheWordsADayToLearnAndChoosesWords() throws Exception {
        db.getProgressDao().insertAll(List.of(word(1), word(2), word(3))).subscribeOn(Schedulers.io()).blockingGet();
        List<String> rows = openTraining();
        // The day, then its tasks: the words to repeat first, then the new words.
        assertEquals("Day 1", rows.get(0));
        // With nothing learned the repeat task counts 0 of 0. Three words are stored, yet the
        // learn task shows 8, so that figure is not the stored word count.
        assertEquals("Repeat words 0/0", rows.get(1));
        assertEquals("Learn new words 0/8", rows.get(2));
        // Topic 1 counts all three stored words, none of them started.
        assertTrue(rows.contains("Nature: 0 of 3 words"));

        // No words chosen today: the learn task goes to choosing words.
        click(2);
        assertEquals(R.id.chooseWordsFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void aTaskWithNothingToDoShowsWhatComesFirst() throws Exception {
        // No words due for repetition: the repeat task stays on the training tab and says why.
        db.getProgressDao().insertAll(List.of(word(1))).subscribeOn(Schedulers.io()).blockingGet();
        openTraining();
        // Row 1 is the repeat task, and with one unlearned word it has nothing due.
        click(1);
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
        Fragment shown = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        // The sheet is a child of the training fragment and is found by its tag.
        IconInfoBottomSheet sheet = (IconInfoBottomSheet) shown.getChildFragmentManager().findFragmentByTag("[IconInfoBottomSheet]");
        assertEquals("Learn more new words first: Repeat words", sheet.binding.messageTextView.getText().toString());
        sheet.binding.button.performClick();
        // settle runs the dismissal, after which the tag finds no fragment.
        settle();
        assertEquals(null, shown.getChildFragmentManager().findFragmentByTag("[IconInfoBottomSheet]"));
    }

    @Test
    public void anExpiredTrialSendsATaskTapToThePaywall() throws Exception {
        db.getProgressDao().insertAll(List.of(word(1), word(2), word(3))).subscribeOn(Schedulers.io()).blockingGet();
        // The free trial is over (the stored access state) and nothing was bought.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).edit()
                .putString("appStateString", AppAccessStateCodec.INSTANCE.serializeAccessState(new AppAccessState.Expired(false, false, false))).apply();
        // The access state is in the preferences before the activity starts, so the tab's first
        // load already treats the trial as expired.
        openTraining();
        // The learn task opens the offers paywall, not the choice of words.
        click(2);
        assertEquals(R.id.newPaywallFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void wordsAboveTheUsersLevelAreNotToLearn() throws Exception {
        // A fresh install's level is Beginner (word levels 1 and 2); these words are level 4.
        db.getProgressDao().insertAll(List.of(new WordModel(1, 1, null, null, "tree", "дерево", null, null, true, 0, 4, 0)))
                .subscribeOn(Schedulers.io()).blockingGet();
        // Row 2 is the learn task; its only word is above the user's level, so there is nothing to
        // learn.
        assertEquals("Learn new words 0/0", openTraining().get(2));
    }

    @Test
    public void wordsChosenTodayGoStraightToTheLearning() throws Exception {
        db.getProgressDao().insertAll(List.of(word(1), word(2), word(3))).subscribeOn(Schedulers.io()).blockingGet();
        // Word 1 was chosen today (stored as learning) and is not learned yet.
        ((WordRepository) component.wordRepository.get()).startLearning(1).subscribeOn(Schedulers.io()).blockingGet();
        openTraining();
        click(2);
        // With a word already in learning, the learn task skips choosing words.
        assertEquals(R.id.learningTrainingFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void theBottomNavigationOpensTheTrainingTabAgain() throws Exception {
        db.getProgressDao().insertAll(List.of(word(1))).subscribeOn(Schedulers.io()).blockingGet();
        openTraining();
        // The bottom navigation items carry their destinations' ids, so the item is found by the
        // progress destination's id.
        activity.findViewById(R.id.progressFragment).performClick();
        settle();
        assertEquals(R.id.progressFragment, activity.navController.getCurrentDestination().getId());
        activity.findViewById(R.id.trainingFragment).performClick();
        settle();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
        // list() looks up the shown fragment again, so the row is read from the tab shown after
        // the return, with the same 0/8 as on first opening.
        assertEquals("Learn new words 0/8", rowText(rows(list()).get(2)));
    }

    @Test
    public void fiveStarsOnTheRatingBannerAskForTheInAppReview() throws Exception {
        rateOnTheBanner(5);
        // The banner stores the stars given under appRating1.
        assertEquals(5, prefs().getInt("appRating1", 0));
        // The review was asked of Play (no Play Store here, so it answers at once).
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("requestInAppReview")));
    }

    @Test
    public void twoStarsOnTheRatingBannerOpenTheFeedback() throws Exception {
        rateOnTheBanner(2);
        assertEquals(2, prefs().getInt("appRating1", 0));
        Fragment shown = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        // The feedback dialog lives in the training fragment's child manager, under its tag.
        assertTrue(shown.getChildFragmentManager().findFragmentByTag("[RateFeedbackDialogFragment]") instanceof RateFeedbackDialogFragment);
    }

    /**
     * Online, the day after the training progress was first seen: the tab offers the rating under
     * the day's tasks; [stars] are given there, and the banner goes.
     */
    private void rateOnTheBanner(int stars) throws Exception {
        db.getProgressDao().insertAll(List.of(word(1))).subscribeOn(Schedulers.io()).blockingGet();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // 24 × 60 × 60 × 1000 is 86,400,000 ms, so the stored time is exactly one day before
        // today's three a.m.
        prefs().edit().putLong("rateScreenShownMillis", AppHelpers.getTodayAtThreeAm().getTime() - 24L * 60 * 60 * 1000).apply();
        List<String> rows = openTraining();
        // Row 4 must be the banner; its text is the assertion message, so a miss shows what stands
        // there instead.
        assertTrue(rows.get(4), rows.get(4).startsWith("How do you like the app?"));

        int[] starIds = {R.id.ivRateStar1, R.id.ivRateStar2, R.id.ivRateStar3, R.id.ivRateStar4, R.id.ivRateStar5};
        // For 5 stars this picks index 4, ivRateStar5; for 2 stars it picks index 1, ivRateStar2.
        activity.findViewById(starIds[stars - 1]).performClick();
        activity.findViewById(R.id.btnNo).performClick();
        // Both taps run before settle, which then runs what they posted. Afterwards no row may
        // still start with the banner's question.
        settle();
        for (View row : rows(list())) {
            assertFalse(rowText(row).startsWith("How do you like the app?"));
        }
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
    }

    private List<String> openTraining() throws Exception {
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class);
        activity = controller.setup().get();
        // The training tab is the destination straight after setup, before any background work has
        // run.
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
        settle();
        List<String> rows = new ArrayList<>();
        for (View row : rows(list())) {
            rows.add(rowText(row));
        }
        return rows;
    }

    private RecyclerView list() {
        Fragment shown = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        // This fails at once when another screen is shown, rather than later at a missing view.
        assertTrue(shown instanceof TrainingFragment);
        RecyclerView list = shown.requireView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // measure(0, 0) gives an unspecified size, and the fixed 1080 by 2000 bounds decide how
        // many rows are attached as children.
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private void click(int row) throws Exception {
        // The list is laid out again before each tap, so row indexes follow the current data.
        rows(list()).get(row).performClick();
        settle();
    }

    /** Runs the queued background work, then what it posted to the main thread. */
    private void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Each get returns only after the work queued before it on the one-thread executor.
            // Three rounds with the main looper finish work that hops between the two up to three
            // times.
            io.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static WordModel word(long id) {
        // The id becomes part of the writing, as in tree1 and tree2; every word is in topic 1 at
        // level 1, within a fresh install's level.
        return new WordModel(id, 1, null, null, "tree" + id, "дерево", null, null, true, 0, 1, 0);
    }

    /** The tab's rows, the day's tasks and the extra tasks each a row of its own after their title. */
    public static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A vertical LinearLayout is a titled group, and its title and each task become
            // separate rows, so a title with two tasks adds three entries. Any other child, a
            // horizontal LinearLayout included, is one row.
            if (row instanceof LinearLayout && ((LinearLayout) row).getOrientation() == LinearLayout.VERTICAL) {
                for (int j = 0; j < ((LinearLayout) row).getChildCount(); j++) {
                    rows.add(((LinearLayout) row).getChildAt(j));
                }
            } else {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The tab's row (as {@link #rows}) whose text starts with [title], the list laid out first. */
    public static View row(RecyclerView list, String title) {
        // The list is laid out first so the rows exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        for (View row : rows(list)) {
            if (rowText(row).startsWith(title)) {
                return row;
            }
        }
        // The AssertionError names the missing title, so the caller ends as a test failure.
        throw new AssertionError("no row " + title);
    }

    /** The texts a row shows, in order, joined by spaces. */
    public static String rowText(View row) {
        // A TextView gives its own text, and so does any view that extends it.
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        if (!(row instanceof ViewGroup)) {
            // Images and other views that hold no text add nothing.
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            // Children that are not VISIBLE are skipped, and empty parts are dropped so no double
            // spaces appear. A row showing "Learn new words" and "0/8" reads "Learn new words
            // 0/8".
            if (child.getVisibility() == View.VISIBLE && (child instanceof TextView || child instanceof ViewGroup)) {
                String part = rowText(child);
                if (!part.isEmpty()) {
                    text.append(text.length() == 0 ? "" : " ").append(part);
                }
            }
        }
        return text.toString();
    }
}
