/*
 * Collects constants, nested by app area, that other code passes into analytics calls, plus three
 * purchase events. The Purchase classes extend AnalyticsEvent with a CheckoutEvent key. Failed and
 * Started build their parameter maps in getParams straight from their constructor values, while
 * Canceled overrides nothing. Plain enums have no text of their own, unlike the ones with a string
 * field.
 */
package com.daldano.domain.analytics

import android.os.Parcelable
import app.core.AnalyticsEvent
import app.core.CheckoutEvent

/**
 * The values analytics events carry (places, screens, reasons), grouped as the events are; the
 * strings are what the events send.
 */
object AppEvent {

    object EveryDay {
        /** Where a training was started from; screens add their own places (TrainingPlaces, TopicsEvent). */
        abstract class TrainingTaskPlace(val place: String) : Parcelable

        /**
         * Carries the lowercase task text; TrainingTask below has the same three names but no
         * text.
         */
        enum class TrainingTaskType(val task: String) {
            TRAIN("train"),
            REPEAT("repeat"),
            PROBLEM("problem")
        }

        enum class TrainingTask { TRAIN, REPEAT, PROBLEM }

        enum class TrainingStageType {
            CHOICE_OF_TWO,
            TRANSLATE_FROM_NATIVE_TO_ENG,
            SPELLING_INTO_LEARNING_LANG,
            CONSTRUCTOR,
            LISTENING,
            CHOICE_OF_THREE,
            SPEECH,
            WORD_LIST
        }

        enum class TranslationPracticeInvalidAttemptReason { WrongLanguage }

        enum class ContentPlace(val place: String) {
            StatsKnown("stats_known"),
            StatsRepeat("stats_repeat"),
            StatsProblem("stats_problem")
        }

        /** "how" of a skipped speech-recognition word (training_stt_word_skip). */
        enum class SttSkipType(val how: String) { Auto("auto") }
    }

    enum class FeedbackCloseSkipHowType { Skip }

    /** "source" of a feedback rating. */
    enum class FeedbackGiveAdviceScreen(val type: String) {
        AfterLesson("after_lesson"),
        MainScreen("main_screen"),
        Settings("settings")
    }

    /**
     * TopicsFragment stores one of these as its presenter's changeSource, taken from its
     * constructor or from the Serializable argument screenOpenedFrom.
     */
    enum class LevelAndTopicsChangeSourceScreen { MAIN, SETTINGS, CHOOSE_WORDS, UNDEFINED }

    object Onboarding {
        enum class NotificationsAccessScreen(val screen: String) {
            Onboarding("onboarding"),
            Settings("settings"),
            ThankYouForSubscription("thank_you_for_subscription")
        }
    }

    /** Whether a shown price came from Google Play (local) or is the fixed USD price. */
    enum class PriceType(val type: String) {
        LocalGoogle("local_google"),
        FixedUsd("fixed_usd")
    }

    object Sales {
        enum class BannersPlace(val place: String) {
            MAIN("main"),
            SETTINGS("settings")
        }

        enum class BannersReason { TRIAL_EXPIRED, SUBSCRIPTION_EXPIRED }
    }

    object Survey {
        enum class SurveyPlace { Onboarding }
    }

    object TermsAndPolicy {
        enum class TermsAndPolicyScreens { PAYWALL, SETTINGS }
    }

    enum class TrainingObject { Words }

    /** Purchase flow events, under the checkout keys. */
    object Purchase {
        object Canceled : AnalyticsEvent(CheckoutEvent.PurchaseCancelled)

        /**
         * The map has a single entry, error_code, holding the code as given.
         */
        class Failed(val errorCode: Int) : AnalyticsEvent(CheckoutEvent.PurchaseFailed) {
            override fun getParams(): Map<*, *> = mapOf("error_code" to errorCode)
        }

        /**
         * price is typed Any? and goes into the map as it is, null included; revenue is a separate
         * Double, so the two values need not agree.
         */
        class Started(val price: Any?, val productId: String, val screen: String, val revenue: Double) :
            AnalyticsEvent(CheckoutEvent.InitiatedCheckout) {
            /**
             * The keys are price, product, screen and revenue, and productId is sent under
             * product.
             */
            override fun getParams(): Map<*, *> =
                mapOf("price" to price, "product" to productId, "screen" to screen, "revenue" to revenue)
        }
    }
}
