package app.core;

/**
 * Repository of the daily VisitModel rows (component cases 22/23; the binding SwitchingProvider
 * calls eventHolder). Its DAO is BrightDataBase.dialogDao, whose counter updates are
 * VisitCounterUpdate's. Callers know it as TimeProvider, UserRepository and ViewState3.
 */
public final class VisitRepository {
    public final ListPresenterHolder2 dao;
    public final AppHelpers helpers;

    public VisitRepository(ListPresenterHolder2 dao, AppHelpers helpers) {
        this.dao = dao;
        this.helpers = helpers;
    }
}
