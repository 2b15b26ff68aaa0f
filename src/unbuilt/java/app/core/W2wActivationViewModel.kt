package app.core

import androidx.lifecycle.SavedStateHandle
import com.daldano.presentation.w2w.dialog_activation.W2wActivationDialogArgs
import com.daldano.presentation.w2w.dialog_activation.W2wActivationType
import java.util.Date

internal class W2wActivationViewModel(
    private val activationRepository: SavedStateHandle,
    private val resourceProvider: TrainingUiMapper,
    private val analytics: Analytics,
    levelSaver: LanguageLevelSaver
) : BaseViewModel() {
    /**
     * Built lazily on first access, which happens in init below.
     */
    private val args: W2wActivationDialogArgs by
    LazyFactory.create(ActionInvoker2(25, this))
    val activation: sa3<ActivationState> = sa3()
    private val _activationEvent: EventChannel<Any> = EventChannel(1)
    val activationEvent: EventChannel<Any> = _activationEvent

    init {
        // dateMillis of -1 means no date, so the state carries null.
        val bool =
            if (args.dateMillis == -1L)
                null
            else
                Date(args.dateMillis)
        activation.k(ActivationState(args.type, bool))
        // Recorded as soon as this model is created, before the event is logged.
        levelSaver.isActivationShown = true
        // Each activation type maps to one event name; any other type goes to
        // CrashHandlerTask.throwNotSupported().
        val eventName: String =
            when (args.type) {
                W2wActivationType.Success -> {
                    "first_success"
                }
                W2wActivationType.AlreadyActivated -> {
                    "again_success"
                }
                W2wActivationType.WrongDevice -> {
                    "alert_another_device"
                }
                W2wActivationType.DoubleSubscription -> {
                    "success_alert_two_subs"
                }
                else -> {
                    CrashHandlerTask.throwNotSupported()
                }
            }
        resourceProvider.eventLogger.log(ActivationEvent(eventName))
    }
}
