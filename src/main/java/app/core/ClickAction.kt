/*
 * When invoked with the clicked view, this closes the SupportDialog passed as target; a target of
 * any other type fails the cast.
 */
package app.core

import android.view.View
import com.daldano.common.dialog.support_dialog.SupportDialog

/**
 * The support dialog's merged click of kind 27 (the only kind called): its button closes it, as the
 * answer dialog's next button does (ChipClickListener kind 10).
 */
class ClickAction(private val kind: Int, private val target: Any) : (View) -> Unit {
    override fun invoke(view: View) {
        (target as SupportDialog).dismiss()
    }
}
