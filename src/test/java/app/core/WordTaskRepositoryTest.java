/*
 * Turns on a word's five task types one by one through WordTaskRepository, re-reading the stored
 * word before each step. It then checks that the word's progress equals ALL_TASK_TYPES_MASK and
 * that a learned date is set. Marking the constructor task afterwards leaves it as the only
 * enabled task type.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.daldano.App;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A word's task progress through WordTaskRepository as the component builds it (cases 91/92). */
@RunWith(RobolectricTestRunner.class)
public class WordTaskRepositoryTest {
    private final WordTaskRepository repository = (WordTaskRepository) ((AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).wordTaskRepository.get();

    private LearningProgressModel item() {
        // Word 7 is never inserted here, yet a progress of 0 is read back at the start.
        return repository.observeItem(7).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void wordIsLearnedOnceItsFiveTasksAreDoneAndAnErrorNamesTheTaskToRetrain() {
        LearningProgressModel fresh = item();
        assertEquals(0, fresh.trainingProgress);
        CountdownRouter[] five = {CountdownRouter.CHOICE_OF_TWO, CountdownRouter.CHOICE_OF_FOUR_TO_ENG,
                CountdownRouter.CHOICE_OF_FOUR_FROM_ENG, CountdownRouter.CONSTRUCTOR, CountdownRouter.CHOICE_OF_FOUR_LISTENING};
        for (int i = 0; i < five.length; i++) {
            // Each update starts from the stored model, so the flags set by earlier steps are
            // kept.
            LearningProgressModel stored = item();
            // Before the last task the date is still unset; it comes only once all five are done.
            if (i == 4) assertNull(stored.learnedDate);
            repository.setTaskEnabledFlow(stored, five[i], true).subscribeOn(Schedulers.io()).blockingAwait();
        }
        LearningProgressModel learned = item();
        assertEquals(WordTaskRepository.ALL_TASK_TYPES_MASK, learned.trainingProgress);
        assertNotNull(learned.learnedDate);

        repository.observeTask(learned, CountdownRouter.CONSTRUCTOR).subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(List.of(CountdownRouter.CONSTRUCTOR), repository.getEnabledTaskTypes(item()));
    }
}
