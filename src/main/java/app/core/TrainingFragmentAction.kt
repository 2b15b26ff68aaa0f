/*
 * A deferred step for the AI dialog screen: when invoked later, it either scrolls the fragment's
 * message list to its end or pops the back stack.
 */
package app.core

import androidx.navigation.fragment.findNavController
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment

/**
 * An action of the AI dialog's screen (its updateState and onNavigationEvent): [kind] 2 scrolls the
 * messages to the last one, 3 leaves the dialog.
 */
class TrainingFragmentAction(val fragment: AiDialogTrainingFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Every kind other than 2 pops the back stack, not only 3.
        when (kind) {
            2 -> {
                // The view may be gone by the time the delayed scroll runs.
                val messages = fragment.viewBinding?.messagesRecycler ?: return
                // The last index is itemCount - 1, so with 3 messages it scrolls to position 2.
                messages.scrollToPosition(fragment.messagesAdapter.value.itemCount - 1)
            }
            else -> fragment.findNavController().popBackStack()
        }
    }
}
