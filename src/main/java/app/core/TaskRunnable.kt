/*
 * Builds the settings screen's item list in a deferred Runnable. For task type 24 the receiver is
 * a SettingsFragment and the payload a SettingsState. From these it assembles, in display order,
 * the title, an optional premium banner and access status, the learning, training, feedback and
 * other sections, and a footer, then submits the list to the fragment's adapter. Any other task
 * type does nothing here.
 */
package app.core

import android.content.res.Resources
import com.daldano.presentation.settings.SettingsFragment
import com.daldano.presentation.settings.adapter.SettingsItems.AccessStatusItem
import com.daldano.presentation.settings.adapter.SettingsItems.ButtonItem
import com.daldano.presentation.settings.adapter.SettingsItems.ButtonType
import com.daldano.presentation.settings.adapter.SettingsItems.FooterTextItem
import com.daldano.presentation.settings.adapter.SettingsItems.PremiumBannerItem
import com.daldano.presentation.settings.adapter.SettingsItems.RatingItem
import com.daldano.presentation.settings.adapter.SettingsItems.SectionHeaderItem
import com.daldano.presentation.settings.adapter.SettingsItems.SwitchItem
import com.daldano.presentation.settings.adapter.SettingsItems.SwitchType
import com.daldano.presentation.settings.adapter.SettingsItems.TitleItem
import com.daldano.presentation.settings.adapter.SettingsItems
import com.engbright.R
import java.time.LocalDateTime

/**
 * Runs one of several deferred tasks; [taskType] selects the task, [receiver] and [payload] are its inputs.
 */
class TaskRunnable(val receiver: Any, val taskType: Int, val payload: Any) : Runnable {

    /**
     * The casts do not check taskType, so a receiver or payload of the wrong type for its case
     * throws ClassCastException when the task runs.
     */
    override fun run() {
        when (taskType) {
            24 -> {
                val fragment = receiver as SettingsFragment
                val state = payload as SettingsState
                // The adapter and resources are read once from the fragment, and the whole list
                // replaces the adapter's contents in a single submitList call at the end.
                val adapter = fragment.adapter.value
                val resources: Resources = fragment.resources

                val list = ArrayList<SettingsItems>()
                list.add(TitleItem(resources.getString(R.string.Settings)))

                // The premium banner appears only when an offer is present, and its text does not
                // depend on the offer.
                if (state.subscriptionOffer != null) {
                    list.add(PremiumBannerItem(resources.getString(R.string.settings_premium_banner)))
                }

                val daysLeft = state.daysLeft
                // A daysLeft of -1 leaves out the access row, 0 and 1 get fixed strings, and any
                // other value picks a plural form; for example, 5 formats the left_days_of_access
                // plural with 5.
                if (daysLeft != -1) {
                    val accessText = when (daysLeft) {
                        0 -> resources.getString(R.string.trial_expired)
                        1 -> resources.getString(R.string.last_day_of_access)
                        else -> resources.getQuantityString(R.plurals.left_days_of_access, daysLeft, daysLeft)
                    }
                    list.add(AccessStatusItem(accessText))
                }

                list.add(SectionHeaderItem(resources.getString(R.string.Learning)))

                // Both branches add the topics button, and only when the flag is on does the level
                // button, listing the state's levels, come before it.
                if (FeatureFlags.isEnabled()) {
                    val levelTitle = resources.getString(R.string.settings_my_level)
                    // Each level becomes a label, and the labels are joined with a comma and a
                    // space, so two levels give "X, Y" and an empty list gives an empty string.
                    val levels = state.languageLevels.joinToString(
                        ", ",
                        transform = { AppHelpers.getLevelLabel(resources, it) }
                    )
                    list.add(ButtonItem(levelTitle, ButtonType.LEVEL_BUTTON, levels))

                    list.add(ButtonItem(resources.getString(R.string.settings_topics_for_learning), ButtonType.TOPICS_BUTTON))
                } else {
                    list.add(ButtonItem(resources.getString(R.string.settings_topics_for_learning), ButtonType.TOPICS_BUTTON))
                }

                val wordsPerDayTitle = resources.getString(R.string.Words_per_day)
                // wordsPerDay both selects the plural form and fills the format argument, so 10
                // yields the plural_key_words form for 10 with 10 inserted.
                val quantityString =
                    resources.getQuantityString(R.plurals.plural_key_words, state.wordsPerDay, state.wordsPerDay)
                list.add(ButtonItem(wordsPerDayTitle, ButtonType.WORD_COUNT, quantityString))

                list.add(SectionHeaderItem(resources.getString(R.string.settings_trainings)))

                list.add(SwitchItem(resources.getString(R.string.settings_listening_comprehension), state.listeningEnabled, SwitchType.AUDITION_SWITCH))

                list.add(SwitchItem(resources.getString(R.string.settings_pronunciation), state.pronunciationEnabled, SwitchType.PTR_SWITCH))

                list.add(SwitchItem(resources.getString(R.string.answer_sound), state.answerSoundEnabled, SwitchType.MILESTONE_NOTIFICATIONS_SWITCH))

                list.add(SectionHeaderItem(resources.getString(R.string.settings_feedback)))

                list.add(RatingItem(state.rating))

                list.add(ButtonItem(resources.getString(R.string.write_to_support), ButtonType.FEEDBACK_BUTTON))

                list.add(SectionHeaderItem(resources.getString(R.string.other)))

                list.add(ButtonItem(resources.getString(R.string.restore_purchases), ButtonType.RESTORE_PURCHASE_BUTTON))

                list.add(ButtonItem(resources.getString(R.string.notifications), ButtonType.REMINDERS_BUTTON))

                list.add(ButtonItem(resources.getString(R.string.Terms_of_use), ButtonType.TERMS_BUTTON))

                list.add(ButtonItem(resources.getString(R.string.Privacy_policy), ButtonType.POLICY_BUTTON))

                // The footer's first argument is the current calendar year at the moment the list
                // is built, followed by fixed values.
                val footer = resources.getString(
                    R.string.app_info,
                    LocalDateTime.now().year,
                    "1.8.21",
                    156
                )
                list.add(FooterTextItem(footer))
                adapter.submitList(list)
            }
            // The other tasks wait in TaskRunnable.screens.kt.
            else -> {}
        }
    }
}
