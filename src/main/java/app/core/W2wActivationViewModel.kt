/*
 * Drives the activation dialog. On creation it reads the dialog arguments and publishes an
 * ActivationState with the activation type and an optional date. It then sets the
 * activation-dialog preference and logs one analytics event chosen by the type. Later,
 * confirmPurchase turns the button press into a one-off action on activationEvent.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.daldano.presentation.w2w.dialog_activation.W2wActivationDialogArgs
import com.daldano.presentation.w2w.dialog_activation.W2wActivationType
import java.util.Date

class W2wActivationViewModel(
    val savedStateHandle: SavedStateHandle,
    private val analytics: TrainingUiMapper,
    levelSaver: LanguageLevelSaver
) : BaseViewModel() {
    /**
     * Built lazily by ActionInvoker2 on first access, which happens in init. The unchecked cast
     * treats ActionInvoker2 as the producer of the dialog arguments.
     */
    @Suppress("UNCHECKED_CAST")
    private val args: W2wActivationDialogArgs by
    lazy(ActionInvoker2(25, this) as () -> W2wActivationDialogArgs)
    val activation: MutableLiveData<ActivationState> = MutableLiveData()
    private val _activationEvent: EventChannel<W2wActivationAction> = EventChannel()
    val activationEvent: EventChannel<W2wActivationAction> = _activationEvent

    init {
        val bool =
            if (args.dateMillis == -1L)
                null
            else
                Date(args.dateMillis)
        activation.value = ActivationState(args.type, bool)
        // Set to true each time this view model is created, whatever the activation type.
        levelSaver.activationDialogPreference.set(true)
        // Each activation type maps to one event name.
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
            }
        // Exactly one event is logged per creation. The when covers all four types, so a new
        // W2wActivationType must get its own event name here before this compiles.
        analytics.logger.log(ActivationEvent(eventName))
    }

    /**
     * The dialog's button: with two subscriptions it opens Play's subscription management, every
     * other activation just closes the dialog.
     */
    fun confirmPurchase() {
        _activationEvent.send(
            if (args.type == W2wActivationType.DoubleSubscription) W2wActivationAction.ManageSubscriptions
            else W2wActivationAction.CloseW2wActivation
        )
    }
}
