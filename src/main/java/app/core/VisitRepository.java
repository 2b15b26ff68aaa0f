/*
 * Turns VisitDao's raw Rx results into typed ones: today's visit, the last visit's date, and all
 * visits sorted newest first.
 */
package app.core;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Repository of the daily VisitModel rows (component cases 22/23; the binding SwitchingProvider
 * calls visitRepository) over BrightDataBase's VisitDao (getPhraseDao). Callers know it as
 * UserRepository (LocalNotificationUseCase), TimeProvider, ViewState3 and EventHolder. The reads
 * subscribe on the io scheduler, so a caller that blocks on one (the daily reminder's checks, on the
 * main thread) does not reach Room there.
 */
public final class VisitRepository {
    public final VisitDao dao;
    public final AppHelpers helpers;

    public VisitRepository(VisitDao dao, AppHelpers helpers) {
        this.dao = dao;
        this.helpers = helpers;
    }

    /** Today's visit (dated today at 3 a.m., the app's day start); fails when today has none. */
    public final Single<VisitModel> getCurrentVisit() {
        // Only the latest visit is checked. If it is not dated today, or there is none, filter
        // empties the Maybe and toSingle fails with NoSuchElementException.
        return this.dao.getLastVisit().filter(visit -> AppHelpers.isToday(((VisitModel) visit).date)).toSingle().subscribeOn(Schedulers.io());
    }

    /** The date of the latest visit; lastVisit is null when there is none. */
    public final Single<LastVisit> getLastVisit() {
        // defaultIfEmpty turns the Maybe into a Single, so an empty table gives LastVisit(null)
        // instead of an error.
        return this.dao.getLastVisit().map(visit -> new LastVisit(((VisitModel) visit).date)).defaultIfEmpty(new LastVisit(null)).subscribeOn(Schedulers.io());
    }

    /** Every visit, newest first. */
    public final Single<List<VisitModel>> getVisits() {
        return this.dao.getAllVisits().map(all -> {
            // Copied into a new list so sorting leaves the DAO's list untouched.
            List<VisitModel> visits = new ArrayList<>((List<VisitModel>) all);
            // Date order reversed: visits dated d1 < d2 < d3 come out as d3, d2, d1.
            visits.sort(Comparator.comparing((VisitModel visit) -> visit.date).reversed());
            return visits;
        }).subscribeOn(Schedulers.io());
    }

    /** Result of getLastVisit. */
    public static final class LastVisit {
        public final Date lastVisit;

        public LastVisit(Date lastVisit) {
            this.lastVisit = lastVisit;
        }
    }
}
