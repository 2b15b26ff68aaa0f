package com.daldano.common.dialog.info

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import app.core.BottomSheetIconInfoBinding
import app.core.IconInfoArgs
import app.core.IconInfoBottomSheetPresenter
import app.core.InfoDialogButton
import com.engbright.R

/**
 * Bottom-sheet showing icon info. The args and dismiss callback are held by the constructor, not
 * saved across recreation; the re-created copy closes itself in onCreate.
 */
class IconInfoBottomSheet(
    private val args: IconInfoArgs = IconInfoArgs("", InfoDialogButton("")),
    private val onDismissCallback: () -> Unit = {},
) : Hilt_IconInfoBottomSheet<IconInfoBottomSheet, IconInfoBottomSheetPresenter>() {

    lateinit var binding: BottomSheetIconInfoBinding

    /**
     * This is never set false here, so the callback runs on every dismissal.
     */
    private var invokeOnDismiss = true

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun createPresenter(): IconInfoBottomSheetPresenter {
        return IconInfoBottomSheetPresenter(args)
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
        binding = BottomSheetIconInfoBinding.bind(
            inflater.inflate(
                R.layout.bottom_sheet_icon_info,
                container,
                false
            )
        )
        // There is no window when not shown as a dialog, and then edge-to-edge setup is skipped.
        dialog?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
        return binding.rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs only after the superclass has handled the dismissal.
        if (invokeOnDismiss) {
            onDismissCallback()
        }
    }
}
