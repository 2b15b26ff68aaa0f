package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.data.room.BrightDataBase;
import com.daldano.domain.model.Answer;
import com.daldano.domain.model.Question;
import com.daldano.presentation.new_onboarding.OnboardingScreen;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnboardingStateStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BrightDataBase db;
    private SharedPreferences prefs;
    private AppComponent2 appComponent;
    private LanguageLevelPrefs languageLevelPrefs;
    private OnboardingPrefs onboardingPrefs;

    @Before
    public void setUp() {
        db = Room.databaseBuilder(context, BrightDataBase.class, "bright-db")
                .addMigrations(DatabaseMigrations.first, DatabaseMigrations.second).build();
        prefs = context.getSharedPreferences("com.engbright_preferences", 0);
        appComponent = new AppComponent2(context, prefs);
        VocabularyRepository vocabulary = new VocabularyRepository(db.getStatisticsDao(), db.getProgressDao());
        languageLevelPrefs = new LanguageLevelPrefs(appComponent, vocabulary);
        onboardingPrefs = new OnboardingPrefs(prefs);
    }

    @After
    public void close() {
        db.close();
    }

    private OnboardingStateStore store() {
        return new OnboardingStateStore(new SavedLevelCheck(appComponent), languageLevelPrefs, onboardingPrefs, appComponent);
    }

    @Test
    public void resumesAtLastScreenAndOffersShortFlowOnceLevelSaved() {
        prefs.edit().putString("lastOnboardingScreenShown", "poll5").apply();
        OnboardingState state = store().getOnboardingStatus();
        assertEquals(Arrays.asList(OnboardingScreen.values()), state.getScreens());
        assertEquals(OnboardingScreen.Poll5, state.getStartScreen());

        // Saving a level (as the level screens and the web funnel do) stores it; words are read off the main thread.
        Single.fromCallable(() -> languageLevelPrefs.getWordIdsForLevel(LanguageLevel.Intermediate).blockingGet())
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(Collections.singleton(LanguageLevel.Intermediate), languageLevelPrefs.getSelectedLanguageLevels());
        state = store().getOnboardingStatus();
        assertEquals(Arrays.asList(OnboardingScreen.Poll9, OnboardingScreen.Poll12, OnboardingScreen.CreateProgram), state.getScreens());
        assertEquals(OnboardingScreen.Poll9, state.getStartScreen());
    }

    @Test
    public void answerSoundFollowsLevelAndSurveyAnswers() {
        Single.fromCallable(() -> languageLevelPrefs.getWordIdsForLevel(LanguageLevel.Advanced).blockingGet())
                .subscribeOn(Schedulers.io()).blockingGet();
        OnboardingStateStore store = store();
        onboardingPrefs.saveAnswers(Question.MOST_DIFFICULT, Collections.singletonList(Answer.MOST_DIFFICULT_HEARING));
        store.setAnswerSoundSetting();
        assertTrue((Boolean) appComponent.isAnswerSoundOnPref().get());

        onboardingPrefs.saveAnswers(Question.AGE, Collections.singletonList(Answer.AGE_LESS_MORE_50));
        store.setAnswerSoundSetting();
        assertFalse((Boolean) appComponent.isAnswerSoundOnPref().get());
    }
}
