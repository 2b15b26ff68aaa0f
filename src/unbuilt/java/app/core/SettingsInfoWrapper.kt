/*
 * Holds one snapshot of settings values and offers. Equality and copying remain the generated ones
 * over the ten constructor properties. The hand-written hashCode and toString add a fixed
 * subscription entry between isAnswerSoundOn and appRating.
 */
package app.core

data class SettingsInfoWrapper(
    val languageLevels: Set<LanguageLevel>,
    val wordsInDay: Int,
    val isListeningEnabled: Boolean,
    val isPronouncingEnabled: Boolean,
    val isAnswerSoundOn: Boolean,
    val appRating: Int,
    val shouldShowRecordPermissionDialog: Boolean,
    val sevenDaysMoreOffer: SettingsPaywallInfo,
    val discountOffer: DiscountOffer?,
    val day: Int,
) {

    // The subscription info slot is always null but still takes part in hashCode and toString.
    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 and adds the next property's hash, in
        // declaration order starting from languageLevels.
        var result = languageLevels.hashCode()
        result = result * 31 + wordsInDay.hashCode()
        result = result * 31 + isListeningEnabled.hashCode()
        result = result * 31 + isPronouncingEnabled.hashCode()
        result = result * 31 + isAnswerSoundOn.hashCode()
        result = result * 31
        result = result * 31 + appRating.hashCode()
        result = result * 31 + shouldShowRecordPermissionDialog.hashCode()
        result = result * 31 + sevenDaysMoreOffer.hashCode()
        // A null discountOffer adds 0, so it hashes the same as an offer whose own hash is 0;
        // equals still tells them apart.
        result = result * 31 + (discountOffer?.hashCode() ?: 0)
        result = result * 31 + day.hashCode()
        return result
    }

    override fun toString(): String {
        // Fields print in the same order the hash uses, and a null discountOffer prints as "null".
        return "SettingsInfoWrapper(languageLevels=" + languageLevels +
            ", wordsInDay=" + wordsInDay +
            ", isListeningEnabled=" + isListeningEnabled +
            ", isPronouncingEnabled=" + isPronouncingEnabled +
            ", isAnswerSoundOn=" + isAnswerSoundOn +
            ", subscriptionInfoWrapper=null, appRating=" + appRating +
            ", shouldShowRecordPermissionDialog=" + shouldShowRecordPermissionDialog +
            ", sevenDaysMoreOffer=" + sevenDaysMoreOffer +
            ", discountOffer=" + discountOffer +
            ", day=" + day + ")"
    }
}
