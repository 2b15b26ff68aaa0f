package app.core

import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment
import com.daldano.presentation.w2w.dialog_activation.W2wActivationDialogArgs
import com.daldano.presentation.settings.topics.TopicsFragment
import com.daldano.presentation.settings.words_in_day.WordsInDayFragment
import com.daldano.presentation.terms.TermsFragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment
import com.daldano.presentation.new_onboarding.survey_screens.survey1.Survey1Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey2.Survey2Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey3.Survey3Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey4.Survey4Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey5.Survey5Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey6.Survey6Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey7.Survey7Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey8.Survey8Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey9.Survey9Fragment
import com.engbright.R
import com.daldano.presentation.ai_dialogs.AiDialogsFragment
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment

/**
 * A single Function0 whose behaviour is chosen by kind; target must be the object that branch
 * casts to, or invoke throws ClassCastException.
 */
class ActionInvoker2(val kind: Int, val target: Any?) : kotlin.jvm.functions.Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            1 -> (target as Survey1Fragment).getString(R.string.next)
            2 -> (target as Survey2Fragment).getString(R.string.next)
            3 -> (target as Survey3Fragment).getString(R.string.next)
            4 -> (target as Survey4Fragment).getString(R.string.next)
            5 -> (target as Survey5Fragment).getString(R.string.next)
            6 -> (target as Survey6Fragment).getString(R.string.next)
            7 -> (target as Survey7Fragment).getString(R.string.next)
            8 -> (target as Survey8Fragment).getString(R.string.next)
            9 -> (target as Survey9Fragment).getString(R.string.next)
            12 -> {
                val fragment = target as TermsFragment
                // Settings are applied to both the activity and the application context before the
                // screen is popped.
                fragment.restoreLocale(fragment.requireActivity())
                fragment.restoreLocale(fragment.requireActivity().applicationContext)
                fragment.findNavController().popBackStack()
                Unit
            }
            13 -> {
                val fragment = target as TopicsFragment
                SettingsAdapter(
                    onCheckBoxChanged = ListenerDispatchFunction(2, fragment.presenter, TopicsPresenter::class.java, "onCheckBoxChanged", "onCheckBoxChanged(Lcom/daldano/presentation/settings/adapter/SettingsItems\$CheckBoxType;Z)V", 0, 7),
                    inputFeedbackManager = fragment.inputFeedbackManager
                )
            }
            26 -> {
                val fragment = target as WordDetailsPagerDialogFragment
                WordDetailsPagerAdapter(
                    ActionInvoker(0, fragment, WordDetailsPagerDialogFragment::class.java, "onCloseClick", "onCloseClick()V", 0, 21),
                    fragment.presenter::speechWord,
                    ListenerDispatchFunction(2, fragment, WordDetailsPagerDialogFragment::class.java, "onChangeListClick", "onChangeListClick(Lcom/daldano/presentation/progress/word_list/WordListType;J)V", 0, 11),
                    ReceiverCallback(1, fragment, WordDetailsPagerDialogFragment::class.java, "onErrorClick", "onErrorClick(J)V", 0, 25),
                    ReceiverCallback(1, fragment, WordDetailsPagerDialogFragment::class.java, "onDeleteClick", "onDeleteClick(J)V", 0, 26)
                )
            }
            28 -> SettingsAdapter(onRadioButtonSelected = ReceiverCallback(1, (target as WordsInDayFragment).presenter, WordsInDayPresenter::class.java, "onRadioButtonSelected", "onRadioButtonSelected(Lcom/daldano/presentation/settings/adapter/SettingsItems\$RadioButtonType;)V", 0, 27))
            24 -> {
                (target as VocabularyTestIntroFragment).findNavController().navigateSafely(
                    ActionOnlyNavDirections(R.id.action_testIntroFragment_to_vocabularyTestFragment)
                )
                Unit
            }
            25 -> W2wActivationDialogArgs.fromSavedStateHandle((target as W2wActivationViewModel).activationRepository)
            19 -> {
                val fragment = (target as TranslationPracticeIntroPresenter).view as TranslationPracticeIntroFragment?
                if (fragment != null) {
                    // The binding is assumed present while the fragment is attached; a null
                    // binding throws here.
                    val binding = fragment.binding!!
                    val image = (binding as TranslationPracticeIntroBinding).image
                    ObjectAnimator.ofPropertyValuesHolder(image, PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f)).start()
                }
                Unit
            }
            23 -> {
                val fragment = (target as DialogItemBinder).adapterHolder as AiDialogsFragment
                val presenter = fragment.viewModel
                presenter.analytics.log(AiDialogsAnalyticsEvent.BANNER_CLICK)
                presenter.openPaywall(null, AiDialogsViewModel.RECOMMEND, AiDialogsPaywallContext.AiDialogsBanner)
                Unit
            }
            // The other branches wait in ActionInvoker2.screens.kt (screens not built yet).
            else -> null
        }
    }
}
