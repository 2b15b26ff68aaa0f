package com.daldano.common.dialog.support_dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.Api30InsetsController
import app.core.Api35InsetsController
import app.core.BasePresenter
import app.core.BitFlagFactory
import app.core.ClickAction
import app.core.DefaultValueSupplier
import app.core.LegacyInsetsController
import app.core.NavigationItemBinding
import app.core.ProviderBinding
import app.core.SupportDialogArgs
import app.core.SupportDialogPresenter
import app.core.setOnClick
import com.engbright.R
import javax.inject.Inject

/**
 * Support bottom-sheet dialog with a title, subtitle, headphones icon and one action button.
 */
class SupportDialog(
    private val args: SupportDialogArgs,
    private val onDismissCallback: DefaultValueSupplier,
) : Hilt_SupportDialog<Any, SupportDialogPresenter>() {

    @Inject
    lateinit var supportDialogPresenter: ProviderBinding

    lateinit var binding: NavigationItemBinding

    private var invokeOnDismiss = true

    override fun getThemeResId(): Int = R.style.BottomSheetDialog

    override fun createPresenter(): BasePresenter {
        // The cast fails at runtime if the provider yields another type.
        return supportDialogPresenter.get() as SupportDialogPresenter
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

        // There is no window outside dialog mode, and then no edge-to-edge setup happens.
        dialog?.window?.let {
            val windowFlagController = BitFlagFactory(it.decorView)
            val sdkInt = Build.VERSION.SDK_INT
            // Controller choice follows API level: 35 and up, then 30 and up, then legacy.
            val controller = if (sdkInt >= 35) {
                Api35InsetsController(it, windowFlagController)
            } else if (sdkInt >= 30) {
                Api30InsetsController(it, windowFlagController)
            } else {
                LegacyInsetsController(it, windowFlagController)
            }
            controller.setEdgeToEdge(true)
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (invokeOnDismiss) {
            // This only references the supplier and does not call it, so nothing runs on dismiss.
            onDismissCallback
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are bound from args after the superclass setup. The icon is always the headphones
        // drawable, whatever the args hold.
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = args.title
        binding.subtitle.text = args.subtitle
        binding.icon.setImageResource(R.drawable.ic_headphones)
        binding.button.text = args.buttonText
        binding.button.setOnClick(
            ClickAction(
                27,
                this
            )
        )
    }
}
