/*
 * Base for path operations: subclasses apply a Matrix to a Path, and each instance owns its own
 * matrix.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathCommand {
    public final Matrix matrix = new Matrix();

    public abstract void transformPath(Matrix matrix, Path path);
}
