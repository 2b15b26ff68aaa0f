package app.core

/** The AI dialogs tab's own analytics events. */
object AiDialogsAnalyticsEvent {
    /** A tap on the upsale banner (ai_chat_upsale_banner_clicked). */
    @JvmField
    val BANNER_CLICK: AnalyticsEvent = object : AnalyticsEvent(EventType.AiChatUpsaleBannerClicked) {}
}
