/*
 * Maps a topic to a Completable built from the response's tasks. apply converts each server task
 * model into a ScenarioTask. It then builds a SaveTasksAction from that list, the topic id and the
 * scenario database, and wraps it with MiscHelpers.createCompletable.
 */
package app.core;

import com.daldano.data.server.AiDialogMessageResponse;
import com.daldano.data.server.AiDialogScenarioResponse;

import java.util.ArrayList;

public final class AiDialogTasksMapper implements Mapper {
    public final PaywallExperimentManager repository;
    public final AiDialogMessageResponse response;

    public AiDialogTasksMapper(PaywallExperimentManager repository, AiDialogMessageResponse response) {
        super();
        this.repository = repository;
        this.response = response;
    }

    @Override
    public final Object apply(Object input) {
        // Input must be a TopicManager; any other type throws ClassCastException.
        TopicManager topic = (TopicManager)input;
        ScenarioStore store = this.repository.analytics;
        String id = topic.id;
        Iterable<AiDialogScenarioResponse.AiScenarioTaskServerModel> tasks = (Iterable) this.response.getTasks();
        ArrayList scenarioTasks = new ArrayList(CollectionUtils2.sizeOrDefault(tasks, 10));
        for(AiDialogScenarioResponse.AiScenarioTaskServerModel model : tasks) {
            long taskId = model.getId();
            boolean main = model.isMain();
            String text = model.getText();
            String translation = model.getTranslation();
            String finishedAt = model.getFinishedAt();
            // The constructor takes id, text, translation, main and finishedAt, which is not the
            // order the getters are read in; text and translation are both Strings, so swapping
            // them would still compile.
            scenarioTasks.add(new ScenarioTask(taskId, text, translation, main, finishedAt));
        }
        ScenarioDatabase database = store.database;
        SaveTasksAction action = new SaveTasksAction(database, scenarioTasks, id, 0);
        return MiscHelpers.createCompletable(database.db, action);
    }
}
