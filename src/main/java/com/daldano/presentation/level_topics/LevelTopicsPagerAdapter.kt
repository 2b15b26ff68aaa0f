package com.daldano.presentation.level_topics

/** The pages of the level and topics screen. */
class LevelTopicsPagerAdapter {
    /** The pages in the pager's order: the level, then the topics. */
    enum class LevelTopicsItem { LEVEL, TOPICS }
}
