/*
 * Builds the choice-of-two page's presenter from the app's Hilt entry point and exposes the two
 * answer views so either can be painted as the right answer. stopMedia cancels the page's
 * countdown.
 */
package app.core

import android.widget.TextView
import com.engbright.R
import dagger.hilt.EntryPoints

/**
 * The choice-of-two page: a word, two translations and a five-second countdown (its presenter is
 * CountdownPresenter; a tap goes to ActionDispatcher kind 10). [trainingPresenter] is the training's
 * presenter, which gets the wrong answers.
 */
class ChoiceOfTwoViewHolder(
    @JvmField val trainingPresenter: NewBaseTrainingPresenter,
    binding: ChooseTranslationBinding,
) : BaseBindingHolder(binding) {

    /**
     * Has no initializer; it is assigned once, in init, from the app component's providers.
     */
    override val presenter: CountdownPresenter

    /** In the order of the task's answers. */
    val answerButtons: ArrayList<TextView> by lazy {
        // Index 0 is the first variant and 1 the second; any other index passed to highlightAnswer
        // throws IndexOutOfBoundsException.
        arrayListOf(binding.firstVariantTextView, binding.secondVariantTextView)
    }

    init {
        val component = EntryPoints.get(binding.root.context.applicationContext, Marker::class.java) as AppComponent
        presenter = CountdownPresenter(component.eventTrackerProvider.get() as EventTracker, component.audioPlayer.get() as AudioPlayer)
    }

    /** Paints the answer at [index] as the right one. */
    fun highlightAnswer(index: Int) {
        val view = answerButtons[index]
        view.setTextColor(view.context.getColor(R.color.text_constant_inverse))
        view.setBackgroundColor(view.context.getColor(R.color.button_bg_success))
    }

    override fun stopMedia() {
        // The timer is null until a countdown has started, and then this does nothing.
        presenter.countDownTimer?.cancel()
    }
}
