/*
 * Declares a NamedListUpdater that can also supply an android Path.
 */
package app.core;

import android.graphics.Path;

public interface PathProvider extends NamedListUpdater {

    Path getPath();
}
