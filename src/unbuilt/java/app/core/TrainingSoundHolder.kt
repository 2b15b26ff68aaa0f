package app.core

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.daldano.presentation.trainings.NewBaseTrainingFragment
import com.engbright.R

class TrainingSoundHolder(
    val notifier: NewBaseTrainingPresenter,
    val fragment: NewBaseTrainingFragment?,
    df: ConstructorBinding
) :
    BaseBindingHolder<NewBaseTrainingPresenter?, NewBaseTrainingFragment?, ConstructorBinding?>(
        df
    ), PresenterHost<KeyboardInputPresenter> {
    override lateinit var presenter: KeyboardInputPresenter
    var popupWindow: PopupWindow? = null

    /**
     * With the navigator enabled, the next step waits for the word to finish playing; otherwise it
     * runs after a fixed 500 ms.
     */
    override fun onContinue() {
        val p = presenter
        if (p.navigator.isEnabled()) {
            EventTracker.playWordThen(p.resourceProvider, p.currentItem().word.id, PresenterAction(p,5))
        } else {
            AppUtils.scheduleDelayed(p, 500L,PresenterAction(p,6) )
        }
    }

    fun showSuccessText(string: String) {
        // Shows the text in the success colour; on a wrong answer this is also how the correct
        // word is revealed.
        val viewBinding = binding as ConstructorBinding
        val correctAnswerTextView: TextView = viewBinding.correctAnswerTextView
        correctAnswerTextView.text = string
        correctAnswerTextView
            .setTextColor(viewBinding.root.resources.getColor(R.color.text_success))
    }

    override fun setHintText(string: String?) {
        val correctAnswerTextView: TextView =
            ((presenter.view() as TrainingSoundHolder).binding as ConstructorBinding).correctAnswerTextView
        correctAnswerTextView.text = string
    }

    override fun onAnswerChecked(string: String) {
        val p = presenter
        // Input is disabled first so the same answer cannot be checked twice while the feedback is
        // showing.
        p.inputEnabled = false
        ((p.view() as TrainingSoundHolder).binding as ConstructorBinding).hintImageView.setVisibility(View.GONE)
        // The answer is compared ignoring case.
        val a = p.currentItem().word.text.equals(string, true)

        val navigator = p.navigator

        if (a) {
            (p.view() as TrainingSoundHolder).showSuccessText(string)
            if (navigator.isEnabled()) {
                navigator.playCorrect()
                // After the correct sound, the next action is delayed by 200 ms; without sound, it
                // waits 500 ms instead.
                AppUtils.scheduleDelayed(p,200L,PresenterAction(p,0))
            } else {
                AppUtils.scheduleDelayed(p,500L,PresenterAction(p,1))
            }
        } else {
            if (navigator.isEnabled()) {
                navigator.playWrong()
            } else {
                // With the navigator disabled, the word itself is played in place of the
                // wrong-answer sound.
                EventTracker.playWord(p.resourceProvider, p.currentItem().word.id)
            }
            (p.view() as TrainingSoundHolder).showSuccessText(p.currentItem().word.text)
            val wrongAnswerTextView: TextView =
                ((p.view() as TrainingSoundHolder).binding as ConstructorBinding).wrongAnswerTextView
            wrongAnswerTextView.visibility = View.VISIBLE
            val spannableString = SpannableString(string)
            // The whole typed answer is struck through and shown beneath the correct word.
            spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, 0)
            wrongAnswerTextView.text = spannableString
            // Only wrong answers are reported here; correct ones move on through the scheduled
            // action.
            NewBaseTrainingPresenter.reportAnswer((p.view() as TrainingSoundHolder).notifier, null, string,1)
        }
    }

    /**
     * Each Lottie icon runs while its sound plays; when it stops, the icon is stopped and reset to
     * frame 0. Nothing happens while no popup is open.
     */
    fun updateSoundIcons(isSlowPlaying: Boolean, isPlaying: Boolean) {
        val p = popupWindow
        if (isPlaying) {
            p?.let { (CommonHelpers.findPopupView(it, R.id.soundImageView) as LottieAnimationView).g() }
        } else {
            p?.let { (CommonHelpers.findPopupView(it, R.id.soundImageView) as LottieAnimationView).d() }
            popupWindow?.let { (CommonHelpers.findPopupView(it, R.id.soundImageView) as LottieAnimationView).setFrame(0) }
        }
        val p2 = popupWindow
        if (isSlowPlaying) {
            p2?.let { (CommonHelpers.findPopupView(it, R.id.soundSlowImageView) as LottieAnimationView).g() }
        } else {
            p2?.let { (CommonHelpers.findPopupView(it, R.id.soundSlowImageView) as LottieAnimationView).d() }
            popupWindow?.let { (CommonHelpers.findPopupView(it, R.id.soundSlowImageView) as LottieAnimationView).setFrame(0) }
        }
    }

    init {
        val applicationContext = df.root.context.applicationContext
        val component = DataBindingHolder.get(
            applicationContext,
            ComponentProvider2::class.java
        ) as AppComponentImpl
        // The presenter is created from the application component's providers before the click
        // listener is set, since the listener holds this holder.
        this.presenter =
            KeyboardInputPresenter(
                component.audioPlayerProvider.get() as AudioPlayer,
                component.eventTrackerProvider.get() as EventTracker,
                component.notificationSwitchStateProvider.get() as NotificationSwitchState,
                component.eventLoggerProvider.get() as EventLogger
            )

        df.hintImageView.setOnClickListener(ViewClickHandler3(13, this))
    }
}
