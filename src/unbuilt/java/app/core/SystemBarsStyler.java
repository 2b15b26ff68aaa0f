/*
 * Styles the system bars: draws behind them, sets status and navigation bar colors, and sets light
 * or dark bar icons to match. Subclasses supply the per-window setup through configureWindow.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.Window;

public abstract class SystemBarsStyler {
    public void applyStyle(RangeMapping statusBarColors, RangeMapping navigationBarColors, Window window, View view, boolean darkStatusBar, boolean darkNavigationBar) {
        statusBarColors.getClass();
        navigationBarColors.getClass();
        window.getClass();
        view.getClass();
        // Turning off decor fitting lets content extend under the system bars.
        WindowHelper.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor((darkStatusBar ? statusBarColors.darkColor : statusBarColors.lightColor));
        window.setNavigationBarColor((darkNavigationBar ? navigationBarColors.darkColor : navigationBarColors.lightColor));
        BitFlagFactory keyboardHelper = new BitFlagFactory(view);
        // The insets controller is chosen by API level: one for 35 and above, one for 30 to 34,
        // and a legacy one below 30.
        InsetsController controller = Build.VERSION.SDK_INT >= 35 ? new Api35InsetsController(window, keyboardHelper) : (Build.VERSION.SDK_INT >= 30 ? new Api30InsetsController(window, keyboardHelper) : new LegacyInsetsController(window, keyboardHelper));
        // The light flags are the inverse of the dark choices, so a dark status bar gets light-off
        // icons.
        controller.setLightStatusBars(!darkStatusBar);
        controller.setLightNavigationBars(!darkNavigationBar);
    }

    public abstract void configureWindow(Window window);
}
