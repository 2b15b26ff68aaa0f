package com.daldano.data.room

import app.core.CardDao
import app.core.CoroutineScopeHolder
import app.core.DailySettingsDao
import app.core.DailyTaskDao
import app.core.LessonDao
import app.core.PhraseDao
import app.core.ProgressDao
import app.core.ScenarioDao
import app.core.StatisticsDao
import app.core.UserWordsDao
import app.core.WordDao
import app.core.WordDialogDao

/**
 * One abstract property for each DAO; an implementation has to supply all of them. It also
 * inherits from CoroutineScopeHolder.
 */
abstract class BrightDataBase : CoroutineScopeHolder() {
    abstract val userDao: UserWordsDao

    abstract val wordDao: WordDao

    abstract val dialogDao: WordDialogDao

    abstract val progressDao: ProgressDao

    abstract val settingsDao: DailySettingsDao

    abstract val lessonDao: LessonDao

    abstract val taskDao: DailyTaskDao

    abstract val cardDao: CardDao

    abstract val statisticsDao: StatisticsDao

    abstract val scenarioDao: ScenarioDao

    abstract val phraseDao: PhraseDao
}
