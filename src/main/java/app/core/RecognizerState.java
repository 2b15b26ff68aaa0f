/*
 * Groups what one recognition session needs in public mutable fields. Only the context is fixed at
 * construction; every other field is filled and read by outside callers. The static normalize
 * passes text straight to TextNormalizer, so the recognized phrase and the expected phrase go
 * through the same rule before they are compared.
 */
package app.core;

import android.content.Context;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

/**
 * State of the speech-recognition session shared by the speaking exercise (SwitchingProvider
 * case 87): the recognizer, whether it is listening, the exercise waiting for the result, and the
 * time of the first sound-level change. Written for the component. Until SpeechListener and the
 * speaking exercise (ActionHandler4) compile, the listener is set by whoever starts recognition
 * (SpeechListener(this)) and presenter holds that exercise untyped.
 */
public final class RecognizerState {
    public final Context context;
    /**
     * Null until a caller assigns one; nothing in this class creates or registers it.
     */
    public RecognitionListener listener;
    public SpeechRecognizer recognizer;
    public boolean listening;
    /**
     * Zero from construction until a caller stores a time in it.
     */
    public long lastUpdate;
    public Object presenter;

    public RecognizerState(Context context) {
        this.context = context;
    }

    /** A recognized or expected phrase without punctuation and extra spaces, for comparison. */
    public static String normalize(String text) {
        return TextNormalizer.normalize(text);
    }
}
