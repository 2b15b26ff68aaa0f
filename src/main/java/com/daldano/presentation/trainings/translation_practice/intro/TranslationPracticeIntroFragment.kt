/*
 * Runs the translation practice intro screen: it hands the chosen topic id to the presenter,
 * forwards the close, start and info buttons to it, and shows the practice direction when the
 * presenter calls updateDirection. The presenter comes from the injected Provider through
 * createPresenter. Its trainingId is set in onCreate, so it is known before the view exists or any
 * click can arrive.
 */
package com.daldano.presentation.trainings.translation_practice.intro

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.navigation.fragment.navArgs
import app.core.IntroBindingInflater
import app.core.StatusBarStyle
import app.core.TranslationPracticeIntroBinding
import app.core.TranslationPracticeIntroPresenter
import app.core.UiSettings
import app.core.bindClick
import com.daldano.domain.TranslationPracticeDirection
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import androidx.core.view.postDelayed

@AndroidEntryPoint
class TranslationPracticeIntroFragment :
    Hilt_TranslationPracticeIntroFragment<TranslationPracticeIntroBinding, TranslationPracticeIntroFragment, TranslationPracticeIntroPresenter>(
        IntroBindingInflater.INSTANCE
    ) {

    /**
     * A Provider rather than a presenter instance, so a new presenter is taken from the injection
     * graph each time createPresenter asks for one.
     */
    @Inject
    lateinit var translationPracticeIntroPresenter: Provider<TranslationPracticeIntroPresenter>

    override val statusBarConfig = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    val args by navArgs<TranslationPracticeIntroFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // selectedTopicId is -1 when the navigation call passed no topic, so the presenter
        // receives -1 rather than a missing value.
        presenter.trainingId = args.selectedTopicId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            closeButton bindClick { presenter.closeButtonPressed() }
            startButton bindClick { presenter.startButtonPressed() }
            infoButton bindClick { presenter.infoButtonPressed() }
        }
    }

    override fun createPresenter(): TranslationPracticeIntroPresenter {
        return translationPracticeIntroPresenter.get()
    }

    /**
     * Called by the presenter; the direction picks the title, and the two language codes pick the
     * flag images through loadFlagDrawable.
     */
    fun updateDirection(
        direction: TranslationPracticeDirection,
        sourceLanguageCode: String,
        targetLanguageCode: String,
        withAnimation: Boolean,
    ) {
        with(binding) {
            directionTitle.text = when (direction) {
                TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> getString(R.string.from_english_to_user_locale)
                TranslationPracticeDirection.FROM_NATIVE_TO_ENG -> getString(R.string.from_user_locale_to_english)
            }

            if (withAnimation) {
                val set = AnimatorSet()
                // Both flags squeeze horizontally from 1 to 0.9 and back to 1 over 200 ms, so
                // their images are changed while they return to full width.
                set.playTogether(
                    ObjectAnimator.ofFloat(sourceFlag, View.SCALE_X, 1f, 0.9f, 1f).setDuration(200L),
                    ObjectAnimator.ofFloat(targetFlag, View.SCALE_X, 1f, 0.9f, 1f).setDuration(200L),
                )
                set.interpolator = AccelerateDecelerateInterpolator()
                set.start()
                // Swap the flags once the animation has run
                root.postDelayed(200L) {
                    sourceFlag.setImageDrawable(loadFlagDrawable(sourceLanguageCode))
                    targetFlag.setImageDrawable(loadFlagDrawable(targetLanguageCode))
                }
            } else {
                sourceFlag.setImageDrawable(loadFlagDrawable(sourceLanguageCode))
                targetFlag.setImageDrawable(loadFlagDrawable(targetLanguageCode))
            }
        }
    }

    /**
     * Maps a language code to a drawable name: "pt-BR" becomes "ic_flag_pt-BR", then
     * "ic_flag_pt_BR", then "ic_flag_pt_br". Locale.ENGLISH keeps the lowercasing the same on
     * every device locale. A code with no matching drawable gives identifier 0, which getDrawable
     * rejects with Resources.NotFoundException.
     */
    fun loadFlagDrawable(code: String): Drawable {
        return resources.getDrawable(
            resources.getIdentifier(
                "ic_flag_$code".replace("-", "_").lowercase(Locale.ENGLISH),
                "drawable",
                "com.engbright"
            )
        )
    }
}
