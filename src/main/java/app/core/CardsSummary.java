/*
 * Analytics event summarising a day's main task cards: the constructor picks the event kind from
 * kind, and getParams reports the task list and its size.
 */
package app.core;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;

public final class CardsSummary extends AnalyticsEvent {
    public final int kind;
    public final ArrayList mainTasks;

    public CardsSummary(ArrayList mainTasks, int kind) {
        // kind 1 selects ProgressEvent.FirstDayIsOver; any other value, such as 0, selects
        // AnalyticsEvent2.MainDayCompleted.
        super(kind == 1 ? ProgressEvent.FirstDayIsOver : AnalyticsEvent2.MainDayCompleted);
        this.kind = kind;
        this.mainTasks = mainTasks;
    }

    @Override
    public Map getParams() {
        // Both branches build the same map, so kind only changes the event chosen above;
        // num_of_cards is mainTasks.size(), e.g. 3 for three tasks.
        switch (kind) {
            case 0:
        {
            return kotlin.collections.MapsKt.mapOf(
                    new Pair<String, Object>("main_tasks", this.mainTasks),
                    new Pair<>("num_of_cards", this.mainTasks.size()));
        }
        default:
        {
            return kotlin.collections.MapsKt.mapOf(
                    new Pair<String, Object>("main_tasks", this.mainTasks),
                    new Pair<>("num_of_cards", this.mainTasks.size()));
        }
    }
    }
}
