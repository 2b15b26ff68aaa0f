/*
 * Models every row the settings adapter can show as one sealed type, so a when over a row covers
 * each kind. Check box rows and radio rows share abstract bases that hold the title and state, and
 * the concrete items fill these from their own fields. Buttons and switches instead name their
 * action through an enum type.
 */
package com.daldano.presentation.settings.adapter

import com.daldano.data.deprecated.LanguageLevel

/**
 * Rows of the settings lists (settings, level, words a day, topics, debug), as the adapter's
 * callbacks name them (onButtonClick(SettingsItems$ButtonType), onSwitchChanged(SettingsItems$SwitchType, Z),
 * onCheckBoxChanged(SettingsItems$CheckBoxType, Z), onRadioButtonSelected(SettingsItems$RadioButtonType)).
 */
sealed class SettingsItems {

    /**
     * The buttons of the settings (up to DEBUG_BUTTON, and RESTORE_PURCHASE_BUTTON) and of the debug
     * screen, whose handler (ScreenFunctionReference case 14) goes by ordinal: 9 resets the
     * onboarding, 10 switches the server, 11 and 12 grant products, 13 opens the progress dialog.
     */
    enum class ButtonType {
        /**
         * The debug handler matches on ordinals, so this order is a rule. RESET_ONBOARDING_BUTTON
         * is 9 because nine entries come before it, and inserting or moving an entry ahead of
         * PROGRESS_BUTTON shifts what 9 to 13 do.
         */
        LEVEL_BUTTON, TOPICS_BUTTON, WORD_COUNT, FEEDBACK_BUTTON, SHARE_BUTTON, REMINDERS_BUTTON,
        TERMS_BUTTON, POLICY_BUTTON, DEBUG_BUTTON,
        RESET_ONBOARDING_BUTTON, SERVER_BUTTON, GRANT_FOREVER_BUTTON, GRANT_AI_DIALOGS_BUTTON, PROGRESS_BUTTON,
        RESTORE_PURCHASE_BUTTON,
    }

    /**
     * A SwitchItem carries one of these, and onSwitchChanged receives it along with the new state.
     */
    enum class SwitchType { AUDITION_SWITCH, PTR_SWITCH, MILESTONE_NOTIFICATIONS_SWITCH }

    /** A checkable row, with a line under its title when [description] is given; the item itself goes to onCheckBoxChanged. */
    abstract class CheckBoxType(val title: String, val isChecked: Boolean, val description: String? = null) : SettingsItems()

    /** A language level to learn words of (LevelOptionFactory.createLanguageLevelItem). */
    data class LanguageLevelItem(val levelTitle: String, val levelDescription: String, val selected: Boolean, val level: LanguageLevel) :
        CheckBoxType(levelTitle, selected, levelDescription)

    /** A row of a single choice; the item itself goes to onRadioButtonSelected. */
    abstract class RadioButtonType(val title: String, val isSelected: Boolean) : SettingsItems()

    /** A topic to learn words of (SwitchFunction0 case 18); [topicId] is its TopicModel id. */
    data class TopicItem(val topicTitle: String, val selected: Boolean, val topicId: Long) : CheckBoxType(topicTitle, selected)

    /** A number of new words a day (app.core.WordsInDayPresenter.WORDS_COUNTS). */
    data class WordsCountItem(val countTitle: String, val count: Int, val selected: Boolean) : RadioButtonType(countTitle, selected)

    /**
     * It has the same shape as SectionHeaderItem, and only the type tells the two apart.
     */
    data class TitleItem(val title: String) : SettingsItems()

    data class SectionHeaderItem(val title: String) : SettingsItems()

    /** A row that opens something; [value] is shown beside the title when given. */
    data class ButtonItem(val title: String, val type: ButtonType, val value: String? = null) : SettingsItems()

    /**
     * isChecked is the state shown, and type is what identifies the switch to onSwitchChanged.
     */
    data class SwitchItem(val title: String, val isChecked: Boolean, val type: SwitchType) : SettingsItems()

    /**
     * rating is a plain Int, and no range is kept here.
     */
    data class RatingItem(val rating: Int) : SettingsItems()

    /** How long the access lasts; a tap asks for the seven more days. */
    data class AccessStatusItem(val text: String) : SettingsItems()

    /** The premium banner; a tap opens the offer. */
    data class PremiumBannerItem(val text: String) : SettingsItems()

    data class FooterTextItem(val text: String) : SettingsItems()
}
