/*
 * Sets the window's display-cutout layout mode to 1; the window.getClass() call makes a null
 * window fail first.
 */
package app.core;

import android.view.Window;

public abstract class CutoutWindowConfigurator extends SystemBarsStyler {
    @Override
    public void configureWindow(Window window) {
        window.getClass();
        window.getAttributes().layoutInDisplayCutoutMode = 1;
    }
}
