package app.core;

/**
 * Repository over the statistics DAO (BrightDataBase.getStatisticsDao(), a TopicDao); the
 * component builds it for AlphabetPreferences and TestResultTracker.
 */
public final class StatisticsRepository {
    public final TopicDao dao;

    public StatisticsRepository(TopicDao dao) {
        this.dao = dao;
    }
}
