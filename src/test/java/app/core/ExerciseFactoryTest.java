/*
 * Builds task lists with ExerciseFactory for four TouchFeedbackStyle values and checks their
 * shape. Match pairs and reverse match pairs share their first step's kind but differ in their
 * second, kind 1 against 0. DEFAULT gives three tasks and TAP gives one.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.daldano.App;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseFactoryTest {
    @Test
    public void reverseTypePairsTheOtherSoundStepAndPlainButtonsGetThreeEffects() {
        ExerciseFactory factory = (ExerciseFactory) ((AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).exerciseFactory.get();

        // Raw lists, since the steps are cast to ChoiceStep or ResourceStep by their position.
        List matchPairs = factory.createTasks(TouchFeedbackStyle.MatchPairsTask.INSTANCE);
        List reverse = factory.createTasks(TouchFeedbackStyle.ReverseMatchPairsTask.INSTANCE);
        assertEquals(1, ((ResourceStep) matchPairs.get(1)).kind);
        assertEquals(0, ((ResourceStep) reverse.get(1)).kind);
        assertEquals(((ChoiceStep) matchPairs.get(0)).kind, ((ChoiceStep) reverse.get(0)).kind);

        assertEquals(3, factory.createTasks(TouchFeedbackStyle.DEFAULT).size());
        assertEquals(1, factory.createTasks(TouchFeedbackStyle.TAP).size());
    }
}
