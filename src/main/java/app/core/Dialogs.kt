/*
 * Builds and shows a one-button AlertDialog with a fixed billing message. The OK button has no
 * listener, so pressing it only closes the dialog.
 */
package app.core

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.engbright.R

/** Alert dialogs the paywalls show. */
object Dialogs {
    /** A purchase cannot start: Play's billing is not available (no Play Store, or not connected yet). */
    @JvmStatic
    fun showUnavailable(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(R.string.billing_unavailable)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
