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

    override fun run() {
        when (taskType) {
            24 -> {
                val fragment = receiver as SettingsFragment
                val state = payload as SettingsState
                val value = fragment.adapter.value as SettingsAdapter
                val resources: Resources = fragment.resources

                val list = ArrayList<SettingsItems>()
                val string = resources.getString(R.string.Settings)
                list.add(TitleItem(string))

                if (state.subscriptionOffer != null) {
                    list.add(PremiumBannerItem(resources.getString(R.string.settings_premium_banner)))
                }

                val daysLeft = state.daysLeft
                // -1 means no access status row; 0 and 1 get dedicated strings, and other counts
                // use the plural form.
                if (daysLeft != -1) {
                    val accessText = when (daysLeft) {
                        0 -> resources.getString(R.string.trial_expired)
                        1 -> resources.getString(R.string.last_day_of_access)
                        else -> resources.getQuantityString(R.plurals.left_days_of_access, daysLeft, daysLeft)
                    }
                    list.add(AccessStatusItem(accessText))
                }

                val string1 = resources.getString(R.string.Learning)
                list.add(SectionHeaderItem(string1))

                if (FeatureFlags.isEnabled()) {
                    val string2 = resources.getString(R.string.settings_my_level)
                    val levels = state.languageLevels.joinToString(
                        ", ",
                        transform = { AppHelpers.getLevelLabel(resources, it) }
                    )
                    list.add(ButtonItem(string2, ButtonType.LEVEL_BUTTON, levels))

                    val string3 = resources.getString(R.string.settings_topics_for_learning)
                    list.add(ButtonItem(string3, ButtonType.TOPICS_BUTTON))
                } else {
                    val string2 = resources.getString(R.string.settings_topics_for_learning)
                    list.add(ButtonItem(string2, ButtonType.TOPICS_BUTTON))
                }

                val string2 = resources.getString(R.string.Words_per_day)
                val formatArgs = arrayOf<Any>(state.wordsPerDay)
                val quantityString =
                    resources.getQuantityString(R.plurals.plural_key_words, state.wordsPerDay, *formatArgs)
                list.add(ButtonItem(string2, ButtonType.WORD_COUNT, quantityString))

                val string3 = resources.getString(R.string.settings_trainings)
                list.add(SectionHeaderItem(string3))

                val string4 = resources.getString(R.string.settings_listening_comprehension)
                list.add(SwitchItem(string4, state.listeningEnabled, SwitchType.AUDITION_SWITCH))

                val string5 = resources.getString(R.string.settings_pronunciation)
                list.add(SwitchItem(string5, state.pronunciationEnabled, SwitchType.PTR_SWITCH))

                val string6 = resources.getString(R.string.answer_sound)
                list.add(SwitchItem(string6, state.answerSoundEnabled, SwitchType.MILESTONE_NOTIFICATIONS_SWITCH))

                val string7 = resources.getString(R.string.settings_feedback)
                list.add(SectionHeaderItem(string7))

                list.add(RatingItem(state.rating))

                val string8 = resources.getString(R.string.write_to_support)
                list.add(ButtonItem(string8, ButtonType.FEEDBACK_BUTTON))

                val string9 = resources.getString(R.string.other)
                list.add(SectionHeaderItem(string9))

                val string10 = resources.getString(R.string.restore_purchases)
                list.add(ButtonItem(string10, ButtonType.RESTORE_PURCHASE_BUTTON))

                val string11 = resources.getString(R.string.notifications)
                list.add(ButtonItem(string11, ButtonType.REMINDERS_BUTTON))

                val string12 = resources.getString(R.string.Terms_of_use)
                list.add(ButtonItem(string12, ButtonType.TERMS_BUTTON))

                val string13 = resources.getString(R.string.Privacy_policy)
                list.add(ButtonItem(string13, ButtonType.POLICY_BUTTON))

                // Footer args are the current year, the version name and the version code.
                val string14 = resources.getString(
                    R.string.app_info,
                    LocalDateTime.now().year,
                    "1.8.21",
                    156
                )
                list.add(FooterTextItem(string14))
                value.submitList(list)
            }
            // The other tasks wait in TaskRunnable.screens.kt.
            else -> {}
        }
    }
}
