/*
 * Builds the analytics events for settings actions. Each event passes a fixed kind from
 * SettingsEvent or AnalyticsEvent3 to AnalyticsEvent, and the classes with data override getParams
 * to add a small map. Enum values are sent as their lowercased names and counts as numbers.
 */
package app.core

import com.daldano.domain.analytics.AppEvent

/** The analytics events of the settings tab's rows. */
object SettingsEvents {

    /** The support e-mail row. */
    @JvmField
    val ContactSupportEvent = object : AnalyticsEvent(SettingsEvent.ContactSupport) {}

    /** The terms (variant 1) or privacy policy (variant 0) row, with the screen it was opened from. */
    class TermsAndPolicyEvent(val screen: AppEvent.TermsAndPolicy.TermsAndPolicyScreens, variant: Int) :
        AnalyticsEvent(if (variant == 1) AnalyticsEvent3.TermsOfUseClicked else AnalyticsEvent3.PrivacyPolicyClicked) {
        /**
         * Only variant 1 selects the terms event; 0 and any other value select the privacy policy
         * event. The screen is sent as its enum name in lower case.
         */
        override fun getParams(): Map<*, *> = mapOf("screen" to screen.name.lowercase())
    }

    /** A settings switch: 3 the answer sound, 4 listening (audition), 5 pronunciation (speech recognition). */
    class SettingsSwitchEvent(kind: Int, val enabled: Boolean) : AnalyticsEvent(
        when (kind) {
            /**
             * Kinds 3 and 4 are matched exactly; 5 and any other number fall to the speech
             * recognition event.
             */
            3 -> SettingsEvent.AnswerSoundChanged
            4 -> SettingsEvent.AuditionChanged
            else -> SettingsEvent.SttChanged
        }
    ) {
        // enabled goes into the map as a Boolean, not as text.
        override fun getParams(): Map<*, *> = mapOf("enabled" to enabled)
    }

    /** The settings banner's offer (the paywall), with why it is offered. */
    class BannersEvent(val place: AppEvent.Sales.BannersPlace, val reason: AppEvent.Sales.BannersReason) :
        AnalyticsEvent(SettingsEvent.BannerTap) {
        /**
         * place is sent as its place property, while reason is sent as its lowercased enum name.
         */
        override fun getParams(): Map<*, *> = mapOf("place" to place.place, "reason" to reason.name.lowercase())
    }

    /** The seven more days (the trial info), with the offer group. */
    class DiscountEvent(val place: AppEvent.Sales.BannersPlace, val offerGroup: Int) :
        AnalyticsEvent(SettingsEvent.SevenDaysTap) {
        override fun getParams(): Map<*, *> = mapOf("place" to place.place, "offer_group" to offerGroup)
    }

    /** The learned levels changed from [sourceScreen]. */
    class LevelAndTopicsChangeEvent(
        val sourceScreen: AppEvent.LevelAndTopicsChangeSourceScreen,
        val levelBefore: String,
        val levelAfter: String,
    ) : AnalyticsEvent(SettingsEvent.LevelChanged) {
        /**
         * Both levels are passed as strings from the caller; nothing here compares them.
         */
        override fun getParams(): Map<*, *> =
            mapOf("source" to sourceScreen.name.lowercase(), "level_before" to levelBefore, "level_after" to levelAfter)
    }

    /** The number of new words a day changed from [previousMode] to [currentMode]. */
    class WordsInDayChangedEvent(val previousMode: Int, val currentMode: Int) : AnalyticsEvent(SettingsEvent.WordsInDayChanged) {
        /**
         * Both modes are sent as given; no check is made that they differ.
         */
        override fun getParams(): Map<*, *> = mapOf("previous" to previousMode, "current" to currentMode)
    }

    /** The topics added and removed on the topics screen opened from [source]; [difference] is added minus removed. */
    class TopicsChangedEvent(
        val source: AppEvent.LevelAndTopicsChangeSourceScreen,
        val added: org.json.JSONArray,
        val removed: org.json.JSONArray,
        val difference: Int,
    ) : AnalyticsEvent(SettingsEvent.TopicsChanged) {
        /**
         * The arrays are sent as their JSON text, for example ["a","b"]. difference is taken from
         * the caller, not counted from the arrays.
         */
        override fun getParams(): Map<*, *> =
            mapOf("source" to source.name.lowercase(), "added" to added.toString(), "removed" to removed.toString(), "difference" to difference)
    }
}
