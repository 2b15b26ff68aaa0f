/*
 * Enumerates event kinds, each bound to a fixed snake_case key string that getKey returns through
 * the EventKind interface.
 */
package app.core;

public enum EventType implements EventKind {

    AiDialogsShown("ai_chat_shown"),
    OverlayShown("ai_chat_overlay"),
    OverlayClosed("ai_chat_overlay_closed"),
    OverlayContinued("ai_chat_overlay_continued"),

    AiChatStarted("ai_chat_start"),
    AiChatBriefing("ai_chat_briefing"),
    AiChatTasks("ai_chat_tasks"),
    AiChatCancel("ai_chat_cancel"),
    AiChatDialog("ai_chat_dialog"),
    AiChatTranslation("ai_chat_translation"),
    AiChatSound("ai_chat_sound"),
    AiChatErrorComment("ai_chat_error_comment"),
    AiChatHint("ai_chat_hint"),
    AiChatFailedServerResponse("ai_chat_failed_server_response"),
    AiChatFinish("ai_chat_finish"),
    AiChatFeedback("ai_chat_feedback"),

    PaywallAiChatUpsaleShown("paywall_ai_chat_upsale_shown"),
    PaywallAiChatUpsaleScrolled("paywall_ai_chat_upsale_scrolled"),
    PaywallAiChatClosed("paywall_ai_chat_closed"),

    AiChatUpsaleBannerClicked("ai_chat_upsale_banner_clicked"),
    AiChatUpsaleActivationSuccessful("ai_chat_upsale_activation_successful");

    /**
     * This string is what getKey returns, so renaming a constant leaves the key unchanged, while
     * editing the string changes what every caller of getKey receives.
     */
    public final String eventName;

    EventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public final String getKey() {
        return eventName;
    }
}
