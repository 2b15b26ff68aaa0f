/*
 * Builds the progress tab's figures off the main thread and delivers them on it. attachView zips
 * the sizes of three word lists with the stored visits. progressData turns the visits into streak
 * and weekly numbers, and the result goes to a TaggedDispatcher, while errors are only printed.
 * The subscription is kept in the presenter's disposables.
 */
package app.core

import com.daldano.presentation.progress.ProgressFragment
import com.daldano.presentation.progress.word_list.WordListType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * What the progress tab shows: word counts and visit regularity (read by TaggedDispatcher case 8);
 * SwitchFunction0 case 14 puts the three counts in the known, repeating and difficult rows.
 */
data class ProgressData(
    @JvmField val learnedWords: Int,
    @JvmField val repeatingWords: Int,
    @JvmField val newWords: Int,
    @JvmField val streakDays: Int,
    @JvmField val bestStreakDays: Int,
    @JvmField val weekActivity: Int,
)

/**
 * Presenter of the progress tab: on attach it reads the word counts and the visit days (from
 * VisitRepository) and hands them on as TaggedDispatcher kind 8 (the fragment's adapter gets
 * SwitchFunction0 case 14's items). Each count is the size of the word list its row opens
 * (WordListDataSource: known, repeating, difficult), so a row and its list read the same words by
 * the same rule.
 */
class ProgressPresenter(
    private val wordLists: WordListDataSource,
    private val visitRepository: VisitRepository,
    @JvmField val analytics: EventLogger,
) : BasePresenter<ProgressFragment>() {

    override fun attachView(view: ProgressFragment) {
        super.attachView(view)
        // All three list queries must succeed before any count exists. One failure fails the whole
        // zip, and nothing is delivered.
        val counts = Single.zip(
            wordLists.words(WordListType.KNOWN),
            wordLists.words(WordListType.REPEATING),
            wordLists.words(WordListType.DIFFICULT),
        ) { known, repeating, difficult -> Triple(known.size, repeating.size, difficult.size) }
        // Each attach starts a new load, so attaching again reads the numbers afresh.
        disposables.add(
            Single.zip(counts, visitRepository.getVisits()) { c, visits -> progressData(c, visits) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TaggedDispatcher(8, this)) { it.printStackTrace() }
        )
    }

    private fun progressData(counts: Triple<Int, Int, Int>, visits: List<VisitModel>): ProgressData {
        // Visit days as day numbers from today, whose app day starts at the local 3 a.m. (AppHelpers).
        val todayStart = AppHelpers.getTodayAtThreeAm().time
        // floorDiv rounds toward negative infinity, so a visit one hour before today's start is
        // day -1, not 0. The sorted set orders the days and merges several visits on one day.
        val days = visits.map { Math.floorDiv(it.date.time - todayStart, DAY) }.toSortedSet()
        val today = 0L
        var best = 0
        var run = 0
        // This value lies far below any real day, so the first day always starts a run of 1.
        var previous = Long.MIN_VALUE
        for (day in days) {
            // Days {-3, -2, 0} give runs of 1, 2 and 1, so best is 2 and run ends at 1.
            run = if (day == previous + 1) run + 1 else 1
            best = maxOf(best, run)
            previous = day
        }
        // The current streak counts only if its last day is today or yesterday.
        val streak = if (days.isNotEmpty() && previous >= today - 1) run else 0
        // The week is days -6 through 0; days after today are not counted.
        val week = days.count { it > today - 7 && it <= today }
        return ProgressData(counts.first, counts.second, counts.third, streak, best, week)
    }

    private companion object {
        /**
         * One day in milliseconds, the divisor that turns visit times into day numbers.
         */
        val DAY = TimeUnit.DAYS.toMillis(1)
    }
}
