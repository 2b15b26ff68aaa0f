/*
 * A closed set of singleton marker kinds. The private constructor keeps every subclass nested
 * here, and equality by class makes any two objects of one kind interchangeable. A style carries
 * no data beyond its class. Callers pick one by an INSTANCE field or by a role alias. Code that
 * compares styles with == sees an alias and its kind's INSTANCE as different objects, while equals
 * treats them as one.
 */
package app.core;

/**
 * The 18 kinds of touch feedback ExerciseFactory knows (the names are those of the task screens
 * they were made for); each is one shared instance. The screens name some of them by role: the
 * aliases below.
 */
public abstract class TouchFeedbackStyle {
    /**
     * Every kind has a private constructor and one public INSTANCE; the aliases below still make a
     * second object of five of these kinds.
     */
    public static final class ChooseTranslationTask extends TouchFeedbackStyle { public static final ChooseTranslationTask INSTANCE = new ChooseTranslationTask(); private ChooseTranslationTask() { } }
    public static final class ChooseWordTask extends TouchFeedbackStyle { public static final ChooseWordTask INSTANCE = new ChooseWordTask(); private ChooseWordTask() { } }
    public static final class SpellingTask extends TouchFeedbackStyle { public static final SpellingTask INSTANCE = new SpellingTask(); private SpellingTask() { } }
    public static final class ReverseSpellingTask extends TouchFeedbackStyle { public static final ReverseSpellingTask INSTANCE = new ReverseSpellingTask(); private ReverseSpellingTask() { } }
    public static final class MatchPairsTask extends TouchFeedbackStyle { public static final MatchPairsTask INSTANCE = new MatchPairsTask(); private MatchPairsTask() { } }
    public static final class ReverseMatchPairsTask extends TouchFeedbackStyle { public static final ReverseMatchPairsTask INSTANCE = new ReverseMatchPairsTask(); private ReverseMatchPairsTask() { } }
    public static final class AudioChoiceTask extends TouchFeedbackStyle { public static final AudioChoiceTask INSTANCE = new AudioChoiceTask(); private AudioChoiceTask() { } }
    public static final class TypingTask extends TouchFeedbackStyle { public static final TypingTask INSTANCE = new TypingTask(); private TypingTask() { } }
    public static final class SentenceBuilderTask extends TouchFeedbackStyle { public static final SentenceBuilderTask INSTANCE = new SentenceBuilderTask(); private SentenceBuilderTask() { } }
    public static final class ReverseSentenceBuilderTask extends TouchFeedbackStyle { public static final ReverseSentenceBuilderTask INSTANCE = new ReverseSentenceBuilderTask(); private ReverseSentenceBuilderTask() { } }
    public static final class PronunciationTask extends TouchFeedbackStyle { public static final PronunciationTask INSTANCE = new PronunciationTask(); private PronunciationTask() { } }
    public static final class WordRepeatTask extends TouchFeedbackStyle { public static final WordRepeatTask INSTANCE = new WordRepeatTask(); private WordRepeatTask() { } }
    public static final class ListeningTask extends TouchFeedbackStyle { public static final ListeningTask INSTANCE = new ListeningTask(); private ListeningTask() { } }
    public static final class SpeakingTask extends TouchFeedbackStyle { public static final SpeakingTask INSTANCE = new SpeakingTask(); private SpeakingTask() { } }
    public static final class DictationTask extends TouchFeedbackStyle { public static final DictationTask INSTANCE = new DictationTask(); private DictationTask() { } }
    public static final class ReverseDictationTask extends TouchFeedbackStyle { public static final ReverseDictationTask INSTANCE = new ReverseDictationTask(); private ReverseDictationTask() { } }
    public static final class ListenAndChooseTask extends TouchFeedbackStyle { public static final ListenAndChooseTask INSTANCE = new ListenAndChooseTask(); private ListenAndChooseTask() { } }
    public static final class PhraseTranslationTask extends TouchFeedbackStyle { public static final PhraseTranslationTask INSTANCE = new PhraseTranslationTask(); private PhraseTranslationTask() { } }

    /** Press shrink, dim and click sound: plain buttons. */
    public static final TouchFeedbackStyle DEFAULT = new ChooseTranslationTask();
    /** Press shrink, dim and haptic tick: primary "next" buttons. */
    public static final TouchFeedbackStyle CLICK = new ChooseWordTask();
    /**
     * Click is the same object as CLICK, and tick the same as TAP, so even == holds between those
     * pairs.
     */
    public static final TouchFeedbackStyle Click = CLICK;
    /** Haptic tick only: small back/close buttons. */
    public static final TouchFeedbackStyle TAP = new SpellingTask();
    /** Haptic tick only, for slider steps. */
    public static final TouchFeedbackStyle tick = TAP;
    /** Dim and haptic tick: highlighted upgrade buttons. */
    public static final TouchFeedbackStyle Pulse = new AudioChoiceTask();
    /** Dim and click sound: the end of a successful step. */
    public static final TouchFeedbackStyle Success = new MatchPairsTask();

    /**
     * Private, so only the nested kinds can extend this class and the set of kinds stays fixed
     * here.
     */
    private TouchFeedbackStyle() {
    }

    /**
     * One style per kind: the aliases are instances of their own (a kind's INSTANCE may not exist
     * yet while this class initialises, when that kind was named first), equal to its INSTANCE.
     */
    @Override
    public final boolean equals(Object other) {
        // Compares exact classes. DEFAULT.equals(ChooseTranslationTask.INSTANCE) is true, while
        // DEFAULT.equals(CLICK) is false because their classes differ.
        return other != null && other.getClass() == getClass();
    }

    @Override
    public final int hashCode() {
        // Hashes by class, matching equals, so an alias and its kind's INSTANCE find the same
        // entry in a HashMap or HashSet.
        return getClass().hashCode();
    }
}
