/*
 * Writes one sentence row for id 5 by raw SQL, then checks each answer by loading that sentence,
 * building its ExerciseContent for the exercise type and mapping it through a TypedHolder that
 * carries the answer. The assertions show the rules. INSERT_WORD ignores case and outer spaces.
 * The constructor types accept the alternative answer and ignore case, a trailing mark and doubled
 * spaces. CONSTRUCTOR_INVERSE compares the list of parts in order.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.daldano.App;
import com.daldano.data.room.BrightDataBase;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A words-in-sentences answer checked against the sentence's stored task, as fetchWithCache chains it. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseAnswerCheckTest {

    @Test
    public void answersAreCheckedPerExerciseType() {
        AppComponent component = (AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent();
        BrightDataBase db = (BrightDataBase) component.database.get();
        // Values follow the table's column order. The four bound strings are JSON, and the second
        // holds the answer and the alternative answers that the constructor checks accept.
        db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO TranslationSentenceModel VALUES (5, 7, 0, 'I see a tree', '', 1, '', '', '', '', '', 0, ?, ?, ?, ?)",
                new Object[]{"{\"text\":\"tree\"}", "{\"answer\":\"I see a tree\",\"alternativeAnswers\":[\"I can see a tree\"]}",
                        "{\"text\":\"I see a tree.\"}", "{\"parts\":[\"I\",\"see\",\"a\",\"tree\"]}"});
        TranslationSentenceRepository repository = (TranslationSentenceRepository) component.sentenceRepository.get();

        assertEquals(true, check(repository, ExerciseType.INSERT_WORD, " Tree"));
        assertEquals(false, check(repository, ExerciseType.INSERT_WORD, "three"));
        assertEquals(true, check(repository, ExerciseType.CONSTRUCTOR, "i can see a tree!"));
        assertEquals(false, check(repository, ExerciseType.CONSTRUCTOR, "I see tree"));
        assertEquals(true, check(repository, ExerciseType.CONSTRUCTOR_AUDIO, "I see  a tree"));
        assertEquals(true, check(repository, ExerciseType.CONSTRUCTOR_INVERSE, Arrays.asList("I", "see", "a", "tree")));
        assertEquals(false, check(repository, ExerciseType.CONSTRUCTOR_INVERSE, Arrays.asList("a", "tree", "I", "see")));
    }

    /**
     * Returns Object because only assertEquals reads the result. subscribeOn runs the query off
     * the test thread, and blockingGet waits for it.
     */
    private static Object check(TranslationSentenceRepository repository, ExerciseType type, Object answer) {
        return repository.observeSentencesFor(5)
                .map(sentence -> ExerciseContent.of((TranslationSentenceModel) sentence, type))
                .map(new TypedHolder(type, null, answer))
                .subscribeOn(Schedulers.io()).blockingGet();
    }
}
