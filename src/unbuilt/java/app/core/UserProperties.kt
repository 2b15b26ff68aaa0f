/*
 * Carries a snapshot of learner settings, progress counters, device data and survey answers as
 * read-only values, with equality, hashing and a readable dump. equals and hashCode walk the
 * fields in constructor order. A field added to one must be added to the other at the same
 * position, or equal objects stop hashing alike. toString also prints a fixed block of named
 * slots, such as userId and mailStatus, that have no backing property. hashCode folds matching
 * constants into those same slots, while equals skips them because they can never differ.
 */
package app.core

import org.json.JSONArray

/**
 * All forty-one values are set at construction and the references never change. topics is a
 * JSONArray, which can still be changed in place, so its contents are not frozen by val.
 */
class UserProperties(
    val subscriptionStatus: SubscriptionStatus,
    val abGroupId: Int,
    val wordsPerDay: Int,
    val dictionaryVersion: Int,
    val wordsLearnt: Int,
    val wordsWithProblems: Int,
    val languageLevelChosen: Set<Any?>,
    val userLocale: String,
    val appSignature: String,
    val topicsWorksOnCount: Int,
    val activeTimeCount: Int,
    val topics: JSONArray,
    val topicsCount: Int,
    val extraLearnedWordsCount: Int,
    val learnFinishedCount: Int,
    val repeatedWordsCount: Int,
    val problemWordsHealedCount: Int,
    val learningsWithoutMistakes: Int,
    val learnedWordsWithoutMistakes: Int,
    val knownWordsCount: Int,
    val isPronouncingEnabled: Boolean,
    val isListeningEnabled: Boolean,
    val isAnswerSoundOn: Boolean,
    val hasMicrophoneAccess: Boolean,
    val areNotificationsEnabled: Boolean,
    val everyDayNotificationTime: String,
    val surveyAnswers: Map<Any?, Any?>,
    val topicsDownloadedPercent: Int,
    val deviceIdentifier: String,
    val isFromFacebookDeeplink: Boolean,
    val paywallHardBlock: Boolean,
    val totalActivitiesFinished: Int,
    val weeklyActivitiesFinished: Int,
    val userDevice: String,
    val userCountry: String,
    val translationPracticeFinished: Int,
    val sentencesTrainedCount: Int,
    val sentencesTrainedExtraCount: Int,
    val userLanguageTestLevel: Map<Any?, Any?>,
    val isAiDialogSoundEnabled: Boolean,
    val b2cPromocode: String
) {
    /**
     * Returns true at once for the same instance, then compares field by field in declaration
     * order and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProperties) return false
        // subscriptionStatus must be the very same instance, a reference check. Every field below
        // uses ==, which calls equals and, for standard Set and Map types, compares contents.
        if (subscriptionStatus !== other.subscriptionStatus) return false
        if (abGroupId != other.abGroupId) return false
        if (wordsPerDay != other.wordsPerDay) return false
        if (dictionaryVersion != other.dictionaryVersion) return false
        if (false != false) return false
        if (wordsLearnt != other.wordsLearnt) return false
        if (wordsWithProblems != other.wordsWithProblems) return false
        // languageLevelChosen compares as a set, so element order does not matter; for example
        // {A1, B2} equals {B2, A1}.
        if (languageLevelChosen != other.languageLevelChosen) return false
        if (userLocale != other.userLocale) return false
        if (appSignature != other.appSignature) return false
        if (topicsWorksOnCount != other.topicsWorksOnCount) return false
        if (activeTimeCount != other.activeTimeCount) return false
        if (topics != other.topics) return false
        if (topicsCount != other.topicsCount) return false
        if (extraLearnedWordsCount != other.extraLearnedWordsCount) return false
        if (learnFinishedCount != other.learnFinishedCount) return false
        if (repeatedWordsCount != other.repeatedWordsCount) return false
        if (problemWordsHealedCount != other.problemWordsHealedCount) return false
        if (learningsWithoutMistakes != other.learningsWithoutMistakes) return false
        if (learnedWordsWithoutMistakes != other.learnedWordsWithoutMistakes) return false
        if (knownWordsCount != other.knownWordsCount) return false
        if (isPronouncingEnabled != other.isPronouncingEnabled) return false
        if (isListeningEnabled != other.isListeningEnabled) return false
        if (isAnswerSoundOn != other.isAnswerSoundOn) return false
        if (hasMicrophoneAccess != other.hasMicrophoneAccess) return false
        if (areNotificationsEnabled != other.areNotificationsEnabled) return false
        if (everyDayNotificationTime != other.everyDayNotificationTime) return false
        if (surveyAnswers != other.surveyAnswers) return false
        if (topicsDownloadedPercent != other.topicsDownloadedPercent) return false
        if (deviceIdentifier != other.deviceIdentifier) return false
        if (isFromFacebookDeeplink != other.isFromFacebookDeeplink) return false
        if (paywallHardBlock != other.paywallHardBlock) return false
        if (totalActivitiesFinished != other.totalActivitiesFinished) return false
        if (weeklyActivitiesFinished != other.weeklyActivitiesFinished) return false
        if (userDevice != other.userDevice) return false
        if (userCountry != other.userCountry) return false
        if (translationPracticeFinished != other.translationPracticeFinished) return false
        if (sentencesTrainedCount != other.sentencesTrainedCount) return false
        if (sentencesTrainedExtraCount != other.sentencesTrainedExtraCount) return false
        if (userLanguageTestLevel != other.userLanguageTestLevel) return false
        if (isAiDialogSoundEnabled != other.isAiDialogSoundEnabled) return false
        // The last field is returned rather than tested, so the result is true exactly when every
        // earlier check passed and the promo codes match.
        return b2cPromocode == other.b2cPromocode
    }

    /**
     * Starts from subscriptionStatus and, for each later slot, multiplies by 31 and adds that
     * slot's value, letting Int overflow wrap. The slot order mirrors toString, including the ten
     * fixed slots after dictionaryVersion.
     */
    override fun hashCode(): Int {
        var result = subscriptionStatus.hashCode()
        // An Int is added as its raw value, which is its own hash; for example, a hash of 5 with
        // abGroupId 3 becomes 31*5 + 3 = 158.
        result = 31 * result + abGroupId
        result = 31 * result + wordsPerDay
        result = 31 * result + dictionaryVersion
        // A slot with no value is still multiplied by 31, so later fields keep their positional
        // weight. Removing such a line would change every hash produced.
        result = 31 * result // userId (always null)
        // Adding -1 turns a running hash h into 31*h - 1; for example, h = 2 gives 61.
        result = 31 * result + -1 // userFacebookStatus
        result = 31 * result // userAuthStatus (always null)
        result = 31 * result + -1 // mailStatus
        result = 31 * result // mailDomain (always null)
        // false.hashCode() is the JVM Boolean hash for false, 1237, so this slot adds 1237. The
        // Boolean properties further down likewise add 1231 for true or 1237 for false.
        result = 31 * result + false.hashCode() // pushNotificationsStatus
        result = 31 * result // microphoneStatus (always null)
        result = 31 * result // speechRecognitionStatus (always null)
        result = 31 * result // userAuditionStatus (always null)
        result = 31 * result // userPronunciationStatus (always null)
        result = 31 * result + wordsLearnt
        result = 31 * result + wordsWithProblems
        // For this Set and the Maps below, the standard hash is content-based, which keeps it
        // consistent with the == checks in equals.
        result = 31 * result + languageLevelChosen.hashCode()
        result = 31 * result + userLocale.hashCode()
        result = 31 * result + appSignature.hashCode()
        result = 31 * result + topicsWorksOnCount
        result = 31 * result + activeTimeCount
        result = 31 * result + topics.hashCode()
        result = 31 * result + topicsCount
        result = 31 * result + extraLearnedWordsCount
        result = 31 * result + learnFinishedCount
        result = 31 * result + repeatedWordsCount
        result = 31 * result + problemWordsHealedCount
        result = 31 * result + learningsWithoutMistakes
        result = 31 * result + learnedWordsWithoutMistakes
        result = 31 * result + knownWordsCount
        result = 31 * result + isPronouncingEnabled.hashCode()
        result = 31 * result + isListeningEnabled.hashCode()
        result = 31 * result + isAnswerSoundOn.hashCode()
        result = 31 * result + hasMicrophoneAccess.hashCode()
        result = 31 * result + areNotificationsEnabled.hashCode()
        result = 31 * result + everyDayNotificationTime.hashCode()
        result = 31 * result + surveyAnswers.hashCode()
        result = 31 * result + topicsDownloadedPercent
        result = 31 * result + deviceIdentifier.hashCode()
        result = 31 * result + isFromFacebookDeeplink.hashCode()
        result = 31 * result + paywallHardBlock.hashCode()
        result = 31 * result + totalActivitiesFinished
        result = 31 * result + weeklyActivitiesFinished
        result = 31 * result + userDevice.hashCode()
        result = 31 * result + userCountry.hashCode()
        result = 31 * result + translationPracticeFinished
        result = 31 * result + sentencesTrainedCount
        result = 31 * result + sentencesTrainedExtraCount
        result = 31 * result + userLanguageTestLevel.hashCode()
        result = 31 * result + isAiDialogSoundEnabled.hashCode()
        // Returns the final step directly instead of assigning it, so b2cPromocode is the last
        // value folded in.
        return 31 * result + b2cPromocode.hashCode()
    }

    /**
     * Prints each property by name in constructor order. The fixed slots are written as literal
     * null, -1 or false between dictionaryVersion and wordsLearnt, the same positions hashCode
     * reserves for them. Collections print through their own toString.
     */
    override fun toString(): String =
        "UserProperties(subscriptionStatus=$subscriptionStatus, abGroupId=$abGroupId, " +
                "wordsPerDay=$wordsPerDay, dictionaryVersion=$dictionaryVersion, userId=null, " +
                "userFacebookStatus=-1, userAuthStatus=null, mailStatus=-1, mailDomain=null, " +
                "pushNotificationsStatus=false, microphoneStatus=null, speechRecognitionStatus=null, " +
                "userAuditionStatus=null, userPronunciationStatus=null, wordsLearnt=$wordsLearnt, " +
                "wordsWithProblems=$wordsWithProblems, languageLevelChosen=$languageLevelChosen, " +
                "userLocale=$userLocale, appSignature=$appSignature, topicsWorksOnCount=$topicsWorksOnCount, " +
                "activeTimeCount=$activeTimeCount, topics=$topics, topicsCount=$topicsCount, " +
                "extraLearnedWordsCount=$extraLearnedWordsCount, learnFinishedCount=$learnFinishedCount, " +
                "repeatedWordsCount=$repeatedWordsCount, problemWordsHealedCount=$problemWordsHealedCount, " +
                "learningsWithoutMistakes=$learningsWithoutMistakes, " +
                "learnedWordsWithoutMistakes=$learnedWordsWithoutMistakes, knownWordsCount=$knownWordsCount, " +
                "isPronouncingEnabled=$isPronouncingEnabled, isListeningEnabled=$isListeningEnabled, " +
                "isAnswerSoundOn=$isAnswerSoundOn, hasMicrophoneAccess=$hasMicrophoneAccess, " +
                "areNotificationsEnabled=$areNotificationsEnabled, " +
                "everyDayNotificationTime=$everyDayNotificationTime, surveyAnswers=$surveyAnswers, " +
                "topicsDownloadedPercent=$topicsDownloadedPercent, deviceIdentifier=$deviceIdentifier, " +
                "isFromFacebookDeeplink=$isFromFacebookDeeplink, paywallHardBlock=$paywallHardBlock, " +
                "totalActivitiesFinished=$totalActivitiesFinished, " +
                "weeklyActivitiesFinished=$weeklyActivitiesFinished, userDevice=$userDevice, " +
                "userCountry=$userCountry, translationPracticeFinished=$translationPracticeFinished, " +
                "sentencesTrainedCount=$sentencesTrainedCount, " +
                "sentencesTrainedExtraCount=$sentencesTrainedExtraCount, " +
                "userLanguageTestLevel=$userLanguageTestLevel, isAiDialogSoundEnabled=$isAiDialogSoundEnabled, " +
                "b2cPromocode=$b2cPromocode)"
}
