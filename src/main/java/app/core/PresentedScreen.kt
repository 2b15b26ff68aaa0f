/*
 * Holds the views of a four-choice card together with a presenter built from app-level
 * dependencies, and starts that presenter when the screen is shown. Construction fills three lists
 * with the end, middle and start row views, each in the order first, third, fourth, second row. On
 * show, the presenter is started and then told it is ready, either after the word has played when
 * sound is enabled, or after a scheduled delay of 500 otherwise.
 */
package app.core

import dagger.hilt.EntryPoints

public class PresentedScreen(
    public val trainingPresenter: NewBaseTrainingPresenter,
    binding: ChoiceOfFourBinding,
) : BaseBindingHolder(binding) {

    public val primaryRows: ArrayList<Any> by lazy { ArrayList() }
    public val secondaryRows: ArrayList<Any> by lazy { ArrayList() }
    public val tertiaryRows: ArrayList<Any> by lazy { ArrayList() }

    override val presenter: TranslationCardHolder

    init {
        // Dependencies come from the application context through a Hilt entry point rather than
        // through constructor injection.
        val app = EntryPoints.get(binding.root.context.applicationContext, Marker::class.java) as AppComponent
        presenter = TranslationCardHolder(app.eventTrackerProvider.get() as EventTracker, app.audioPlayer.get() as AudioPlayer)

        primaryRows.add(binding.firstRowEnd)
        primaryRows.add(binding.thirdRowEnd)
        primaryRows.add(binding.fourthRowEnd)
        primaryRows.add(binding.secondRowEnd)
        secondaryRows.addAll(listOf(
            binding.firstRowMiddle,
            binding.thirdRowMiddle,
            binding.fourthRowMiddle,
            binding.secondRowMiddle,
        ))
        tertiaryRows.addAll(listOf(
            binding.firstRowStart,
            binding.thirdRowStart,
            binding.fourthRowStart,
            binding.secondRowStart,
        ))
    }

    /** The answers' texts and rows, in the order of the task's answers. */
    fun answerTexts(): List<Any> = secondaryRows

    fun answerLayouts(): List<Any> = tertiaryRows

    override fun onShown() {
        presenter.start()
        if (presenter.audioPlayer.isSoundEnabled()) {
            EventTracker.playWordThen(presenter.eventTracker, presenter.state.word.id, callback = {
                presenter.onReady()
            })
        } else {
            AppUtils.scheduleDelayed(presenter, 500) {
                presenter.onReady()
            }
        }
    }
}
