/*
 * Drives the level-selection page. It keeps the picked level in both a flow and a list state. On
 * each pick it starts loading that level's words in the background and adds that work to the
 * model's disposables.
 */
package app.core

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.daldano.data.deprecated.LanguageLevel
import com.daldano.presentation.new_onboarding.select_level.OnboardingSelectLevelState
import com.engbright.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The onboarding's select-level page model: it lists the three levels; a picked level becomes the
 * only selected level (LanguageLevelPrefs, which also builds the level's word session).
 */
class PresenterTask(
    private val context: Context,
    private val languageLevelPrefs: LanguageLevelPrefs,
    val analyticsTracker: AnalyticsTrackerImpl,
    val eventSink: EventLogger,
) : BaseViewModel(), LevelActions {

    /** The picked level; null until one is picked. */
    val stateFlow = MutableStateFlow<LanguageLevelState?>(null)
    /**
     * Starts with no level selected, so the page first shows every level unchecked.
     */
    val stateHolder = MutableLiveData(buildState(null))

    override fun onLevelClick(level: LanguageLevel) {
        // Both holders change synchronously, before the background load, so the page shows the
        // pick at once. Setting the LiveData value this way requires the main thread.
        stateFlow.value = LanguageLevelState(level)
        stateHolder.value = buildState(level)
        // The store reads the level's word ids from the database, so it runs off the main thread.
        disposables.add(
            Single.defer { languageLevelPrefs.getWordIdsForLevel(level) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { AppLogger2.logger.logError(it) })
        )
    }

    /**
     * A header row with no level comes first, then one row per level. A row is checked only where
     * its level equals the picked one, so picking Intermediate checks only that row.
     */
    private fun buildState(level: LanguageLevel?) = OnboardingSelectLevelState(
        listOf(LevelItem("choose_level_item", context.getString(R.string.choose_your_language_level_en), null, false)) +
            LEVELS.map { (id, textRes, item) -> LevelItem(id, context.getString(textRes), item, item == level) }
    )

    private companion object {
        val LEVELS = listOf(
            Triple("beginner", R.string.onboarding_level_beginner, LanguageLevel.Beginner),
            Triple("intermediate", R.string.onboarding_level_intermediate, LanguageLevel.Intermediate),
            Triple("advanced", R.string.onboarding_level_advanced, LanguageLevel.Advanced),
        )
    }
}
