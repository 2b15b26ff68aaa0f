package app.core

import com.daldano.data.server.AiDialogScenarioResponse

/**
 * A stored AI dialog scenario (table AiDialogScenarioModel): the scenario id is the key, the
 * server's conversation id names the conversation, the tasks are kept as JSON.
 */
data class AiDialogScenarioModel(
    @JvmField val scenario: String,
    @JvmField val conversationId: Long,
    @JvmField val aiCharacterName: String,
    @JvmField val aiCharacterNameTranslation: String,
    @JvmField val aiCharacterRole: String,
    @JvmField val aiCharacterRoleTranslation: String,
    @JvmField val avatar: String,
    @JvmField val tasks: List<AiDialogScenarioResponse.AiScenarioTaskServerModel>,
    @JvmField val isStarted: Boolean,
)
