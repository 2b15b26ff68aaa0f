/*
 * Keeps onboarding progress in preference-backed properties and builds the onboarding state once,
 * at construction, into a state flow. If a language level is saved, the flow shrinks to Poll9,
 * Poll12 and CreateProgram; otherwise every screen is offered. The start screen is chosen by
 * findStartScreen from the stored last-shown screen id. setAnswerSoundSetting derives the
 * answer-sound preference from the lowest selected level and the survey answers.
 */
package app.core

import com.daldano.data.deprecated.LanguageLevel
import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import kotlinx.coroutines.flow.MutableStateFlow

class OnboardingStateStore(
    private val experiments: LanguageLevelSaver,
    private val languageLevelSource: LanguageLevelPrefs,
    private val surveyRepository: OnboardingPrefs,
    appComponent: AppComponent2,
) {
    var isOnboardingCompleted: Boolean by BooleanPref(appComponent.preferences, "isOnboardingCompleted", false)
    var isTestCompleted: Boolean by appComponent.isTestCompletePref()
    private var showPaywallIfHasPurchases: Boolean by BooleanPref(appComponent.preferences, "showPaywallIfHasPurchases", false)
    private var isOnboardingPaywallCompleted: Boolean by BooleanPref(appComponent.preferences, "isOnboardingPaywallCompleted", false)
    private var answerSound: Boolean by appComponent.isAnswerSoundOnPref()
    /**
     * The default is the id of the first screen, so a fresh install resumes at that screen.
     */
    private var lastOnboardingScreenShown: String by BooleanPref(
        appComponent.preferences,
        "lastOnboardingScreenShown",
        OnboardingScreen.entries.first().id
    )
    /**
     * This is declared after the delegated properties, so buildScreenState can read
     * lastOnboardingScreenShown and the saver.
     */
    private val onboardingStateFlow = MutableStateFlow(buildScreenState())

    // Resumes at the last shown screen if it belongs to the given flow, otherwise starts at the flow's first screen.
    fun findStartScreen(list: List<OnboardingScreen>) = OnboardingScreen.entries.first {
        // This throws if the stored id matches no screen, and list.first() throws if the list is
        // empty.
        it.id == lastOnboardingScreenShown
    }.let {
        if (it in list) it else list.first()
    }

    fun buildScreenState() = if (experiments.isLevelSaved()) {
        val list = listOf(
            OnboardingScreen.Poll9,
            OnboardingScreen.Poll12,
            OnboardingScreen.CreateProgram
        )
        OnboardingState(list, findStartScreen(list))
    } else {
        OnboardingState(
            OnboardingScreen.entries,
            findStartScreen(OnboardingScreen.entries)
        )
    }

    fun setAnswerSoundSetting() {
        // The lowest internalLevelValue wins, so picking Beginner with any higher level counts as
        // Beginner; this throws if no level is selected.
        val languageLevel = languageLevelSource.getSelectedLanguageLevels().minBy { it.internalLevelValue }
        // A missing answer becomes an empty list, so its contains check below is false.
        val surveyAge = surveyRepository.getAnswers(Question.AGE) ?: emptyList()
        val surveyMostDifficult = surveyRepository.getAnswers(Question.MOST_DIFFICULT) ?: emptyList()
        // With Beginner and no AGE_LESS_MORE_50 answer, this is true; with hearing as hardest but
        // AGE_LESS_MORE_50 chosen, it is false.
        val isEnabled = (languageLevel == LanguageLevel.Beginner ||
                surveyMostDifficult.contains(Answer.MOST_DIFFICULT_HEARING)) &&
                !surveyAge.contains(Answer.AGE_LESS_MORE_50)
        answerSound = isEnabled

        // Only the first answer of each list is logged.
        AppLogger2.logger.log("[OnboardingUseCase] setAnswerSoundSetting: languageLevel = $languageLevel, " +
                "surveyAge = ${surveyAge.firstOrNull()}, " +
                "surveyMostDifficult = ${surveyMostDifficult.firstOrNull()}")
        AppLogger2.logger.log("[OnboardingUseCase] setAnswerSoundSetting: isEnabled = $isEnabled")
    }

    /** The onboarding state built when this store was made (the screens offered and the start screen). */
    fun getOnboardingStatus(): OnboardingState = onboardingStateFlow.value
}
