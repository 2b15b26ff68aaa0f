/*
 * Holds the whole screen state of an AI dialog training conversation as one immutable value that
 * kotlinx can serialize.
 */
package app.core

import kotlinx.serialization.Serializable

/**
 * A new state starts out waiting for an AI message, with the tooltip shown and no errors, hints or
 * rating.
 */
@Serializable
data class AiDialogTrainingState(
    val conversationId: Long,
    val scenario: String,
    val companionName: String,
    val companionRole: String,
    val companionAvatar: String,
    val tasksTotalCount: Int,
    val tasksCompletedCount: Int,
    val tipState: TipBase? = null,
    val messages: List<Message>,
    val outcomeMessage: Message? = null,
    val isSendTextMessageError: Boolean = false,
    val isSendVoiceMessageError: Boolean = false,
    val isWaitingForAiMessage: Boolean = true,
    val speakingMessageId: String? = null,
    val speakingLoadingMessageId: String? = null,
    val speakingLoadingErrorMessageId: String? = null,
    val loadingErrorMessageId: String? = null,
    val isConversationOver: Boolean = false,
    val isLikeRated: Boolean? = null,
    val hintsCount: Int = 0,
    val showTooltip: Boolean = true
)
