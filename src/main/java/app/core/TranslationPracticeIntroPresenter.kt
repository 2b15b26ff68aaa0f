package app.core

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import androidx.navigation.fragment.findNavController
import com.daldano.domain.TranslationPracticeDirection
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The translation practice's intro: the direction (which the direction button flips) and the start,
 * which opens the practice on the sentences stored for the topic, or fetches new ones first. Its
 * buttons act through TranslationIntroClickHandler.
 */
class TranslationPracticeIntroPresenter(
    @JvmField val config: TranslationPracticeConfig,
    @JvmField val availability: NetworkMonitor,
    @JvmField val analytics: EventLogger,
) : BasePresenter<TranslationPracticeIntroFragment>() {
    /** The topic practised; -1 without one. */
    @JvmField
    var trainingId: Long = -1

    override fun attachView(view: TranslationPracticeIntroFragment) {
        super.attachView(view)
        showDirection(false)
        // Until the direction has been flipped once, the direction button draws the eye
        // (ActionInvoker2 kind 19).
        if (config.animationPref.getValue(TranslationPracticeConfig.PROPERTIES[4]) as Boolean) {
            ObjectAnimator.ofPropertyValuesHolder(view.binding.image, PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f)).start()
        }
    }

    /** The direction's title and the flags of the language translated from and into. */
    fun showDirection(withAnimation: Boolean) {
        val direction = config.translationPracticeDirection
        val english = config.englishLanguageTag()
        val native = config.userLanguage2
        when (direction) {
            TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> view?.updateDirection(direction, english, native, withAnimation)
            TranslationPracticeDirection.FROM_NATIVE_TO_ENG -> view?.updateDirection(direction, native, english, withAnimation)
        }
    }

    /**
     * The start's count of stored sentences: with some the practice opens on them; with none new
     * ones are fetched and stored first. A failed fetch leaves the intro (DispatchHandler kind 0).
     */
    fun onCachedSentencesCounted(count: Int) {
        if (count > 0) {
            openPractice()
            return
        }
        disposables.add(config.generateSentences(trainingId, config.translationPracticeDirection)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ openPractice() }, { error ->
                // On error, the stack trace is printed and the intro screen is popped, but only
                // while the fragment reference is still set.
                error.printStackTrace()
                view?.findNavController()?.popBackStack()
            }))
    }

    private fun openPractice() {
        val fragment = view ?: return
        NavigationUtils.navigate(fragment.findNavController(), TranslationPracticeIntroToTraining(fragment.args.placeStartedFrom, trainingId))
    }
}
