// The first commit's lines of TranslationPracticeIntroFragment (built in src/main/java) that name
// what no file declares: its base BaseIntroFragment on IntroBindingInflater (the built base is
// Hilt_TranslationPracticeIntroFragment on IntroBindingInflater.INSTANCE), the presenter provider
// xz0 (built as javax.inject.Provider), the presenter's topicId (its field is trainingId, the name
// TranslationIntroClickHandler reads) and the flags' pulse through createAnimator, AnimationConfig,
// ScaleConfig and runDelayed (the built updateDirection scales the flags with ObjectAnimator and
// swaps them in root.postDelayed). Its args are private, where the built presenter's start reads
// the fragment's args.placeStartedFrom. Out of the build.
package com.daldano.presentation.trainings.translation_practice.intro

import android.animation.Animator
import app.core.AnimationConfig
import app.core.ScaleConfig
import app.core.createAnimator
import app.core.runDelayed
import app.core.xz0

@AndroidEntryPoint
class TranslationPracticeIntroFragment :
    BaseIntroFragment<TranslationPracticeIntroBinding, TranslationPracticeIntroFragment, TranslationPracticeIntroPresenter>(
        IntroBindingInflater
    ) {

    @Inject
    lateinit var translationPracticeIntroPresenter: xz0<TranslationPracticeIntroPresenter>

    private val args by navArgs<TranslationPracticeIntroFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before any view exists, so the presenter holds the topic before the
        // button handlers below can call it; without a topic in the arguments this is -1.
        presenter.topicId = args.selectedTopicId
    }

    fun updateDirection(
        direction: TranslationPracticeDirection,
        sourceLanguageCode: String,
        targetLanguageCode: String,
        withAnimation: Boolean,
    ) {
        with(binding) {
            // The when covers both directions with no else branch, so adding a direction value
            // makes this fail to compile until a title is chosen.
            directionTitle.text = when (direction) {
                TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> getString(R.string.from_english_to_user_locale)
                TranslationPracticeDirection.FROM_NATIVE_TO_ENG -> getString(R.string.from_user_locale_to_english)
            }

            // Without animation the flags are replaced at once; both branches end with the same
            // two drawables set.
            if (withAnimation) {
                val animators = arrayOf<Animator>(
                    createAnimator(AnimationConfig(11, ScaleConfig(8, 0.9f)), sourceFlag, 200L),
                    createAnimator(AnimationConfig(11, ScaleConfig(8, 0.9f)), targetFlag, 200L),
                )
                val set = AnimatorSet()
                set.playTogether(*animators)
                set.interpolator = AccelerateDecelerateInterpolator()
                set.start()
                // Swap the flags once the animation has run
                runDelayed(200L) {
                    sourceFlag.setImageDrawable(loadFlagDrawable(sourceLanguageCode))
                    targetFlag.setImageDrawable(loadFlagDrawable(targetLanguageCode))
                }
            } else {
                sourceFlag.setImageDrawable(loadFlagDrawable(sourceLanguageCode))
                targetFlag.setImageDrawable(loadFlagDrawable(targetLanguageCode))
            }
        }
    }
}
