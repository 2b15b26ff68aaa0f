/*
 * Keeps the daily word count consistent between a property store, the settings preferences and the
 * radio list on screen. The starting count is read from the store when the presenter is built.
 * attachView renders one row per entry of WORDS_COUNTS from it. onRadioButtonSelected writes a new
 * choice to both stores, re-marks the rows, shows a notice and logs the change. Every later
 * comparison is made against selectedWordsCount, so it must keep matching the last value written.
 */
package app.core

import com.daldano.presentation.settings.adapter.SettingsItems
import com.daldano.presentation.settings.words_in_day.WordsInDayFragment
import com.engbright.R

/**
 * Presenter of the words-a-day screen: one radio row per count, the stored one selected; a new
 * choice is stored by onRadioButtonSelected.
 */
class WordsInDayPresenter(
    private val analytics: EventLogger,
    private val wordsCountStore: NotificationSwitchState,
    private val settingsPreferences: AnalyticsTrackerImpl,
) : BasePresenter<WordsInDayFragment>() {

    /**
     * Read once, at construction, from learningWordsInDay for PROPERTIES[1]; whatever Number type
     * the store returns is narrowed with toInt.
     */
    var selectedWordsCount = (wordsCountStore.learningWordsInDay.getValue(NotificationSwitchState.PROPERTIES[1]) as Number).toInt()

    override fun attachView(view: WordsInDayFragment) {
        super.attachView(view)
        val resources = view.resources
        // Each label is the plural string formatted with its count, and only the row equal to
        // selectedWordsCount is selected: a stored 8 gives rows 4, 8 (selected) and 12. A stored
        // count outside WORDS_COUNTS leaves no row selected.
        view.adapter.value.submitList(WORDS_COUNTS.map { count ->
            SettingsItems.WordsCountItem(resources.getQuantityString(R.plurals.plural_key_words, count, count), count, count == selectedWordsCount)
        })
    }

    fun onRadioButtonSelected(update: SettingsItems.RadioButtonType) {
        if (update is SettingsItems.WordsCountItem) {
            val speed = update.count
            val speedBeforeUpdate = selectedWordsCount
            // Picking the count that is already selected saves nothing, shows no dialog and logs
            // no event.
            if (speedBeforeUpdate != speed) {
                // The new count is written to the store, to the preferences and to the presenter
                // before the view is updated.
                wordsCountStore.learningWordsInDay.setValue(speed, NotificationSwitchState.PROPERTIES[1])
                settingsPreferences.setWordsPerDay(speed)
                selectedWordsCount = speed
                // replaceAll recomputes the flag on every count row, so a switch from 8 to 12
                // turns the 8 row off as well as the 12 row on. Rows of other types are left
                // alone.
                view?.apply {
                    // The radio list is redrawn with the new count marked as selected.
                    adapter.value.updateItems { items ->
                        items.replaceAll { if (it is SettingsItems.WordsCountItem) it.copy(selected = it.count == speed) else it }
                    }
                }
                // The notice needs a view, but the stores are already written and the event is
                // still logged, so a choice made while no view is attached is saved all the same.
                view?.apply {
                    DialogUtils.showAlertDialog(
                        DialogUtils.variantFour,
                        requireContext(),
                        null,
                        getString(R.string.changes_will_apply_tomorrow),
                        getString(R.string.ok),
                        null, null, null, null, 0
                    )
                }
                // Both counts are logged: a switch from 8 to 12 gives previousMode 8 and
                // currentMode 12.
                analytics.log(
                    SettingsEvents.WordsInDayChangedEvent(
                        previousMode = speedBeforeUpdate,
                        currentMode = speed
                    )
                )
            }
        } else {
            // Any other radio item type is reported as unsupported.
            ErrorReporter.unsupported("There is no support for another radiobutton types")
        }
    }

    companion object {
        /** The counts to choose from, those the onboarding stores (Survey7Fragment); 8 is the stored default. */
        @JvmField
        val WORDS_COUNTS = listOf(4, 8, 12)
    }
}
