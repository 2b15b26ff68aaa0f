/*
 * Saves survey answers through OnboardingPrefs and reads them back by fetching it from the
 * component again. Answers that share an id come back as the one saved for that question.
 * getAllAnswers keys each question's id to its answer ids, in the order the questions were saved.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.daldano.App;

import org.robolectric.RuntimeEnvironment;

import com.daldano.domain.model.Answer;
import com.daldano.domain.model.Question;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingPrefsTest {
    private OnboardingPrefs prefs() {
        return (OnboardingPrefs) ((AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).onboardingPrefs.get();
    }

    @Test
    public void answersSharingAnIdComeBackAsTheSavedAnswer() {
        OnboardingPrefs prefs = prefs();
        // A question never saved gives null, not an empty list.
        assertNull(prefs.getAnswers(Question.DAILY_USAGE));
        // OFTEN_PRACTICE_NO and NO share the id "no".
        prefs.saveAnswers(Question.DAILY_USAGE, Collections.singletonList(Answer.OFTEN_PRACTICE_NO));
        prefs.saveAnswers(Question.MOST_DIFFICULT, Arrays.asList(Answer.MOST_DIFFICULT_HEARING, Answer.NO));
        assertEquals(Collections.singletonList(Answer.OFTEN_PRACTICE_NO), prefs().getAnswers(Question.DAILY_USAGE));

        LinkedHashMap<String, List<String>> all = prefs().getAllAnswers();
        // DAILY_USAGE is keyed "survey_often_practice", and the LinkedHashMap keeps the order in
        // which the questions were saved.
        assertEquals(Arrays.asList("survey_often_practice", Question.MOST_DIFFICULT.getId()), Arrays.asList(all.keySet().toArray()));
        assertEquals(Arrays.asList("hearing", "no"), all.get(Question.MOST_DIFFICULT.getId()));
    }
}
