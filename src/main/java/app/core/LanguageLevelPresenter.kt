package app.core

import androidx.navigation.fragment.findNavController
import com.daldano.data.deprecated.LanguageLevel
import com.daldano.domain.analytics.AppEvent.LevelAndTopicsChangeSourceScreen
import com.daldano.presentation.settings.adapter.SettingsItems
import com.daldano.presentation.settings.language_level.LanguageLevelFragment

class LanguageLevelPresenter(
    val languageLevelArgs: LanguageLevelPrefs,
    val eventLogger: EventLogger,
) : BasePresenter<LanguageLevelFragment>() {
    /**
     * This stays null until a caller sets it; detachView logs nothing while it is null.
     */
    var sourceScreen: LevelAndTopicsChangeSourceScreen? = null
    val initialLevels: Set<LanguageLevel> = languageLevelArgs.selectedLanguageLevels
    var selectedLevels: Set<LanguageLevel> = initialLevels

    override fun attachView(mvpView: LanguageLevelFragment) {
        super.attachView(mvpView)
        // The current selection is captured before reload, so the callback shows the levels as
        // they were at attach time.
        val levels = selectedLevels
        @Suppress("UNCHECKED_CAST")
        mvpView.adapter.value.submitList(SwitchFunction0(mvpView, 10, levels).invoke() as List<SettingsItems>)
    }

    override fun detachView(mvpView: LanguageLevelFragment) {
        super.detachView(mvpView)
        // An event is logged only when the selection differs from the initial set and the source
        // screen is set and not UNDEFINED.
        if (initialLevels != selectedLevels && sourceScreen != null && sourceScreen != LevelAndTopicsChangeSourceScreen.UNDEFINED) {
            val levelAndTopicsChangeEvent = SettingsEvents.LevelAndTopicsChangeEvent(
                sourceScreen = sourceScreen!!,
                levelBefore = initialLevels.joinToString { it.name },
                levelAfter = selectedLevels.joinToString { it.name }
            )
            eventLogger.logEvent(levelAndTopicsChangeEvent)
        }
    }

    fun onBack() {
        view?.findNavController()?.popBackStack()
    }
}
