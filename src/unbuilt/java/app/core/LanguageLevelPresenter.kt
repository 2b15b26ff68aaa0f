package app.core

import com.daldano.domain.analytics.AppEvent.LevelAndTopicsChangeSourceScreen
import com.daldano.presentation.settings.language_level.LanguageLevelFragment

class LanguageLevelPresenter(
    val languageLevelArgs: LanguageLevelPrefs,
    val eventLogger: EventLogger,
) : BasePresenter<LanguageLevelFragment>() {
    /**
     * This stays null until a caller sets it; detachView force-unwraps it when topics changed.
     */
    var sourceScreen: LevelAndTopicsChangeSourceScreen? = null
    val initialTopics: Set<LanguageTopic> = languageLevelArgs.selectedLanguageLevels
    var selectedTopics: Set<LanguageTopic> = initialTopics

    override fun attachView(mvpView: LanguageLevelFragment) {
        super.attachView(mvpView)
        // The current selection is captured before reload, so the callback shows the topics as
        // they were at attach time.
        val topics = selectedTopics
        mvpView.adapter.value.reload {
            mvpView.showSelectedTopics(topics)
        }
    }

    override fun detachView(mvpView: LanguageLevelFragment) {
        super.detachView(mvpView)
        // An event is logged only when the selection differs from the initial set and the source
        // screen is not UNDEFINED.
        if (initialTopics != selectedTopics && sourceScreen != LevelAndTopicsChangeSourceScreen.UNDEFINED) {
            val levelAndTopicsChangeEvent = LevelAndTopicsChangeEvent(
                sourceScreen = sourceScreen!!,
                levelBefore = initialTopics.levelAndTopicsString,
                levelAfter = selectedTopics.levelAndTopicsString
            )
            eventLogger.logEvent(levelAndTopicsChangeEvent)
        }
    }

}
