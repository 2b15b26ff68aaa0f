/*
 * Navigation action from the AI dialogs screen to its loading screen, with the id passed in the
 * argument Bundle under the key "id".
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavDirections
import com.engbright.R

data class ActionAiDialogsFragmentToAiDialogsLoadingFragment(
    val id: String) : NavDirections {
  override val actionId: Int
    get() = R.id.action_aiDialogsFragment_to_aiDialogsLoadingFragment
  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("id", this.id)
      return result
    }
}
