/*
 * Analytics event whose kind is fixed to AdditionalTasksExpand and whose parameters report the
 * method string, the task list and two card counts, built fresh on each getParams call.
 */
package app.core;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;

public final class TasksEvent extends AnalyticsEvent {
    public final String method;
    public final ArrayList tasks;
    public final int cardCount;
    public final int activeCardCount;

    public TasksEvent(String method, ArrayList tasks, int cardCount, int activeCardCount) {
        super(TrainingEvent.AdditionalTasksExpand);
        this.method = method;
        this.tasks = tasks;
        this.cardCount = cardCount;
        this.activeCardCount = activeCardCount;
    }

    @Override
    public final Map getParams() {
        Pair[] pairArr = new Pair[4];
        pairArr[0] = new Pair("method", this.method);
        // The task list is sent as its toString text, so a list holding a and b becomes "[a, b]"
        // rather than a nested value.
        pairArr[1] = new Pair("additional_tasks", this.tasks.toString());
        pairArr[2] = new Pair("num_of_cards", Integer.valueOf(this.cardCount));
        pairArr[3] = new Pair("num_of_active_cards", Integer.valueOf(this.activeCardCount));
        return kotlin.collections.MapsKt.mapOf(pairArr);
    }
}
