/*
 * Callback for anything that accepts a new ShapeAppearance model.
 */
package app.core;

public interface ShapeAppearanceReceiver {
    void setShapeAppearanceModel(ShapeAppearance shapeAppearanceModel);
}
