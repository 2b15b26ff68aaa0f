/*
 * Shows a support prompt in a bottom sheet with a title, a subtitle and button text taken from the
 * args, plus a fixed headphones icon. The presenter comes from an injected Provider. onCreateView
 * inflates the layout into binding, and onViewCreated then fills it and sets the button's click
 * action. A copy re-created from saved state closes itself in onCreate, and each dismissal goes to
 * the callback while invokeOnDismiss is true.
 */
package com.daldano.common.dialog.support_dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import app.core.ClickAction
import app.core.NavigationItemBinding
import app.core.SupportDialogArgs
import app.core.SupportDialogPresenter
import app.core.ViewClickHelper
import com.engbright.R
import javax.inject.Inject
import javax.inject.Provider

class SupportDialog(
    private val args: SupportDialogArgs = SupportDialogArgs("", "", ""),
    private val onDismissCallback: () -> Unit = {},
) : Hilt_SupportDialog<SupportDialog, SupportDialogPresenter>() {

    // createPresenter takes its presenter from this Provider, so injection must have finished
    // before it runs.
    @Inject
    lateinit var supportDialogPresenter: Provider<SupportDialogPresenter>

    lateinit var binding: NavigationItemBinding

    // Starts true and gates onDismissCallback in onDismiss.
    private var invokeOnDismiss = true

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun createPresenter(): SupportDialogPresenter {
        return supportDialogPresenter.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy re-created from saved state has lost its args and callback, so it closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NavigationItemBinding.bind(
            inflater.inflate(
                R.layout.dialog_support,
                container,
                false
            )
        )

        // The window may be null here; if it is not, content is drawn behind the system bars.
        dialog?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
        return binding.root
    }

    // For a re-created copy, the callback is the default no-op.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (invokeOnDismiss) {
            onDismissCallback()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = args.title
        binding.subtitle.text = args.subtitle
        binding.icon.setImageResource(R.drawable.ic_headphones)
        binding.button.text = args.buttonText
        // The button gets a ClickAction built from 27 and this dialog.
        ViewClickHelper.setClickAction(
            binding.button,
            ClickAction(
                27,
                this
            )
        )
    }
}
