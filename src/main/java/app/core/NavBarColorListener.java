/*
 * Sets the navigation bar of a bottom-sheet dialog fragment's window to the screens background
 * color when the dialog is shown, on Android API 34 and below only.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Window;

import com.daldano.presentation.base.BaseMvvmBottomDialogFragment;
import com.engbright.R;

public final class NavBarColorListener implements DialogInterface.OnShowListener {
   public final BaseMvvmBottomDialogFragment fragment;

   public NavBarColorListener(BaseMvvmBottomDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onShow(DialogInterface dialog) {
      BaseMvvmBottomDialogFragment fragment = this.fragment;
      // Reads the dialog from the fragment rather than from the callback argument; if the dialog
      // or its window is null, nothing changes.
      final Dialog sheetDialog = fragment.getDialog();
      if (sheetDialog != null) {
         final Window window = sheetDialog.getWindow();
         if (window != null && Build.VERSION.SDK_INT <= 34) {
            window.setNavigationBarColor(fragment.requireContext().getColor(R.color.screens_background));
         }
      }
   }
}
