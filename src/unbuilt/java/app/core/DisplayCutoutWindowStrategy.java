/*
 * Sets the window's display cutout mode to 3, Android's always mode, so content may extend into
 * cutout areas.
 */
package app.core;

import android.view.Window;

public final class DisplayCutoutWindowStrategy extends EdgeToEdgeController {
    @Override // app.core.EdgeToEdgeController
    public void configureWindow(Window window) {
        window.getClass();
        window.getAttributes().layoutInDisplayCutoutMode = 3;
    }
}
