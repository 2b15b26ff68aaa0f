/*
 * Holds the helpers and the DAO it was built with; both are fixed and public.
 */
package app.core;

/**
 * Repository over the DailyFlagsModel DAO (BrightDataBase.taskDao), given to TrainingPresenter and
 * TrainingSession. The queries run through dao.database.
 */
public final class DailyFlagsRepository {
    public final AppHelpers helpers;
    public final DailyFlagsDao dao;

    public DailyFlagsRepository(AppHelpers helpers, DailyFlagsDao dao) {
        this.helpers = helpers;
        this.dao = dao;
    }
}
