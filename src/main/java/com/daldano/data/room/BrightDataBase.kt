/*
 * A RoomDatabase subclass with eleven DAO-typed abstract properties, each of which a concrete
 * subclass must supply. The type of each property, not its name, decides which DAO a caller
 * receives.
 */
package com.daldano.data.room

import androidx.room.RoomDatabase
import app.core.DailyFlagsDao
import app.core.DatabaseHolder
import app.core.ListPresenterHolder
import app.core.ListPresenterHolder2
import app.core.SimilarWordDao
import app.core.TopicDao
import app.core.TranslationSentenceDao
import app.core.VisitDao
import app.core.WordDao
import app.core.WordModelDao
import app.core.WordsPresenterHolder

/**
 * One abstract property for each DAO; an implementation has to supply all of them. It also
 * inherits from RoomDatabase.
 */
abstract class BrightDataBase : RoomDatabase() {
    /**
     * Typed WordsPresenterHolder; each property below is likewise fixed to the DAO type declared
     * on it.
     */
    abstract val userDao: WordsPresenterHolder

    abstract val wordDao: ListPresenterHolder

    abstract val dialogDao: ListPresenterHolder2

    abstract val progressDao: WordModelDao

    abstract val settingsDao: TranslationSentenceDao

    abstract val lessonDao: SimilarWordDao

    abstract val taskDao: DailyFlagsDao

    abstract val cardDao: WordDao

    abstract val statisticsDao: TopicDao

    abstract val scenarioDao: DatabaseHolder

    abstract val phraseDao: VisitDao
}
