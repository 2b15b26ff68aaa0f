/*
 * On creation, builds a LanguageLevelState from all LanguageLevel values and the first of the
 * levels that userProfile reports as selected. It hands this state to _levels, which is exposed as
 * levels.
 */
package app.core

import com.daldano.data.deprecated.LanguageLevel

internal class LanguageLevelViewModel(
    private val userProfile: LanguageLevelPrefs,
    private val languageRepository: AnalyticsTrackerImpl,
    private val eventLogger: EventLogger
) : BaseViewModel() {
    private val _levels = sa3<LanguageLevelState>()
    val levels: sa3<LanguageLevelState> = _levels

    init {
        _levels.k(
            LanguageLevelState(
                ArrayCopy.toList<LanguageLevel>(LanguageLevel.values()),
                userProfile.getSelectedLanguageLevels().first()
            )
        )
    }
}
