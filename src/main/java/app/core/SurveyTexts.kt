/*
 * Maps survey questions and answers to their page resources through extension properties; the file
 * name SurveyTexts lets Java call them as static methods, e.g.
 * SurveyTexts.getQuestionRes(question). questionRes and textRes are exhaustive enum matches with
 * no else branch, so a new Question or Answer constant fails compilation until it gets a resource
 * here. imageRes gives the one shared drawable to every answer whose hasImage is true and null to
 * the rest, and unselectOthers is true for NO alone.
 */
@file:JvmName("SurveyTexts")

package app.core

import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question
import com.engbright.R

/** The survey page's title for the question. */
val Question.questionRes: Int
    get() = when (this) {
        // Every Question constant has a branch, so reading questionRes never throws.
        Question.AGE -> R.string.survey_question_age
        Question.GOAL -> R.string.survey_question_goal
        Question.HOW_FAST -> R.string.survey_question_how_fast
        Question.LEARN_BEFORE -> R.string.survey_question_learn_before
        Question.LEARN_NOW -> R.string.survey_question_learn_now
        Question.BARRIERS -> R.string.survey_question_barriers
        Question.DAILY_USAGE -> R.string.survey_question_daily_usage
        Question.MOST_DIFFICULT -> R.string.survey_question_most_difficult
        Question.HOW_MUCH_TIME_IN_DAY -> R.string.survey_question_how_much_time
    }

/** The answer's label on the survey page (None and Unknown are only stored, never offered). */
val Answer.textRes: Int
    get() = when (this) {
        // Branches follow the answers' groups: age, goal, how fast, how learned, satisfaction,
        // practice, difficulty and time a day.
        Answer.AGE_LESS_16 -> R.string.survey_answer_less_16
        Answer.AGE_LESS_16_25 -> R.string.survey_answer_16_25
        Answer.AGE_LESS_26_35 -> R.string.survey_answer_26_35
        Answer.AGE_LESS_36_50 -> R.string.survey_answer_36_50
        Answer.AGE_LESS_MORE_50 -> R.string.survey_answer_more_50
        Answer.GOAL_TRAVEL -> R.string.survey_answer_travel
        Answer.GOAL_JOB -> R.string.survey_answer_job
        Answer.GOAL_EDUCATION -> R.string.survey_answer_education
        Answer.GOAL_CONTENT -> R.string.survey_answer_content
        Answer.GOAL_SKILL -> R.string.survey_answer_skill
        Answer.GOAL_MIGRATION -> R.string.survey_answer_migration
        Answer.HOW_FAST_URGENT -> R.string.survey_answer_urgent
        Answer.HOW_FAST_MONTHS -> R.string.survey_answer_months
        Answer.HOW_FAST_NO_HURRY -> R.string.survey_answer_no_hurry
        Answer.LEARN_TUTOR -> R.string.survey_answer_tutor
        Answer.LEARN_APPS -> R.string.survey_answer_apps
        Answer.LEARN_SELF -> R.string.survey_answer_self
        Answer.LEARN_SCHOOL -> R.string.survey_answer_school
        Answer.LEARN_NATIVE -> R.string.survey_answer_native
        // NO is also the one answer whose unselectOthers is true.
        Answer.NO -> R.string.survey_answer_no
        Answer.SATISFIED_FULLY -> R.string.survey_answer_fully
        Answer.SATISFIED_QUITE -> R.string.survey_answer_quite
        Answer.SATISFIED_IMPROVE -> R.string.survey_answer_want_improve
        Answer.OFTEN_PRACTICE_EVERY_DAY -> R.string.survey_answer_every_day
        Answer.OFTEN_PRACTICE_SOMETIMES -> R.string.survey_answer_sometimes
        Answer.OFTEN_PRACTICE_RARELY -> R.string.survey_answer_rarely
        Answer.OFTEN_PRACTICE_NO -> R.string.survey_answer_never
        Answer.MOST_DIFFICULT_NEW_WORDS -> R.string.survey_answer_new_words
        Answer.MOST_DIFFICULT_GRAMMAR -> R.string.survey_answer_grammar
        Answer.MOST_DIFFICULT_SPEAKING -> R.string.survey_answer_speaking
        Answer.MOST_DIFFICULT_HEARING -> R.string.survey_answer_hearing
        // The time answers cover three ranges: under 10, 10 to 20 and 20 to 60 minutes.
        Answer.HOW_MUCH_TIME_10_MIN -> R.string.survey_answer_10_min
        Answer.HOW_MUCH_TIME_10_20_MIN -> R.string.survey_answer_10_20_min
        Answer.HOW_MUCH_TIME_20_60_MIN -> R.string.survey_answer_20_60_min
        // Reading textRes of None or Unknown throws IllegalArgumentException with a message built
        // from the constant's string form, so callers must leave them out before building the
        // page.
        Answer.None, Answer.Unknown -> throw IllegalArgumentException("$this is never offered")
    }

/** The answer's picture, for the answers that have one. */
val Answer.imageRes: Int?
    get() = if (hasImage) R.drawable.ic_survey_answer else null

/** Picking this answer clears the others of a multiple-choice question ("No"). */
val Answer.unselectOthers: Boolean
    get() = this == Answer.NO
