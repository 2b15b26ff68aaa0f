/*
 * The declaration order is the bit order of stored progress, so moving or inserting a constant
 * changes the meaning of saved data.
 */
package app.core;

/**
 * The exercise (task) types of a training, in the order whose ordinals index the bits of
 * LearningProgressModel.trainingProgress/trainingError (WordTaskRepository); the training presenter
 * calls this type Exercise and reports ordinals past 6 as WORD_LIST; EMPTY (no exercise) has no bit.
 */
public enum CountdownRouter {
    CHOICE_OF_TWO,
    CHOICE_OF_FOUR_TO_ENG,
    CHOICE_OF_FOUR_FROM_ENG,
    CONSTRUCTOR,
    CHOICE_OF_FOUR_LISTENING,
    CHOICE_OF_THREE_LISTENING,
    SPEAKING,
    WORD_LIST,
    EMPTY
}
