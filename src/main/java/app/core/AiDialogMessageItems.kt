package app.core

/**
 * The tutor's message row of the AI dialog (DialogItemBinder's TYPE_AI_MESSAGE_AI): its text, the
 * translation under it when [showBottomText], and what its two icons offer.
 */
data class AiDialogMessageAiItem(
    val id: String,
    val topText: CharSequence,
    val bottomText: String?,
    val showBottomText: Boolean,
    val iconOne: MessageButtonState,
    val iconTwo: MessageButtonState,
) : ListeningModel

/** What an icon of a tutor message offers; DialogItemBinder picks the drawable and click by the ordinal. */
enum class MessageButtonState { None, HideTranslation, ShowTranslation, Speak, Loading, RetrySpeakLoading, Retry }

/** The user's message row: its marked-up text, the line under it, and what its icon offers. */
data class UserMessageModel(
    val id: String,
    val topText: CharSequence,
    val bottomText: String?,
    val status: MessageAction,
) : ListeningModel

/** What the icon of a user message offers: nothing, the corrected answer, or sending it again. */
enum class MessageAction { None, Info, Retry }

/** The tutor is typing. */
class TypingItem : ListeningModel
