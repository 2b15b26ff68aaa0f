/*
 * Bottom-sheet base for view-model screens. It inflates the binding, then styles and opens the
 * sheet before returning the root view. The dialog window gets a light status bar appearance, the
 * sheet starts expanded, and a NavBarColorListener runs when the dialog is shown. onPause asks the
 * subclass for its view model and pauses it.
 */
package com.daldano.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.engbright.R
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.BaseViewModel
import app.core.NavBarColorListener
import app.core.BindingRoot

abstract class BaseMvvmBottomDialogFragment<VB : BindingRoot, VM : BaseViewModel>(
    private val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, VB>,
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that span makes
     * checkNotNull throw IllegalStateException.
     */
    private var _binding: VB? = null

    protected val binding: VB
        get() = checkNotNull(_binding)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater.invoke(inflater, container, false)
        setLightStatusBar()
        expandDialog()
        // Set here so the listener is in place before the dialog is shown; a null dialog skips
        // this step.
        dialog?.setOnShowListener(
            NavBarColorListener(this)
        )
        return binding.root
    }

    private fun setLightStatusBar() {
        val window = dialog?.window ?: return
        // The insets controller for the API level (WindowCompat picks it).
        val windowInsets = WindowCompat.getInsetsController(window, window.decorView)
        // True asks for dark status bar icons, which suit a light background.
        windowInsets.isAppearanceLightStatusBars = true
    }

    private fun expandDialog() {
        // Any other dialog type, or no dialog at all, leaves the sheet state unchanged.
        val dialog = dialog as? BottomSheetDialog
        if (dialog != null) {
            // getBehavior creates the behavior when it does not exist yet.
            val behavior = dialog.behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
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
        // The view model is paused before the fragment's own pause.
        createViewModel().pause()
        super.onPause()
    }

    abstract fun createViewModel(): VM
}
