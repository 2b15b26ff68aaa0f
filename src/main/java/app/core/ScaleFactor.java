/*
 * Mutable pair of horizontal and vertical scales, 1 by 1 by default; toString gives, for example,
 * "1.0x1.0".
 */
package app.core;

public final class ScaleFactor {
    public float scaleX;
    public float scaleY;


    public ScaleFactor() {
        this(1.0f, 1.0f);
    }

    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public String toString() {
        return this.scaleX + "x" + this.scaleY;
    }
}
