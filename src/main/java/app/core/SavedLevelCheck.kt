package app.core

/**
 * What OnboardingStateStore asks of LanguageLevelSaver (still unbuilt): whether a language level
 * has been saved, i.e. the "languageLevel" preference that LanguageLevelPrefs writes exists.
 */
class SavedLevelCheck(private val appComponent: AppComponent2) {
    fun isLevelSaved(): Boolean = appComponent.preferences.contains("languageLevel")
}
