package app.core

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.daldano.presentation.trainings.words_in_sentences.training.WordsInSentencesTrainingFragment

/**
 * Binds one sentence question card: resolves the presenter from the application-level entry point
 * and wires five click actions.
 */
class WordsInSentencesTrainingBinder(
        val fragment: WordsInSentencesTrainingFragment,
        val parentFragment: WordsInSentencesTrainingFragment,
        binding: SentenceQuestionBinding
) : BindingViewHolder(binding) {

        final override lateinit var presenter: ExercisePresenterHolder
                private set

        init {
                // The application context is used so the lookup does not depend on the view's own
                // context.
                val appContext: Context =
                        binding.root.context.applicationContext
                val appComponent = EntryPointLookup.get(appContext, WordsInSentencesEntryPoint::class.java) as ApplicationComponent

                presenter = ExercisePresenterHolder(appComponent.progressPresenter.get(), appComponent.eventTracker.get())

                // Each action takes an index from 0 to 4 that selects its handler: no, progress,
                // play, pause and info.
                ViewClicks.setSafeOnClickListener(binding.noButton, SentenceClickAction(this, 0))

                ViewClicks.setSafeOnClickListener(binding.progressButton, SentenceClickAction(this, 1))

                val playAnimation: LottieAnimationView = binding.playAnimation
                ViewClicks.setSafeOnClickListener(playAnimation, SentenceClickAction(this, 2))

                val pauseAnimation: LottieAnimationView = binding.pauseAnimation
                ViewClicks.setSafeOnClickListener(pauseAnimation, SentenceClickAction(this, 3))

                ViewClicks.setSafeOnClickListener(binding.infoButton, SentenceClickAction(this, 4))

                // Both animation views are prepared only after their listeners are attached.
                ColorAnimator.prepare(playAnimation)

                ColorAnimator.prepare(pauseAnimation)
        }

        fun setProgressVisible(visible: Boolean) {
                // Casting binding back is required because the base class holds it under a general
                // type.
                ColorAnimator.setVisible((binding as SentenceQuestionBinding).progressButton, visible)
        }
}
