package app.core;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;

public final class TasksEvent extends AnalyticsEvent {
    public final String method;
    public final ArrayList tasks;
    public final int cardCount;
    public final int activeCardCount;

    public TasksEvent(String str, ArrayList arrayList, int i, int i2) {
        super(TrainingEvent.AdditionalTasksExpand);
        this.method = str;
        this.tasks = arrayList;
        this.cardCount = i;
        this.activeCardCount = i2;
    }

    @Override
    public final Map getParams() {
        Pair[] pairArr = new Pair[4];
        pairArr[0] = new Pair("method", this.method);
        String obj = this.tasks.toString();
        pairArr[1] = new Pair("additional_tasks", obj);
        pairArr[2] = new Pair("num_of_cards", Integer.valueOf(this.cardCount));
        pairArr[3] = new Pair("num_of_active_cards", Integer.valueOf(this.activeCardCount));
        return kotlin.collections.MapsKt.mapOf(pairArr);
    }
}
