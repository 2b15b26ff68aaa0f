/*
 * Lists analytics events, each with the fixed string key that getKey reports through EventKind.
 * The keys are what analytics records, not the constant names. Renaming a constant leaves reports
 * unchanged, but editing a key string splits that event's history.
 */
package app.core;

public enum AnalyticsEvent2 implements EventKind {
    /**
     * The name and the key differ here: this constant reports "main_screen_new_day".
     */
    MainScreenFirstTimeOpened("main_screen_new_day"),
    MainDayCompleted("main_day_completed"),
    MainLearnStart("main_learn_start"),
    MainRepeatStart("main_repeat_start"),
    MainTrainStart("main_train_start"),
    MainProblemStart("main_problem_start"),
    MainFirstInfo("main_first_info"),
    MainSecondInfo("main_second_info"),
    MainLearnFinished("main_learn_finished"),
    MainRepeatFinished("main_repeat_finished"),
    MainTrainFinished("main_train_finished"),
    MainProblemFinished("main_problem_finished"),
    /**
     * Events for single stages inside a training session: start, cancel, skip, error and hint,
     * plus two speech-to-text cases.
     */
    TrainingStageStart("training_stage_start"),
    TrainingStageCancel("training_stage_cancel"),
    TrainingStageSkip("training_stage_skip"),
    TrainingStageError("training_stage_error"),
    TrainingStageHint("training_stage_hint"),
    TrainingSttWordSkip("training_stt_word_skip"),
    TrainingSttProblemAnswer("training_stt_problem_answer"),
    /**
     * Events from the content flow, where words are marked as known, skipped or chosen.
     */
    ContentStart("content_start"),
    ContentCancel("content_cancel"),
    ContentWordsKnown("content_words_known"),
    ContentWordsSkip("content_words_skip"),
    ContentWordsChosen("content_words_chosen"),
    ContentSettings("content_settings"),
    MainWordsChosen("main_words_chosen"),
    /**
     * Its key is "main_topic_expand", not "main_topic_expanded".
     */
    MainTopicExpanded("main_topic_expand"),
    MainContinueQuestion("main_continue_question"),
    MainWantMore("main_want_more"),
    MainTopicTap("main_topic_tap"),
    MainTopicSet("main_topic_set"),
    /**
     * The WordsInSentences constants report keys that begin with "main_sentences" or "sentences_",
     * never "words_in_sentences".
     */
    WordsInSentencesStart("main_sentences_start"),
    WordsInSentencesFinished("main_sentences_finished"),
    WordsInSentencesStageStart("sentences_training_stage_start"),
    WordsInSentencesCancel("sentences_training_stage_cancel"),
    WordsInSentencesStageError("sentences_training_stage_error"),
    WordsInSentencesStageSkip("sentences_training_stage_skip"),
    WordsInSentencesStageHint("sentences_training_stage_hint"),
    WordsInSentencesContentClaim("sentences_content_claim"),
    /**
     * The TranslationPractice constants report keys that begin with "main_translation" or
     * "translation_".
     */
    TranslationPracticeStart("main_translation_start"),
    TranslationPracticeFinished("main_translation_finished"),
    TranslationPracticeDirectionChosen("translation_direction_chosen"),
    TranslationPracticeStageStart("translation_stage_start"),
    TranslationPracticeStageSolved("translation_stage_solved"),
    TranslationPracticeInvalidAttempt("translation_stage_invalid_attempt"),
    TranslationPracticeStageSkip("translation_stage_skip"),
    TranslationPracticeStageCancel("translation_stage_cancel");

    /**
     * Set once per constant and returned unchanged by getKey.
     */
    public final String key;

    AnalyticsEvent2(String key) {
        this.key = key;
    }

    @Override // app.core.EventKind
    public String getKey() {
        return this.key;
    }
}
