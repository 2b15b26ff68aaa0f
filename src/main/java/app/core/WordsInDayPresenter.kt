package app.core

import com.daldano.presentation.settings.adapter.SettingsItems
import com.daldano.presentation.settings.words_in_day.WordsInDayFragment
import com.engbright.R

/**
 * Presenter of the words-a-day screen: one radio row per count, the stored one selected; a new
 * choice is stored by ReceiverCallback case 27 (onRadioButtonSelected).
 */
class WordsInDayPresenter(
    @JvmField val analytics: EventLogger,
    @JvmField val wordsCountStore: NotificationSwitchState,
    @JvmField val settingsPreferences: AnalyticsTrackerImpl,
) : BasePresenter<WordsInDayFragment>() {

    var selectedWordsCount = (wordsCountStore.learningWordsInDay.getValue(NotificationSwitchState.PROPERTIES[1]) as Number).toInt()

    override fun attachView(view: WordsInDayFragment) {
        super.attachView(view)
        val resources = view.resources
        view.adapter.value.submitList(WORDS_COUNTS.map { count ->
            SettingsItems.WordsCountItem(resources.getQuantityString(R.plurals.plural_key_words, count, count), count, count == selectedWordsCount)
        })
    }

    companion object {
        /** The counts to choose from; 8 is the stored default. */
        @JvmField
        val WORDS_COUNTS = listOf(5, 8, 12)
    }
}
