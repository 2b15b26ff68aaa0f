package com.daldano.common.dialog.info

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
import app.core.BottomSheetIconInfoBinding
import app.core.IconInfoArgs
import app.core.IconInfoBottomSheetPresenter
import app.core.IconInfoBottomSheetPresenterFactory
import app.core.LegacyInsetsController
import com.engbright.R
import javax.inject.Inject

/**
 * Bottom-sheet showing icon info. The dismiss callback is held by the constructor, not saved
 * across recreation.
 */
class IconInfoBottomSheet(
    private val args: IconInfoArgs,
    private val onDismissCallback: () -> Unit,
) : Hilt_IconInfoBottomSheet<IconInfoBottomSheet, IconInfoBottomSheetPresenter>() {

    @Inject
    lateinit var iconInfoBottomSheetPresenterFactory: IconInfoBottomSheetPresenterFactory

    lateinit var binding: BottomSheetIconInfoBinding

    /**
     * This is never set false here, so the callback runs on every dismissal.
     */
    private var invokeOnDismiss = true

    override fun getThemeResId(): Int = R.style.BottomSheetDialog

    override fun createPresenter(): BasePresenter {
        // Fails if the factory has not been injected yet
        iconInfoBottomSheetPresenterFactory
        return IconInfoBottomSheetPresenter(args)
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
            val windowFlagController = BitFlagFactory(it.decorView)
            val sdkInt = Build.VERSION.SDK_INT
            // Insets handling is split at API 35 and API 30, with a legacy path below 30.
            val insetsController = if (sdkInt >= 35) {
                Api35InsetsController(it, windowFlagController)
            } else if (sdkInt >= 30) {
                Api30InsetsController(it, windowFlagController)
            } else {
                LegacyInsetsController(it, windowFlagController)
            }
            insetsController.setEdgeToEdge(true)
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
