package app.core;

import com.daldano.data.server.AiDialogScenarioResponse;


/**
 * Maps a server scenario to a database entity and returns a Single that saves it.
 */
public final class AiDialogScenarioMapper implements io.reactivex.rxjava3.functions.Function {
    public final PaywallExperimentManager paywallExperimentManager;

    @Override
    public final Object apply(Object obj) {
        AiDialogScenarioResponse aiDialogScenarioResponse = (AiDialogScenarioResponse) obj;
        aiDialogScenarioResponse.getClass();
        // The scenario text goes first, ahead of the id, and a freshly mapped scenario is not
        // started yet.
        AiDialogScenarioModel scenario = new AiDialogScenarioModel(aiDialogScenarioResponse.getScenario(), aiDialogScenarioResponse.getId(),
                aiDialogScenarioResponse.getAiCharacterName(), aiDialogScenarioResponse.getAiCharacterNameTranslation(),
                aiDialogScenarioResponse.getAiCharacterRole(), aiDialogScenarioResponse.getAiCharacterRoleTranslation(),
                aiDialogScenarioResponse.getAvatar(), aiDialogScenarioResponse.getTasks(), false);
        return this.paywallExperimentManager.getAnalyticsTracker().dao.insertScenario(scenario);
    }

    public AiDialogScenarioMapper(PaywallExperimentManager paywallExperimentManager) {
        this.paywallExperimentManager = paywallExperimentManager;
    }
}
