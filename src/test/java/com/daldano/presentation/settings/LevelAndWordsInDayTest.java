/*
 * Checks the language-level and words-per-day screens reached from their settings rows, reading
 * the results back from the app's own objects. These are the LanguageLevelPrefs and the database
 * taken from the application's generated component, plus the preferences file the app uses. The
 * first test ticks and unticks level rows and compares the stored set after each click. The second
 * test seeds a topic, a word and preferences, reads the learn goal on the training tab, changes
 * the count, and then returns to the training tab to confirm that today's goal did not move.
 */
package com.daldano.presentation.settings;

import static com.daldano.presentation.settings.SettingsScreens.destination;
import static com.daldano.presentation.settings.SettingsScreens.idle;
import static com.daldano.presentation.settings.SettingsScreens.item;
import static com.daldano.presentation.settings.SettingsScreens.openSettingsTab;
import static com.daldano.presentation.settings.SettingsScreens.row;
import static com.daldano.presentation.settings.SettingsScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.daldano.presentation.education.TrainingTabTest;
import com.daldano.App;
import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.data.room.BrightDataBase;
import com.daldano.presentation.education.TrainingFragment;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.settings.language_level.LanguageLevelFragment;
import com.daldano.presentation.settings.words_in_day.WordsInDayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;

import app.core.AppComponent;
import app.core.LanguageLevelPrefs;
import app.core.TopicModel;
import app.core.WordModel;
import com.engbright.R;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The level and words-a-day screens, opened from their settings rows; what they store. */
@RunWith(RobolectricTestRunner.class)
public class LevelAndWordsInDayTest {
    /**
     * The file the app reads; keys written here before SettingsScreens.start() are what the
     * screens show, and clicks are checked here afterwards.
     */
    private SharedPreferences prefs;
    /**
     * The app's own provider instance, so getSelectedLanguageLevels returns exactly what the level
     * screen stored.
     */
    private LanguageLevelPrefs levels;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
        // The casts assume the test application is App and its generated component is
        // AppComponent; they fail at once otherwise.
        levels = (LanguageLevelPrefs) ((AppComponent) ((App) context).generatedComponent()).languageLevelPrefsProvider.get();
    }

    @After
    public void tearDown() {
        // Clears the RxJava hooks so the next test runs with the default schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    public void levelsTickedAreStoredAndTheLastOneStays() {
        SingleActivity activity = SettingsScreens.start();
        idle();
        // Finds the settings row titled "My level" and clicks it; idle() then lets the navigation
        // finish.
        row(openSettingsTab(activity).getBinding().rvSetting, "My level").performClick();
        idle();
        LanguageLevelFragment fragment = (LanguageLevelFragment) shown(activity);

        // Beginner is the stored level of a fresh install; it cannot be taken away while alone.
        CompoundButton beginner = (CompoundButton) item(fragment.getBinding().recyclerView, "Beginner");
        // Nothing was seeded, so the ticked Beginner comes from the fresh-install default.
        assertTrue(beginner.isChecked());
        // Clicking the only ticked level must change nothing, so the stored set never becomes
        // empty.
        beginner.performClick();
        idle();
        assertEquals(Set.of(LanguageLevel.Beginner), levels.getSelectedLanguageLevels());
        // The row is looked up again after idle() rather than reused, because the list may have
        // rebound its views.
        assertTrue(((CompoundButton) item(fragment.getBinding().recyclerView, "Beginner")).isChecked());

        // With a second level ticked, the set holds both levels.
        item(fragment.getBinding().recyclerView, "Advanced").performClick();
        idle();
        assertEquals(Set.of(LanguageLevel.Beginner, LanguageLevel.Advanced), levels.getSelectedLanguageLevels());
        // Now Beginner may be removed: two ticked minus one leaves {Advanced}, and its box is
        // cleared.
        item(fragment.getBinding().recyclerView, "Beginner").performClick();
        idle();
        assertEquals(Set.of(LanguageLevel.Advanced), levels.getSelectedLanguageLevels());
        assertFalse(((CompoundButton) item(fragment.getBinding().recyclerView, "Beginner")).isChecked());
    }

    @Test
    public void aNewWordsADayCountIsStoredAndTodaysLearnGoalStays() {
        // The app's database from the same component, used to seed rows before the activity
        // starts.
        BrightDataBase db = (BrightDataBase) ((AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).database.get();
        // A word to learn: in a selected topic, of the user's level.
        db.getStatisticsDao().insertAll(List.of(new TopicModel(1, "Nature", null, true, 1, true))).subscribeOn(Schedulers.io()).blockingGet();
        // blockingGet waits for each insert on the io scheduler, so the topic and the word exist
        // before SettingsScreens.start() runs.
        db.getProgressDao().insertAll(List.of(new WordModel(1, 1, null, null, "tree", "дерево", null, null, true, 0, 1, 0)))
                .subscribeOn(Schedulers.io()).blockingGet();
        // The onboarding's "10 minutes a day" answer stored 4; after the onboarding the app starts on the training tab.
        prefs.edit().putInt("learningWordsInDayCount", 4).putBoolean("showLastScreenOnStart", true).putBoolean("isOnboardingCompleted", true).commit();
        // The seeded flags make the app open on the training tab, whose first load stores today's
        // visit.
        SingleActivity activity = SettingsScreens.start();
        idle();
        // The day's first load of the training tab stores today's visit with the goal of 4.
        assertEquals("0/4", learnCount(activity));
        // Opens the words-per-day screen from its settings row.
        row(openSettingsTab(activity).getBinding().rvSetting, "Words per day").performClick();
        idle();
        WordsInDayFragment fragment = (WordsInDayFragment) shown(activity);
        // The ticked option matches the stored count of 4.
        assertTrue(((CompoundButton) item(fragment.getBinding().recyclerView, "4 words")).isChecked());

        // Choosing 12 writes 12 to learningWordsInDayCount and moves the single tick from the 4
        // option to the 12 option.
        item(fragment.getBinding().recyclerView, "12 words").performClick();
        idle();
        assertEquals(12, prefs.getInt("learningWordsInDayCount", 0));
        assertTrue(((CompoundButton) item(fragment.getBinding().recyclerView, "12 words")).isChecked());
        assertFalse(((CompoundButton) item(fragment.getBinding().recyclerView, "4 words")).isChecked());
        // The change also shows a SingleAlertDialog on the activity's fragment manager.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SingleAlertDialog"));
        // Back returns to the settings destination.
        fragment.getBinding().btnBack.performClick();
        idle();
        assertEquals(R.id.settingsFragment, destination(activity));

        // The new count applies tomorrow: today's learn goal is the one today's visit stored.
        activity.findViewById(R.id.trainingFragment).performClick();
        idle();
        // Still 0/4, not 0/12: the goal comes from the visit stored earlier today, while the new
        // count waits for the next day's visit.
        assertEquals("0/4", learnCount(activity));
    }

    /** The learn task's count on the training tab shown. */
    private static String learnCount(SingleActivity activity) {
        // The cast assumes the training tab is the shown fragment. The row titled "Learn new
        // words" is found by its text, and its secondary text reads done/goal, for example "0/4".
        TrainingFragment training = (TrainingFragment) shown(activity);
        View learn = TrainingTabTest.row(training.requireView().findViewById(R.id.recyclerView), "Learn new words");
        return ((TextView) learn.findViewById(R.id.secondaryText)).getText().toString();
    }
}
