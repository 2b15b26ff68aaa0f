/*
 * Holds one speaking page: it builds its own SpeechRecognitionPresenter from the application's
 * component and wires the microphone and continue buttons. The presenter drives the page through
 * setListening, setInputEnabled and setSoundLevel. Leaving the page or stopping media pauses the
 * presenter.
 */
package app.core

import android.view.View
import com.daldano.data.room.BrightDataBase
import dagger.hilt.EntryPoints

/**
 * The speaking page: the word is said into the microphone (SpeechRecognitionPresenter); a tap on
 * the microphone starts or stops listening (ActionLambda kind 4), and after a right answer the
 * continue button moves the training on. [trainingPresenter] is the training's presenter.
 */
class SpeechFragment(
    @JvmField val trainingPresenter: NewBaseTrainingPresenter,
    binding: SpeechBinding,
) : BaseBindingHolder(binding) {

    override val presenter: SpeechRecognitionPresenter

    init {
        // Dependencies come from the application context's component, so this works in any holder
        // without the fragment injecting them.
        val component = EntryPoints.get(binding.root.context.applicationContext, Marker::class.java) as AppComponent
        // Each provider's get is cast to its type; a provider of another type throws here, while
        // the holder is being built.
        presenter = SpeechRecognitionPresenter(
            component.eventTrackerProvider.get() as EventTracker,
            component.notificationSwitchState.get() as NotificationSwitchState,
            component.recognizerState.get() as RecognizerState,
            component.notificationPermissionChecker.get() as NotificationPermissionChecker,
            component.audioPlayer.get() as AudioPlayer,
            component.eventLoggerProvider.get() as EventLogger,
            (component.database.get() as BrightDataBase).scenarioDao,
        )
        // The lambda gets the binding as well, so the microphone action can reach the page's
        // views.
        binding.microphoneButton.setOnSafeClickListener { ActionLambda(this, 4, binding).invoke(it) }
        // Continue is handled by the training's presenter, not this page's, which moves the whole
        // training on.
        binding.continueButton.setOnSafeClickListener { FragmentLambdaFunction(7, trainingPresenter).invoke() }
    }

    /** The microphone shows whether the recognizer is listening. */
    fun setListening(listening: Boolean) {
        val views = binding as SpeechBinding
        views.microphoneButton.isSelected = listening
        // INVISIBLE rather than GONE keeps the level circle's space, so the layout does not shift
        // when listening starts.
        views.circleFillView.visibility = if (listening) View.VISIBLE else View.INVISIBLE
    }

    fun setInputEnabled(enabled: Boolean) {
        val views = binding as SpeechBinding
        views.microphoneButton.isEnabled = enabled
        // A disabled microphone is dimmed to 40% so the state can be seen as well as felt.
        views.microphoneButton.alpha = if (enabled) 1f else 0.4f
    }

    /** The level of the sound heard, 0 to 100. */
    fun setSoundLevel(level: Int) {
        val views = binding as SpeechBinding
        // Out-of-range levels are clamped: 130 shows 100 and -5 shows 0.
        views.circleFillView.value = minOf(100, maxOf(0, level))
        // The view is redrawn here so the new value appears straight away.
        views.circleFillView.invalidate()
    }

    /** Back from the mistake dialog to try again. */
    override fun onWrongAnswer() {
        // Turning input back on is all that retrying needs; the microphone is then usable again.
        setInputEnabled(true)
    }

    override fun onNavigatedFrom() {
        // Leaving the page pauses recognition so the microphone does not keep listening in the
        // background.
        presenter.pause()
    }

    override fun stopMedia() {
        presenter.pause()
    }
}
