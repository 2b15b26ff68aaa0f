/*
 * The survey questions, each with an id, a single or multi choice flag, the ordered answer
 * constants it offers and an optional id of another question. Questions reuse Answer constants, so
 * the same constant can belong to several questions. LEARN_NOW is the only entry whose
 * customAnswerId is not null; it points at LEARN_BEFORE.
 */
package com.daldano.domain.model

enum class Question(
    val id: String,
    val hasMultiChoice: Boolean,
    val answers: List<Answer>,
    val customAnswerId: String?,
) {
    /**
     * Single choice, and the only question whose answers are all imageless.
     */
    AGE(
        id = "survey_age",
        hasMultiChoice = false,
        answers = listOf(
            Answer.AGE_LESS_16,
            Answer.AGE_LESS_16_25,
            Answer.AGE_LESS_26_35,
            Answer.AGE_LESS_36_50,
            Answer.AGE_LESS_MORE_50,
        ),
        customAnswerId = null,
    ),
    /**
     * The list order puts migration before skill, while their sortPriority values are 5 and 4, so
     * sorting by priority swaps these two against this order.
     */
    GOAL(
        id = "survey_goal",
        hasMultiChoice = true,
        answers = listOf(
            Answer.GOAL_TRAVEL,
            Answer.GOAL_JOB,
            Answer.GOAL_EDUCATION,
            Answer.GOAL_CONTENT,
            Answer.GOAL_MIGRATION,
            Answer.GOAL_SKILL,
        ),
        customAnswerId = null,
    ),
    HOW_FAST(
        id = "survey_how_fast",
        hasMultiChoice = false,
        answers = listOf(
            Answer.HOW_FAST_URGENT,
            Answer.HOW_FAST_MONTHS,
            Answer.HOW_FAST_NO_HURRY,
        ),
        customAnswerId = null,
    ),
    LEARN_BEFORE(
        id = "survey_learn_before",
        hasMultiChoice = true,
        answers = listOf(
            Answer.LEARN_TUTOR,
            Answer.LEARN_APPS,
            Answer.LEARN_SELF,
            Answer.LEARN_SCHOOL,
            Answer.LEARN_NATIVE,
            Answer.NO,
        ),
        customAnswerId = null,
    ),
    /**
     * Lists the same six answers as LEARN_BEFORE, in the same order.
     */
    LEARN_NOW(
        id = "survey_learn_now",
        hasMultiChoice = true,
        answers = listOf(
            Answer.LEARN_TUTOR,
            Answer.LEARN_APPS,
            Answer.LEARN_SELF,
            Answer.LEARN_SCHOOL,
            Answer.LEARN_NATIVE,
            Answer.NO,
        ),
        customAnswerId = LEARN_BEFORE.id,
    ),
    /**
     * Answer.NO is shared with LEARN_BEFORE and LEARN_NOW, so its id "no" appears under three
     * questions. BARRIERS is single-choice, unlike those two.
     */
    BARRIERS(
        id = "survey_satisfied",
        hasMultiChoice = false,
        answers = listOf(
            Answer.SATISFIED_FULLY,
            Answer.SATISFIED_QUITE,
            Answer.SATISFIED_IMPROVE,
            Answer.NO,
        ),
        customAnswerId = null,
    ),
    /**
     * Its last answer, OFTEN_PRACTICE_NO, has the id "no", the same as Answer.NO in the questions
     * above. An id of "no" therefore matches answers in four questions.
     */
    DAILY_USAGE(
        id = "survey_often_practice",
        hasMultiChoice = false,
        answers = listOf(
            Answer.OFTEN_PRACTICE_EVERY_DAY,
            Answer.OFTEN_PRACTICE_SOMETIMES,
            Answer.OFTEN_PRACTICE_RARELY,
            Answer.OFTEN_PRACTICE_NO,
        ),
        customAnswerId = null,
    ),
    /**
     * Multi choice, and none of its four answers appears under another question.
     */
    MOST_DIFFICULT(
        id = "survey_most_difficult",
        hasMultiChoice = true,
        answers = listOf(
            Answer.MOST_DIFFICULT_NEW_WORDS,
            Answer.MOST_DIFFICULT_GRAMMAR,
            Answer.MOST_DIFFICULT_SPEAKING,
            Answer.MOST_DIFFICULT_HEARING,
        ),
        customAnswerId = null,
    ),
    HOW_MUCH_TIME_IN_DAY(
        id = "survey_how_much_time",
        hasMultiChoice = false,
        answers = listOf(
            Answer.HOW_MUCH_TIME_10_MIN,
            Answer.HOW_MUCH_TIME_10_20_MIN,
            Answer.HOW_MUCH_TIME_20_60_MIN,
        ),
        customAnswerId = null,
    ),
}
