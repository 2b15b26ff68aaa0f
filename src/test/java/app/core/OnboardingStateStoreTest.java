/*
 * Checks how OnboardingStateStore sets up onboarding from stored preferences: which screens to
 * show, where to start, and whether answer sounds are on. Each test writes the last screen shown
 * or a selected level before fetching the store. A saved level shortens the flow to three screens.
 * The answer-sound setting is recomputed from the level and the survey answers each time
 * setAnswerSoundSetting runs.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;


import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.App;
import com.daldano.domain.model.Answer;
import com.daldano.domain.model.Question;
import com.daldano.presentation.new_onboarding.OnboardingScreen;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingStateStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;
    /**
     * Gives access to the answer-sound preference that setAnswerSoundSetting writes.
     */
    private AppComponent2 appComponent;
    private LanguageLevelPrefs languageLevelPrefs;
    private OnboardingPrefs onboardingPrefs;
    private AppComponent component;

    @Before
    public void setUp() {
        component = (AppComponent) ((App) context).generatedComponent();
        prefs = context.getSharedPreferences("com.engbright_preferences", 0);
        appComponent = component.createPreferenceCache();
        languageLevelPrefs = (LanguageLevelPrefs) component.languageLevelPrefsProvider.get();
        onboardingPrefs = (OnboardingPrefs) component.onboardingPrefs.get();
    }

    /** The store as the app builds it once a run, from what earlier runs stored. */
    private OnboardingStateStore store() {
        return (OnboardingStateStore) component.onboardingStateStore.get();
    }

    @Test
    public void resumesAtTheLastScreenShown() {
        // apply updates the in-memory preferences at once, so the store reads "poll5" even if the
        // disk write lags.
        prefs.edit().putString("lastOnboardingScreenShown", "poll5").apply();
        OnboardingState state = store().getOnboardingStatus();
        // With no level saved, every screen is in the flow and the start is the stored one.
        assertEquals(Arrays.asList(OnboardingScreen.values()), state.getScreens());
        assertEquals(OnboardingScreen.Poll5, state.getStartScreen());
    }

    @Test
    public void offersTheShortFlowOnceALevelIsSaved() {
        prefs.edit().putString("lastOnboardingScreenShown", "poll5").apply();
        // Saving a level (as the level screens and the web funnel do) stores it; words are read off the main thread.
        Single.fromCallable(() -> languageLevelPrefs.getWordIdsForLevel(LanguageLevel.Intermediate).blockingGet())
                .subscribeOn(Schedulers.io()).blockingGet();
        // Asking for a level's words records that level as selected, as this check shows.
        assertEquals(Collections.singleton(LanguageLevel.Intermediate), languageLevelPrefs.getSelectedLanguageLevels());
        OnboardingState state = store().getOnboardingStatus();
        // The short flow does not include Poll5, and the start is its first screen, Poll9,
        // although "poll5" was stored last.
        assertEquals(Arrays.asList(OnboardingScreen.Poll9, OnboardingScreen.Poll12, OnboardingScreen.CreateProgram), state.getScreens());
        assertEquals(OnboardingScreen.Poll9, state.getStartScreen());
    }

    @Test
    public void answerSoundFollowsLevelAndSurveyAnswers() {
        Single.fromCallable(() -> languageLevelPrefs.getWordIdsForLevel(LanguageLevel.Advanced).blockingGet())
                .subscribeOn(Schedulers.io()).blockingGet();
        OnboardingStateStore store = store();
        onboardingPrefs.saveAnswers(Question.MOST_DIFFICULT, Collections.singletonList(Answer.MOST_DIFFICULT_HEARING));
        // The Advanced level with hearing as the hardest part turns answer sounds on.
        store.setAnswerSoundSetting();
        assertTrue((Boolean) appComponent.isAnswerSoundOnPref().get());

        onboardingPrefs.saveAnswers(Question.AGE, Collections.singletonList(Answer.AGE_LESS_MORE_50));
        // Adding AGE_LESS_MORE_50 and recomputing turns them off, so that answer outweighs the
        // other two.
        store.setAnswerSoundSetting();
        assertFalse((Boolean) appComponent.isAnswerSoundOnPref().get());
    }
}
