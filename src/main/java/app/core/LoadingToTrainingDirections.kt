/*
 * Carries the conversation id to the training screen. Each read of arguments builds a fresh Bundle
 * under the key "conversationId", and the destination has to read it with that exact key.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavDirections
import com.engbright.R

/** Navigation action from the loading screen to the dialog, with its conversation id. */
data class LoadingToTrainingDirections(val conversationId: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.action_aiDialogsLoadingFragment_to_aiDialogTrainingFragment

    override val arguments: Bundle
        get() = Bundle().apply { putLong("conversationId", conversationId) }
}
