/*
 * Drives the intro screen from config. attachView shows the current direction; the direction
 * button flips the direction and persists it. The start button checks the connection, logs the
 * direction, counts the stored sentences off the main thread, then opens the practice or generates
 * sentences first. Subscriptions go into the presenter's disposables, and the view is null-checked
 * before each use because results can arrive after it detaches.
 */
package app.core

import androidx.navigation.fragment.findNavController
import com.daldano.domain.TranslationPracticeDirection
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The translation practice's intro: the direction (which the direction button flips) and the start,
 * which opens the practice on the sentences stored for the topic, or fetches new ones first.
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
        // The first display has no animation.
        showDirection(false)
        // Until the direction has been flipped once, the direction button draws the eye.
        if (config.animationPref.getValue(TranslationPracticeConfig.PROPERTIES[4]) as Boolean) {
            // infoButtonPressed clears this flag, so later attaches skip the call.
            ActionInvoker2(19, this).invoke()
        }
    }

    /** The direction's title and the flags of the language translated from and into. */
    fun showDirection(withAnimation: Boolean) {
        // For FROM_NATIVE_TO_ENG the flags go native then English, so updateDirection always
        // receives the source language before the target.
        val direction = config.translationPracticeDirection
        val english = config.englishLanguageTag()
        val native = config.userLanguage2
        // A direction other than these two updates nothing.
        when (direction) {
            TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> view?.updateDirection(direction, english, native, withAnimation)
            TranslationPracticeDirection.FROM_NATIVE_TO_ENG -> view?.updateDirection(direction, native, english, withAnimation)
        }
    }

    /** The close button: back to where the intro was opened from. */
    fun closeButtonPressed() {
        // Does nothing while the view is detached.
        view?.findNavController()?.popBackStack()
    }

    /** The direction button flips the direction. */
    fun infoButtonPressed() {
        // The direction hint preference is turned off on the first toggle, before the
        // direction changes.
        config.animationPref.setValue(false, TranslationPracticeConfig.PROPERTIES[4])
        // Only the two known directions flip.
        val direction = when (config.translationPracticeDirection) {
            TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> TranslationPracticeDirection.FROM_NATIVE_TO_ENG
            else -> TranslationPracticeDirection.FROM_ENG_TO_NATIVE
        }
        // The in-memory direction changes first, and then its ordinal is persisted.
        // Reordering the enum changes what stored values mean.
        config.translationPracticeDirection = direction
        config.directionPref.setValue(direction.ordinal, TranslationPracticeConfig.PROPERTIES[3])
        // Redrawn with animation, unlike the first display in attachView.
        showDirection(true)
    }

    /** The start button: the stored sentences of the topic in the direction are counted. */
    fun startButtonPressed() {
        // When practice is unavailable, the notice appears only if the view is attached,
        // and nothing is started.
        if (!availability.isConnected()) {
            view?.let { DialogUtils.variantFour.showConnectionErrorDialog(it.requireContext()) {} }
            return
        }
        // The analytics event name depends on the direction.
        val directionName = if (config.translationPracticeDirection == TranslationPracticeDirection.FROM_ENG_TO_NATIVE)
            "from_english_into_native" else "from_native_into_english"
        // Logged before the count, so the choice is recorded even if the count or the fetch fails.
        analytics.log(TranslationPracticeEvent(AnalyticsEvent2.TranslationPracticeDirectionChosen, "direction" to directionName))
        // The count runs on the io scheduler and is delivered on the main thread. Its
        // disposable is kept in presenter.disposables.
        @Suppress("UNCHECKED_CAST")
        val count = config.translationPracticeRepository.dao.getCount(trainingId, config.translationPracticeDirection) as Single<Int>
        // Errors are only printed, which leaves the user on the intro with nothing started.
        disposables.add(count.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onCachedSentencesCounted, Throwable::printStackTrace))
    }

    /**
     * The start's count of stored sentences: with some the practice opens on them; with none new
     * ones are fetched and stored first. A failed fetch leaves the intro (DispatchHandler kind 0).
     */
    fun onCachedSentencesCounted(count: Int) {
        // Even a single stored sentence opens the practice without fetching.
        if (count > 0) {
            openPractice()
            return
        }
        // Generates sentences for the same topic and direction; only success matters, and then
        // openPractice runs.
        disposables.add(config.generateSentences(trainingId, config.translationPracticeDirection)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ openPractice() }, DispatchHandler(0, this)))
    }

    private fun openPractice() {
        // A result that arrives after the view has detached is dropped without navigating.
        val fragment = view ?: return
        // The origin comes from the fragment's args and the topic from trainingId, the pair that
        // TranslationPracticeIntroToTraining puts in its bundle.
        NavigationUtils.navigate(fragment.findNavController(), TranslationPracticeIntroToTraining(fragment.args.placeStartedFrom, trainingId))
    }
}
