package app.core

import com.daldano.presentation.level_topics.LevelTopicsFragment

/** Presenter of the level and topics screen; its pages (level, topics) have their own presenters. */
class LevelTopicsPresenter : BasePresenter<LevelTopicsFragment>()
