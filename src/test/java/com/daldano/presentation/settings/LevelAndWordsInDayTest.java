package com.daldano.presentation.settings;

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
import android.widget.CompoundButton;

import com.daldano.App;
import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.settings.language_level.LanguageLevelFragment;
import com.daldano.presentation.settings.words_in_day.WordsInDayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import app.core.AppComponent;
import app.core.LanguageLevelPrefs;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** The level and words-a-day screens, opened from their settings rows; what they store. */
@RunWith(RobolectricTestRunner.class)
public class LevelAndWordsInDayTest {
    private SharedPreferences prefs;
    private LanguageLevelPrefs levels;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
        levels = (LanguageLevelPrefs) ((AppComponent) ((App) context).generatedComponent()).languageLevelPrefsProvider.get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void levelsTickedAreStoredAndTheLastOneStays() {
        SingleActivity activity = SettingsScreens.start();
        row(openSettingsTab(activity).getBinding().rvSetting, "My level").performClick();
        idle();
        LanguageLevelFragment fragment = (LanguageLevelFragment) shown(activity);

        // Beginner is the stored level of a fresh install; it cannot be taken away while alone.
        CompoundButton beginner = (CompoundButton) item(fragment.getBinding().recyclerView, "Beginner");
        assertTrue(beginner.isChecked());
        beginner.performClick();
        idle();
        assertEquals(Set.of(LanguageLevel.Beginner), levels.getSelectedLanguageLevels());
        assertTrue(((CompoundButton) item(fragment.getBinding().recyclerView, "Beginner")).isChecked());

        item(fragment.getBinding().recyclerView, "Advanced").performClick();
        idle();
        assertEquals(Set.of(LanguageLevel.Beginner, LanguageLevel.Advanced), levels.getSelectedLanguageLevels());
        item(fragment.getBinding().recyclerView, "Beginner").performClick();
        idle();
        assertEquals(Set.of(LanguageLevel.Advanced), levels.getSelectedLanguageLevels());
        assertFalse(((CompoundButton) item(fragment.getBinding().recyclerView, "Beginner")).isChecked());
    }

    @Test
    public void aNewWordsADayCountIsStoredForTomorrow() {
        SingleActivity activity = SettingsScreens.start();
        row(openSettingsTab(activity).getBinding().rvSetting, "Words per day").performClick();
        idle();
        WordsInDayFragment fragment = (WordsInDayFragment) shown(activity);
        assertTrue(((CompoundButton) item(fragment.getBinding().recyclerView, "8 words")).isChecked());

        item(fragment.getBinding().recyclerView, "12 words").performClick();
        idle();
        assertEquals(12, prefs.getInt("learningWordsInDayCount", 0));
        assertTrue(((CompoundButton) item(fragment.getBinding().recyclerView, "12 words")).isChecked());
        assertFalse(((CompoundButton) item(fragment.getBinding().recyclerView, "8 words")).isChecked());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SingleAlertDialog"));
    }
}
