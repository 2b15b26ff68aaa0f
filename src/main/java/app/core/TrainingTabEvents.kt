/*
 * Defines the training tab's events. Plain holder classes carry a tapped task, the section's open
 * state or a topic id to the presenter. The AnalyticsEvent subclasses choose their event kind in
 * the superclass call, and the ones that override getParams add parameters built from their
 * constructor values.
 */
package app.core

import com.daldano.domain.analytics.AppEvent

/** A tap on one of the day's main tasks (TrainingPresenter.handleEvent). */
class TaskStartEvent(@JvmField val task: ModelHolder)

/** A tap on an extra task. */
class SessionTaskEvent(@JvmField val task: ModelHolder)

/** The extra tasks section opened or closed. */
class ItemEvent(@JvmField val expanded: Boolean)

/** A tap on a topic row; [id] is the topic's id. */
class DirectionItemEvent(@JvmField val id: Long)

/** A task the user could not start yet: where, which task and why ("main_task_unfinished", "not_enough_words"). */
class TaskFinishedEvent(private val place: String, private val type: String, private val status: String) :
    AnalyticsEvent(AnalyticsEvent2.MainContinueQuestion) {
    /**
     * The task's type goes out under the key "task", not "type".
     */
    override fun getParams(): Map<*, *> = mapOf("place" to place, "task" to type, "status" to status)
}

/** A day's task started from [place]; kind 0 learn, 1 problem, 2 repeat, 3 train, 4 translation. */
class TrainingTaskStartEvent(private val place: AppEvent.EveryDay.TrainingTaskPlace, kind: Int) :
    AnalyticsEvent(
        when (kind) {
            /**
             * Kinds 0 to 3 pick their own events; 4 and any other number, negative or too large,
             * fall to the translation practice start.
             */
            0 -> AnalyticsEvent2.MainLearnStart
            1 -> AnalyticsEvent2.MainProblemStart
            2 -> AnalyticsEvent2.MainRepeatStart
            3 -> AnalyticsEvent2.MainTrainStart
            else -> AnalyticsEvent2.TranslationPracticeStart
        }
    ) {
    // Only the place's string is sent; the kind shows only in which event was chosen.
    override fun getParams(): Map<*, *> = mapOf("place" to place.place)
}

/** The topics row of the training tab opened the level and topics screen. */
object TopicEvents : AnalyticsEvent(AnalyticsEvent2.MainTopicSet)

/** The extra tasks section was opened. */
object TrainingEvents : AnalyticsEvent(TrainingEvent.AdditionalTasksExpand)

/** The training tab's paywall banner was tapped, with the reason it showed. */
class BannersEvent(private val place: AppEvent.Sales.BannersPlace, private val reason: AppEvent.Sales.BannersReason) :
    AnalyticsEvent(PaywallEvent.TrialExpiredShown) {
    /**
     * The reason is sent as its enum constant's name in lower case, so renaming a constant changes
     * the logged value.
     */
    override fun getParams(): Map<*, *> = mapOf("place" to place.place, "reason" to reason.name.lowercase())
}
