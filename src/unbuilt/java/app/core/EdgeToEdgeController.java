/*
 * Styles a window edge to edge: content is drawn behind the system bars, both bar colours become
 * 0, contrast enforcement is off for the status bar and on for the navigation bar. It then picks
 * an insets controller by API level and sets bar icon lightness from the two dark flags.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class EdgeToEdgeController extends CutoutWindowConfigurator {
    @Override
    public void applyStyle(RangeMapping statusBarStyle, RangeMapping navigationBarStyle, Window window, View view, boolean darkStatusBar, boolean darkNavigationBar) {
        WindowDecor.setDecorFits(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
        // API 35 and up uses Api35InsetsController, 30 to 34 uses Api30InsetsController, and
        // anything lower uses LegacyInsetsController; for example, SDK 33 gets
        // Api30InsetsController.
        Api21IconInsetsController controller = Build.VERSION.SDK_INT >= 35 ? new Api35InsetsController(window, new BitFlagFactory(view)) : Build.VERSION.SDK_INT >= 30 ? new Api30InsetsController(window, new BitFlagFactory(view)) : new LegacyInsetsController(window, new BitFlagFactory(view));
        // Light icons are requested only when the matching dark flag is false; for example,
        // darkStatusBar = true gives setLightStatusBars(false).
        controller.setLightStatusBars(!darkStatusBar);
        controller.setLightNavigationBars(!darkNavigationBar);
    }
}
