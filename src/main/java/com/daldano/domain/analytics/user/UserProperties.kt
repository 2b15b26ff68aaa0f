/*
 * Immutable snapshot of one user's subscription state, usage counters, account and permission
 * flags, and learning settings, with a nested enum that gives each subscription state a string.
 */
package com.daldano.domain.analytics.user

/**
 * Fields without defaults must be passed on every construction; nullable fields default to null
 * except pushNotificationsStatus, which defaults to false.
 */
data class UserProperties(
    val subscriptionStatus: SubscriptionStatus,
    val abGroupId: Int,
    val configId: String,
    val dateFirstUse: Long,
    val dateDiffCalendar: Int,
    val daysUsageCount: Int,
    val dateLastSeen: Long,
    val wordsPerDay: Int,
    val userId: String? = null,
    val userFacebookStatus: Int = -1,
    val userAuthStatus: UserAuthStatus? = null,
    val mailStatus: Int = -1,
    val mailDomain: String? = null,
    val localNotificationsStatus: Boolean,
    val pushNotificationsStatus: Boolean? = false,
    val microphoneStatus: Boolean? = null,
    val speechRecognitionStatus: Boolean? = null,
    val userAuditionStatus: Boolean? = null,
    val userPronunciationStatus: Boolean? = null,
    val wordsLearnt: Long,
    val wordsWithProblems: Long,
    val languageLevelChosen: Int,
    val userLocale: String,
    val preferredVoice: String
) {
    enum class UserAuthStatus

    /**
     * The two blocked states carry strings that differ from their constant names, so map by value,
     * not by name.
     */
    enum class SubscriptionStatus(val value: String) {
        FREE_3_DAYS("free_3_days"),
        FREE_3_DAYS_BLOCKED("block_trial_unused"),
        PREMIUM("premium"),
        PREMIUM_TRIAL("premium_trial"),
        PREMIUM_BLOCKED("block_premium_expired"),
        PREMIUM_LIFETIME("forever")
    }
}
