/*
 * Click handlers for the rows of the AI dialog lists. Each is a function object bound to a
 * DialogItemBinder and a small code chosen when the row is set up. On invoke, each one casts the
 * holder's adapterHolder to the fragment that owns the list and the holder's item to the row's
 * model, then calls a single method on that fragment's view model. If the holder belongs to
 * another fragment, or the item has another type, the cast throws ClassCastException.
 */
package app.core

import com.daldano.presentation.ai_dialogs.AiDialogsFragment
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment

/**
 * A click on an icon of a tutor message (DialogItemBinder): [code] 0, 4, 8 and 9 show or hide its
 * translation, 1, 2, 5 and 6 play its speech, 3 and 7 fetch a message that failed to arrive again.
 */
class AiMessageIconClick(val holder: DialogItemBinder, val code: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = (holder.adapterHolder as AiDialogTrainingFragment).viewModel
        val item = holder.item as AiDialogMessageAiItem
        // Every code outside the two lists reaches showNextMessage, not only 3 and 7. For example,
        // code 5 plays audio, while code 12 would ask for the next message.
        when (code) {
            0, 4, 8, 9 -> viewModel.onTranslationToggle(item.id)
            1, 2, 5, 6 -> viewModel.playMessageAudio(item.id)
            else -> viewModel.showNextMessage(item.id)
        }
    }
}

/** A click on the tip row: asking for a tip (kind 0) and asking again after a failure (1). */
class TipClick(val holder: DialogItemBinder, val kind: Int) : () -> Unit {
    override fun invoke() {
        (holder.adapterHolder as AiDialogTrainingFragment).viewModel.loadTip()
    }
}

/**
 * A click on the icon of a user message: kind 0 opens its corrected answer (SwitchFunction0 case
 * 3), any other kind sends the message that failed to go out again.
 */
class UserMessageClick(val holder: DialogItemBinder, val kind: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = (holder.adapterHolder as AiDialogTrainingFragment).viewModel
        // With no training state yet, the click is ignored.
        val state = viewModel.trainingState.value ?: return
        if (kind == 0) {
            val item = holder.item as UserMessageModel
            // The row's item is matched against the state's messages by id. If no message matches,
            // nothing opens.
            val message = state.messages.firstOrNull { it.id == item.id } ?: return
            SwitchFunction0(viewModel, 3, message).invoke()
        } else {
            // This resends the outcome message's topText; when there is no outcome message,
            // nothing is sent.
            state.outcomeMessage?.let { viewModel.sendUserMessage(it.topText) }
        }
    }
}

/**
 * A row's own action: [kind] 1, a tap on a dialog card of the AI dialogs tab, opens that dialog (or
 * where a locked user is sent); 3, the like or dislike of the finished dialog's rate row.
 */
class BinderCallback(val kind: Int, val holder: DialogItemBinder) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 1 expects the tab fragment and a dialog card. Every other kind expects the training
        // fragment and a Boolean value, and a value of another type throws ClassCastException.
        when (kind) {
            1 -> (holder.adapterHolder as AiDialogsFragment).viewModel.onDialogClick((holder.item as AiDialogItem).id)
            else -> (holder.adapterHolder as AiDialogTrainingFragment).viewModel.rate(value as Boolean)
        }
    }
}

/** A click that does nothing (an icon or row that offers nothing in its state). */
class EmptyAction(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
