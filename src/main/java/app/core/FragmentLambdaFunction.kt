/*
 * A zero-argument function whose kind code picks what invoke builds from source. Some kinds build
 * adapters for the language level, level and topics, progress, word list and settings screens,
 * binding their callbacks to presenter or fragment methods. Others return a button label from
 * string resources for three onboarding screens. Kind 7 instead moves a training presenter on
 * after a right answer. Any kind not handled here returns null.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.daldano.domain.analytics.AppEvent.LevelAndTopicsChangeSourceScreen
import com.daldano.presentation.level_topics.LevelTopicsFragment
import com.daldano.presentation.level_topics.LevelTopicsFragmentArgs
import com.daldano.presentation.level_topics.LevelTopicsPagerAdapter
import com.daldano.presentation.new_onboarding.split.split4.OnboardingSplit4Fragment
import com.daldano.presentation.new_onboarding.split.split5.OnboardingSplit5Fragment
import com.daldano.presentation.new_onboarding.time.OnboardingTimeFragment
import com.daldano.presentation.progress.ProgressFragment
import com.daldano.presentation.progress.word_list.ProgressWordListFragment
import com.daldano.presentation.settings.SettingsFragment
import com.daldano.presentation.settings.topics.TopicsFragment
import com.daldano.presentation.settings.language_level.LanguageLevelFragment

/**
 * kind and source must match, because source is cast only inside invoke. For example, kind 18 with
 * anything but a ProgressFragment throws ClassCastException.
 */
class FragmentLambdaFunction(val kind: Int, val source: Any?) : () -> Any?
{
    public override fun invoke(): Any?
    {
        when(kind)
        {
            // After the cast in the first argument, Kotlin smart-casts source, so
            // source.inputFeedbackManager needs no second cast. Every other SettingsAdapter
            // parameter keeps its default.
            1 -> return SettingsAdapter(onCheckBoxChanged = ListenerDispatchFunction(2, (source as LanguageLevelFragment).presenter, LanguageLevelPresenter::class.java, "onCheckBoxChanged", "onCheckBoxChanged(Lcom/daldano/presentation/settings/adapter/SettingsItems\$CheckBoxType;Z)V", 0, 3), inputFeedbackManager = source.inputFeedbackManager)
            2 ->
            {
                val fragact: FragmentActivity = (source as LevelTopicsFragment).requireActivity()
                // The source screen is read once and passed to each page built below.
                val from: LevelAndTopicsChangeSourceScreen = ((source as LevelTopicsFragment).args.value as LevelTopicsFragmentArgs).screenOpenedFrom
                val items = ArrayList<Fragment>()
                // The level page is added only while the flag is on and always comes before
                // topics. The pager therefore shows either one page (topics) or two (level, then
                // topics).
                if (FeatureFlags.isEnabled())
                {
                    items.add(LanguageLevelFragment(from, true))
                }
                items.add(TopicsFragment(from, true))
                // The adapter uses the activity's fragment manager and lifecycle, not the
                // fragment's own.
                val adapter = LevelTopicsPagerAdapter(fragact.supportFragmentManager, fragact.lifecycle)
                // Pages are set after construction, so they are in place before the adapter is
                // returned.
                adapter.pages = items
                return adapter
            }
            // The second adapter argument is an empty lambda, so that callback does nothing.
            18 -> return ProgressAdapter(ReceiverCallback(1, (source as ProgressFragment).presenter, ProgressPresenter::class.java, "onWordListClick", "onWordListClick(Lcom/daldano/presentation/progress/word_list/WordListType;)V", 0, 3), {})
            19 ->
            {
                val frag = source as ProgressWordListFragment
                // Both callbacks target the same presenter and take a single Long argument, as
                // their signatures show.
                return WordListAdapter(ReceiverCallback(1, frag.presenter, WordListPresenter::class.java, "speakWord", "speakWord(J)V", 0, 4), ReceiverCallback(1, frag.presenter, WordListPresenter::class.java, "prepareWordsForPager", "prepareWordsForPager(J)V", 0, 5))
            }
            // Kinds 10, 12 and 13 return a plain String label rather than an adapter.
            10 -> return (source as OnboardingSplit4Fragment).getString(com.engbright.R.string.button_super)
            12 -> return (source as OnboardingSplit5Fragment).getString(com.engbright.R.string.lets_go)
            13 -> return (source as OnboardingTimeFragment).getString(com.engbright.R.string.next)
            // onAppRated is bound to the fragment itself, while the other four callbacks go to its
            // presenter.
            28 -> return SettingsAdapter(onButtonClick = ReceiverCallback(1, (source as SettingsFragment).presenter, SettingsPresenter::class.java, "onButtonClick", "onButtonClick(Lcom/daldano/presentation/settings/adapter/SettingsItems\$ButtonType;)V", 0, 11), onSwitchChanged = ListenerDispatchFunction(2, source.presenter, SettingsPresenter::class.java, "onSwitchChanged", "onSwitchChanged(Lcom/daldano/presentation/settings/adapter/SettingsItems\$SwitchType;Z)V", 0, 6), onAppRated = ReceiverCallback(1, source, SettingsFragment::class.java, "onAppRated", "onAppRated(I)V", 0, 12), onGetSevenDaysClick = ActionInvoker(0, source.presenter, SettingsPresenter::class.java, "onGetSevenDaysClick", "onGetSevenDaysClick()V", 0, 12), onSaleOfferClick = ActionInvoker(0, source.presenter, SettingsPresenter::class.java, "onSaleOfferClick", "onSaleOfferClick()V", 0, 11))
            // A right answer: one step of progress, the task done, on to the next.
            7 ->
            {
                val pre = source as NewBaseTrainingPresenter
                pre.addProgress(1)
                // If there is no current exercise, no result is recorded, but progress has already
                // been added and the screen is still refreshed.
                pre.currentExercise?.result = AnswerResult.CORRECT
                pre.showCurrentExercise(true)
                // Unit is returned so the caller gets a non-null value, unlike the null from
                // unknown kinds.
                return Unit
            }
            // The other kinds wait in FragmentLambdaFunction.screens.kt.
            else -> return null
        }
    }
}
