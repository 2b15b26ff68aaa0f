package app.core;

import com.daldano.data.server.AiDialogScenarioResponse;

import java.util.ArrayList;

/**
 * Maps a server scenario to a database entity and returns a completable that saves it.
 */
public final class AiDialogScenarioMapper implements Mapper {
    public final PaywallExperimentManager dataSource;

    @Override // app.core.Mapper
    public final Object apply(Object obj) {
        AiDialogScenarioResponse aiDialogScenarioResponse = (AiDialogScenarioResponse) obj;
        aiDialogScenarioResponse.getClass();
        AiDialogScenarioRepository repository = this.dataSource.repository;
        long id = aiDialogScenarioResponse.getId();
        String scenarioText = aiDialogScenarioResponse.getScenario();
        String aiCharacterName = aiDialogScenarioResponse.getAiCharacterName();
        String aiCharacterNameTranslation = aiDialogScenarioResponse.getAiCharacterNameTranslation();
        String aiCharacterRole = aiDialogScenarioResponse.getAiCharacterRole();
        String avatar = aiDialogScenarioResponse.getAvatar();
        String aiCharacterRoleTranslation = aiDialogScenarioResponse.getAiCharacterRoleTranslation();
        Iterable<AiDialogScenarioResponse.AiScenarioTaskServerModel> tasks = (Iterable) aiDialogScenarioResponse.getTasks();
        // Size hint is the task count, or 10 when it is unknown.
        ArrayList list = new ArrayList(CollectionUtils.collectionSizeOrDefault(tasks, 10));
        for (AiDialogScenarioResponse.AiScenarioTaskServerModel model : tasks) {
            long taskId = model.getId();
            boolean main = model.isMain();
            String text = model.getText();
            String translation = model.getTranslation();
            String finishedAt = model.getFinishedAt();
            // Note the argument order: text comes before the main flag.
            list.add(new AiDialogScenarioTask(taskId, text, translation, main, finishedAt));
        }
        // The scenario text goes first, ahead of the id, and the final flag is always false for
        // freshly mapped scenarios.
        AiDialogScenario scenario = new AiDialogScenario(scenarioText, id, aiCharacterName, aiCharacterNameTranslation, aiCharacterRole,
                aiCharacterRoleTranslation, avatar, list, false);
        AiDialogScenarioDao dao = repository.dao;
        return DbTasks.completable(dao.database, new DaoOperation(dao, 0, scenario));
    }

    public AiDialogScenarioMapper(PaywallExperimentManager paywallExperimentManager) {
        this.dataSource = paywallExperimentManager;
    }
}
