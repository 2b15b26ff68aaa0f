/*
 * Fills the sheet's message and button text from the args when the view attaches. The button's
 * click listener dismisses the sheet.
 */
package app.core

import com.daldano.common.dialog.info.IconInfoBottomSheet

/** Presenter of IconInfoBottomSheet: shows its message and button; the button closes the sheet. */
class IconInfoBottomSheetPresenter(private val args: IconInfoArgs) : BasePresenter<IconInfoBottomSheet>() {
    override fun attachView(view: IconInfoBottomSheet) {
        // The base attach runs first, before this view's binding is used.
        super.attachView(view)
        view.binding.messageTextView.text = args.message
        view.binding.button.text = args.button.text
        view.binding.button.setOnClickListener { view.dismiss() }
    }
}
