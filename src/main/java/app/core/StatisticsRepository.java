/*
 * Holds the topic DAO for its callers; it adds no queries or state of its own.
 */
package app.core;

/**
 * Repository over the TopicModel DAO (BrightDataBase.statisticsDao), given to AlphabetPreferences
 * and TestResultTracker. The queries run through dao.database.
 */
public final class StatisticsRepository {
    public final TopicDao dao;

    public StatisticsRepository(TopicDao dao) {
        this.dao = dao;
    }
}
