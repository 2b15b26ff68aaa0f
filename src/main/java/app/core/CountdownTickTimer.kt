/*
 * Both callbacks branch on kind and cast owner to match it. Kind 0 stores the remaining time and
 * redraws a progress counter, and on finish locks answering, marks the word's answer and schedules
 * a ChoiceOfFourAction 200 ms later. Kind 1 writes hours, minutes and seconds into the paywall
 * timer text and does nothing on finish.
 */
package app.core

import android.os.CountDownTimer
import com.daldano.presentation.paywall.NewPaywallFragment
import com.engbright.R

/**
 * One-second countdown; [kind] 0 drives a choice-of-two round, 1 the new paywall's offer time
 * (its ticks; the other countdowns wait in CountdownTickTimer.screens.kt).
 */
class CountdownTickTimer : CountDownTimer {
    @JvmField
    val kind: Int

    /**
     * Cast to CountdownPresenter for kind 0 and to PaywallPresenter for kind 1; any other type
     * throws ClassCastException on the first tick.
     */
    @JvmField
    val owner: Any?

    constructor(millisInFuture: Long, owner: PaywallPresenter) : super(millisInFuture, 1000L) {
        this.kind = 1
        this.owner = owner
    }

    override fun onFinish() {
        when (kind) {
            0 -> {
                val presenter = owner as CountdownPresenter
                presenter.isAnswerEnabled = false
                val view = presenter.view as ChoiceOfTwoViewHolder
                (view.binding as ChooseTranslationBinding).timerProgressBar.updateCounter(0)
                // The index is -1 when no answer has the word's id.
                val correctIndex = presenter.state.answers.indexOfFirst { it.id == presenter.state.word.id }
                view.highlightAnswer(correctIndex)
                // first throws when every answer shares the word's id.
                val other = presenter.state.answers.first { it.id != presenter.state.word.id }
                view.trainingPresenter.reportAnswer(other.id, null)
                AppUtils.scheduleDelayed(this, 200L, ChoiceOfFourAction(presenter, 2))
                // Clears the presenter's reference once this countdown has ended.
                presenter.countDownTimer = null
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                val presenter = owner as CountdownPresenter
                presenter.durationMillis = millisUntilFinished
                val view = presenter.view as ChoiceOfTwoViewHolder
                // Rounds up, so 4300 ms shows 5 and 999 ms shows 1; the counter reaches 0 only in
                // onFinish.
                val seconds = Math.ceil(millisUntilFinished / 1000.0).toInt()
                (view.binding as ChooseTranslationBinding).timerProgressBar.updateCounter(seconds)
            }
            1 -> {
                val fragment = (owner as PaywallPresenter).view as NewPaywallFragment?
                if (fragment != null) {
                    // For 3,723,000 ms this gives 01, 02 (62 % 60) and 03; hours are not wrapped,
                    // so 100 hours or more prints three digits.
                    val hours = String.format("%02d", millisUntilFinished / 3600000L)
                    val minutes = String.format("%02d", millisUntilFinished / 60000L % 60L)
                    val seconds = String.format("%02d", millisUntilFinished / 1000L % 60L)
                    val timerText = (fragment.binding as PaywallBinding).timerTextView
                    val decorator = fragment.textDecorator
                    val time = fragment.getString(R.string.time_with_colon, hours, minutes, seconds)
                    timerText.text = decorator.applySpans(
                        time,
                        IntValueHolder2(R.color.text_onboarding_1_40),
                        IntValueHolder2(R.color.text_onboarding_1_40)
                    )
                }
            }
        }
    }

    /**
     * The tick interval is fixed at 1000 ms.
     */
    constructor(owner: Any?, millisInFuture: Long, kind: Int) : super(millisInFuture, 1000L) {
        this.kind = kind
        this.owner = owner
    }
}
