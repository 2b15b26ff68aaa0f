package app.core

import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment
import com.daldano.presentation.w2w.dialog_activation.W2wActivationDialogArgs
import com.daldano.presentation.settings.topics.TopicsFragment
import com.daldano.presentation.settings.words_in_day.WordsInDayFragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment
import com.engbright.R
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment
import com.daldano.presentation.trainings.words_in_sentences.training.widget.keyboard.WordsInSentencesKeyboardView
import android.view.LayoutInflater
import android.view.View

/**
 * A single Function0 whose behaviour is chosen by kind; target must be the object that branch
 * casts to, or invoke throws ClassCastException. Any kind without a branch builds the word
 * keyboard's delete key.
 */
class ActionInvoker2(val kind: Int, val target: Any?) : kotlin.jvm.functions.Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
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
                    { fragment.dismiss() },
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
            // The other branches wait in ActionInvoker2.screens.kt (screens not built yet).
            else -> {
                // Every kind above 28, not only one value, lands here and builds a new delete key.
                val view = target as WordsInSentencesKeyboardView
                val context = view.context
                val layout = DeleteKeyLayout(context)
                val inflate = LayoutInflater.from(context).inflate(R.layout.widget_words_in_sentences_delete, layout, false)
                layout.addView(inflate)
                WidgetWordsInSentencesDeleteBinding.bind(inflate)
                // A generated id gives the delete key a unique id within the keyboard layout.
                layout.setId(View.generateViewId())
                // The delete key's click (ViewClickHandler3 case 15) is the keyboard's onWordClick.
                layout.setOnClickListener { view.onWordClick(view, it) }
                layout
            }
        }
    }
}
