package com.daldano.presentation.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.engbright.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.Api30InsetsController
import app.core.Api35InsetsController
import app.core.BaseViewModel
import app.core.DecorViewWrapper
import app.core.ExpandableBottomSheetDialog
import app.core.LegacyInsetsController
import app.core.NavBarColorListener
import app.core.BindingRoot

abstract class BaseMvvmBottomDialogFragment<VB : BindingRoot, VM : BaseViewModel>(
    private val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, VB>,
) : BottomSheetDialogFragment() {

    private var _binding: VB? = null

    /**
     * Fails fast when read outside the view lifecycle.
     */
    protected val binding: VB
        get() = checkNotNull(_binding)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater.invoke(inflater, container, false)
        // Runs in onCreateView, when the dialog already exists but before it is shown.
        setLightStatusBar()
        expandDialog()
        dialog?.setOnShowListener(
            NavBarColorListener(this)
        )
        return binding.root
    }

    private fun setLightStatusBar() {
        // With no dialog or window, the icon style is left unchanged.
        val window = dialog?.window ?: return
        val decorViewWrapper = DecorViewWrapper(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // The insets controller is chosen by API level: 35 and up, 30 to 34, and below 30.
        val windowInsets = if (sdkInt >= 35) {
            Api35InsetsController(window, decorViewWrapper)
        } else if (sdkInt >= 30) {
            Api30InsetsController(window, decorViewWrapper)
        } else {
            LegacyInsetsController(window, decorViewWrapper)
        }
        windowInsets.setLightIcons(true)
    }

    private fun expandDialog() {
        val dialog = dialog as? ExpandableBottomSheetDialog
        if (dialog != null) {

            //    If the behavior hasn't been created yet, do it manually
            if (dialog.behavior == null) dialog.ensureBehavior()

            val behavior = dialog.behavior
            behavior?.let {
                // Opens the sheet fully instead of at its peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    final override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        _binding = null

    }

    final override fun onPause() {
        // createViewModel is called again on each pause; pause is sent to whatever instance it
        // returns.
        createViewModel().pause()
        super.onPause()
    }

    abstract fun createViewModel(): VM
}
