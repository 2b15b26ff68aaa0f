/*
 * Every answer option the survey can offer, each with a string id, a flag for whether it shows an
 * image and a sort priority. Question entries group these constants into their answer lists. Ids
 * are not unique across entries, so an id alone does not always identify one constant.
 */
package com.daldano.domain.model

enum class Answer(
    val id: String,
    val hasImage: Boolean,
    val sortPriority: Int,
) {

    /**
     * The five age entries, None and Unknown are the only ones with hasImage false; every other
     * entry shows an image.
     */
    AGE_LESS_16(id = "less_16", false, 0),
    AGE_LESS_16_25(id = "16_25", false, 0),
    AGE_LESS_26_35(id = "26_35", false, 0),
    AGE_LESS_36_50(id = "36_50", false, 0),
    AGE_LESS_MORE_50(id = "more_50", false, 0),

    /**
     * Only the goal entries except GOAL_JOB carry a nonzero sortPriority, from 1 for travel to 5
     * for migration; every other entry has 0, so its relative order rests on whatever else the
     * caller sorts by.
     */
    GOAL_TRAVEL("travel", true, sortPriority = 1),
    GOAL_JOB("job", true, 0),
    GOAL_EDUCATION("education", true, sortPriority = 2),
    GOAL_CONTENT("content", true, sortPriority = 3),
    GOAL_SKILL("other", true, sortPriority = 4),
    GOAL_MIGRATION("migration", true, sortPriority = 5),

    HOW_FAST_URGENT("urgent", true, 0),
    HOW_FAST_MONTHS("months", true, 0),
    HOW_FAST_NO_HURRY("no_hurry", true, 0),

    LEARN_TUTOR("tutor", true, 0),
    LEARN_APPS("apps", true, 0),
    LEARN_SELF("self", true, 0),
    LEARN_SCHOOL("school", true, 0),
    LEARN_NATIVE("native", true, 0),
    NO("no", true, 0),

    SATISFIED_FULLY("fully", true, 0),
    SATISFIED_QUITE("quite", true, 0),
    SATISFIED_IMPROVE("want_improve", true, 0),

    OFTEN_PRACTICE_EVERY_DAY("every_day", true, 0),
    OFTEN_PRACTICE_SOMETIMES("sometimes", true, 0),
    OFTEN_PRACTICE_RARELY("rarely", true, 0),
    /**
     * Shares the id "no" with NO, so looking up "no" by id cannot tell this practice answer from
     * the learn or satisfied one.
     */
    OFTEN_PRACTICE_NO("no", true, 0),

    MOST_DIFFICULT_NEW_WORDS("new_words", true, 0),
    MOST_DIFFICULT_GRAMMAR("grammar", true, 0),
    MOST_DIFFICULT_SPEAKING("speaking", true, 0),
    MOST_DIFFICULT_HEARING("hearing", true, 0),

    HOW_MUCH_TIME_10_MIN("10_min", true, 0),
    HOW_MUCH_TIME_10_20_MIN("10_20_min", true, 0),
    HOW_MUCH_TIME_20_60_MIN("20_60_min", true, 0),

    /** Stored for a question left unanswered (the web funnel import); Unknown for an answer id no entry has. */
    None("none", false, 0),
    Unknown("unknown", false, 0),
}
