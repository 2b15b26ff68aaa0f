/*
 * Pairs an Android Path with a mutable mistake flag and a set of completed points. equals and
 * hashCode read all three values, so changing the flag or the set while the object sits in a
 * hash-based collection changes its hash.
 */
package app.core;

import android.graphics.Path;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PathData {

    public final Path path;
    public boolean isMistake;
    /**
     * LinkedHashSet keeps the order in which points were added, and toString prints them in that
     * order.
     */
    public final Set completedPoints = new LinkedHashSet();

    public PathData(Path path) {
        this.path = path;
        this.isMistake = false;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PathData)) {
            return false;
        }
        PathData that = (PathData) other;
        return this.path.equals(that.path)
                && this.completedPoints.equals(that.completedPoints)
                && this.isMistake == that.isMistake;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isMistake)
                + (this.completedPoints.hashCode() + (this.path.hashCode() * 31)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder append =
                new StringBuilder("PathData(path=")
                        .append(this.path)
                        .append(", completedPoints=")
                        .append(this.completedPoints)
                        .append(", isMistake=");
        return HashUtil.appendBoolean(append, this.isMistake, ')');
    }
}
