/*
 * Parses one JSON task column of a sentence into an object whose four fields start empty. Gson
 * builds the object through its no-argument constructor, so keys missing from the JSON stay empty
 * rather than null. of is the single entry point: it picks the column by exercise type, parses it
 * with one shared Gson instance, and rejects a task that is not there.
 */
package app.core;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

/**
 * One exercise task of a sentence, as its task column stores it (JSON): the text to type or
 * hear, the answer and its alternatives (constructor), and the parts in their right order
 * (inverse constructor). TypedHolder kind 25 checks the user's answer against it.
 */
public final class ExerciseContent {
    private static final Gson GSON = new Gson();

    public String text = "";
    public String answer = "";
    public List<String> alternativeAnswers = Collections.emptyList();
    public List<String> parts = Collections.emptyList();

    /** The task of the given type, read from the sentence's column of that type. */
    public static ExerciseContent of(TranslationSentenceModel sentence, ExerciseType type) {
        String json;
        switch (type) {
            case INSERT_WORD:
                json = sentence.insertWordTask;
                break;
            case CONSTRUCTOR:
                json = sentence.constructorTask;
                break;
            case CONSTRUCTOR_AUDIO:
                json = sentence.constructorAudioTask;
                break;
            // CONSTRUCTOR_INVERSE, and any type not listed above, reads the inverse column.
            default:
                json = sentence.constructorInverseTask;
                break;
        }
        ExerciseContent content = GSON.fromJson(json, ExerciseContent.class);
        // Gson returns null for a null column or one holding JSON null; this turns that into an
        // exception that names the sentence id and the type.
        if (content == null) {
            throw new IllegalStateException("Sentence " + sentence.id + " has no " + type + " task");
        }
        return content;
    }
}
