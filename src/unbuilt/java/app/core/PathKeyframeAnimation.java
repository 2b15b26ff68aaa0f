/*
 * Animates a path shape between keyframes by interpolating every curve point, optionally rounding
 * sharp corners, and turning the result into a Path. interpolateValue writes into the reused
 * shapeBuffer and resizes its curve list to the shorter of the two keyframe shapes. It then
 * interpolates the initial point and each control point and vertex, and runs the modifiers from
 * last to first, each of which may swap in its own converted shape. The final shape is appended to
 * resultPath, but when a value interpolator is set, start and end paths are built as well and the
 * interpolator's result is returned instead.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * There isn't much we can do for shape animations but still allow a value callback to be used.
 */
public final class PathKeyframeAnimation extends KeyframeAnimation {
  /**
   * Created together with endPath the first time an interpolator is present, then reused on later
   * frames.
   */
  public Path startPath;
  public Path endPath;
  /**
   * Corner-rounding modifiers. When this is null or empty, the shape is drawn without changes, as
   * hasShapeModifiers reports.
   */
  public ArrayList modifiers;
  /**
   * Reused on every frame, so curves are allocated only when the needed curve count grows.
   */
  public final ShapeData shapeBuffer = new ShapeData();
  /**
   * The path returned when there is no value interpolator.
   */
  public final Path resultPath = new Path();

  public PathKeyframeAnimation(List keyframes) {
    super(keyframes);
  }

  @Override
  public final Object interpolateValue(Keyframe keyframe, float keyframeProgress) {
    ShapeData startShapeData = (ShapeData) keyframe.startValue;
    ShapeData endShapeData = (ShapeData) keyframe.endValue;
    ShapeData targetShapeData;
    // A keyframe with no end value animates toward its own start, so the shape holds still for
    // that keyframe.
    if (endShapeData == null) {
      targetShapeData = startShapeData;
    } else {
      targetShapeData = endShapeData;
    }
    ShapeData shapeData = this.shapeBuffer;
    ArrayList curves = shapeData.curves;
    if (shapeData.initialPoint == null) {
      shapeData.initialPoint = new PointF();
    }
    boolean startClosed = startShapeData.closed;
    ArrayList startCurves = startShapeData.curves;
    // The result is closed if either keyframe shape is closed.
    shapeData.closed = startClosed || targetShapeData.closed;
    int startSize = startCurves.size();
    ArrayList endCurves = targetShapeData.curves;
    // Curve counts that differ only log a warning, and the extra curves of the longer shape are
    // ignored below.
    if (startSize != endCurves.size()) {
      AnimationLogger.warning("Curves must have the same number of control points. Shape 1: " + startCurves.size()
          + "\tShape 2: " + endCurves.size());
    }
    int points = Math.min(startCurves.size(), endCurves.size());
    // Grows or trims the buffer so it holds exactly points curves. For example, 6 buffered curves
    // with 4 needed loses the last two.
    if (curves.size() < points) {
      for (int i = curves.size(); i < points; i++) {
        curves.add(new CubicCurve());
      }
    } else if (curves.size() > points) {
      for (int i = curves.size() - 1; i >= points; i--) {
        curves.remove(curves.size() - 1);
      }
    }
    PointF startInitialPoint = startShapeData.initialPoint;
    PointF endInitialPoint = targetShapeData.initialPoint;
    // Each coordinate moves between start and end by keyframeProgress through PathGeometry.lerp.
    float initialX = PathGeometry.lerp(startInitialPoint.x, endInitialPoint.x, keyframeProgress);
    float initialY = PathGeometry.lerp(startInitialPoint.y, endInitialPoint.y, keyframeProgress);
    PointF initialPoint = shapeData.initialPoint;
    if (initialPoint == null) {
      initialPoint = new PointF();
      shapeData.initialPoint = initialPoint;
    }
    initialPoint.set(initialX, initialY);
    // Each buffered curve gets its two control points and its vertex interpolated independently of
    // the other curves.
    for (int i = curves.size() - 1; i >= 0; i--) {
      CubicCurve startCurve = (CubicCurve) startCurves.get(i);
      CubicCurve endCurve = (CubicCurve) endCurves.get(i);
      PointF startControlPoint1 = startCurve.controlPoint1;
      PointF startControlPoint2 = startCurve.controlPoint2;
      PointF startVertex = startCurve.vertex;
      PointF endControlPoint1 = endCurve.controlPoint1;
      PointF endControlPoint2 = endCurve.controlPoint2;
      PointF endVertex = endCurve.vertex;
      CubicCurve controlPoint1Curve = (CubicCurve) curves.get(i);
      float controlPoint1X = PathGeometry.lerp(startControlPoint1.x, endControlPoint1.x, keyframeProgress);
      float controlPoint1Y = PathGeometry.lerp(startControlPoint1.y, endControlPoint1.y, keyframeProgress);
      controlPoint1Curve.controlPoint1.set(controlPoint1X, controlPoint1Y);
      CubicCurve controlPoint2Curve = (CubicCurve) curves.get(i);
      float controlPoint2X = PathGeometry.lerp(startControlPoint2.x, endControlPoint2.x, keyframeProgress);
      float controlPoint2Y = PathGeometry.lerp(startControlPoint2.y, endControlPoint2.y, keyframeProgress);
      controlPoint2Curve.controlPoint2.set(controlPoint2X, controlPoint2Y);
      CubicCurve vertexCurve = (CubicCurve) curves.get(i);
      float vertexX = PathGeometry.lerp(startVertex.x, endVertex.x, keyframeProgress);
      float vertexY = PathGeometry.lerp(startVertex.y, endVertex.y, keyframeProgress);
      vertexCurve.vertex.set(vertexX, vertexY);
    }
    // Modifiers run from last to first, and each one reads the current shapeData, which may
    // already be the output of the modifier before it.
    List shapeModifiers = this.modifiers;
    if (shapeModifiers != null) {
      int i = shapeModifiers.size() - 1;
      while (true) {
        ArrayList shapeCurves = shapeData.curves;
        if (i < 0) {
          break;
        }
        ShapeModifier modifier = (ShapeModifier) this.modifiers.get(i);
        // Rounding needs more than two curves and a nonzero roundedness; otherwise the shape
        // passes through unchanged.
        if (shapeCurves.size() > 2) {
          float roundedness = (Float) modifier.roundedCorners.getValue();
          if (roundedness != 0.0F) {
            // The first pass counts output curves. A sharp interior corner, whose in and out
            // control points both sit on its vertex, becomes two curves, and every other vertex
            // keeps one. A closed square with four sharp corners therefore needs 8.
            boolean closed = shapeData.closed;
            int index = shapeCurves.size() - 1;
            int vertexCount = 0;
            for (; index >= 0; index--) {
              CubicCurve curve = (CubicCurve) shapeCurves.get(index);
              // floorMod wraps the previous index around the list, so on a closed shape the curve
              // before curve 0 is the last one.
              CubicCurve previousCurve = (CubicCurve) shapeCurves.get(ShapeModifier.floorMod(index - 1, shapeCurves.size()));
              PointF vertex;
              // On an open shape, the first vertex is the initial point, because no earlier curve
              // ends there.
              if (index == 0 && !closed) {
                vertex = shapeData.initialPoint;
              } else {
                vertex = previousCurve.vertex;
              }
              PointF inPoint = index == 0 && !closed ? vertex : previousCurve.controlPoint2;
              PointF outPoint = curve.controlPoint1;
              // The first and last vertices of an open shape are endpoints and are never rounded.
              boolean isEndOfCurve = !shapeData.closed && (index == 0 || index == shapeCurves.size() - 1);
              if (inPoint.equals(vertex) && outPoint.equals(vertex) && !isEndOfCurve) {
                vertexCount += 2;
              } else {
                vertexCount++;
              }
            }
            ShapeData convertedShape = modifier.convertedShape;
            // The converted shape is cached on the modifier and rebuilt only when the needed curve
            // count changes.
            if (convertedShape == null || convertedShape.curves.size() != vertexCount) {
              ArrayList newCurves = new ArrayList<>(vertexCount);
              for (int j = 0; j < vertexCount; j++) {
                newCurves.add(new CubicCurve());
              }
              modifier.convertedShape = new ShapeData(new PointF(0.0F, 0.0F), false, newCurves);
            }
            ShapeData modifiedShape = modifier.convertedShape;
            modifiedShape.closed = closed;
            PointF sourceInitialPoint = shapeData.initialPoint;
            float sourceX = sourceInitialPoint.x;
            float sourceY = sourceInitialPoint.y;
            PointF modifiedInitialPoint = modifiedShape.initialPoint;
            if (modifiedInitialPoint == null) {
              modifiedInitialPoint = new PointF();
              modifiedShape.initialPoint = modifiedInitialPoint;
            }
            // Starts from the source initial point; a rounded first corner overwrites it below.
            modifiedInitialPoint.set(sourceX, sourceY);
            ArrayList modifiedCurves = modifiedShape.curves;
            boolean isClosed = shapeData.closed;
            int modifiedIndex = 0;
            // The second pass must split vertices exactly as the counting pass did, so that
            // modifiedIndex stays inside the list sized above.
            for (int curveIndex = 0; curveIndex < shapeCurves.size(); curveIndex++) {
              CubicCurve curve = (CubicCurve) shapeCurves.get(curveIndex);
              CubicCurve previousCurve = (CubicCurve) shapeCurves.get(ShapeModifier.floorMod(curveIndex - 1, shapeCurves.size()));
              CubicCurve previousPreviousCurve = (CubicCurve) shapeCurves.get(ShapeModifier.floorMod(curveIndex - 2, shapeCurves.size()));
              PointF vertex;
              if (curveIndex == 0 && !isClosed) {
                vertex = shapeData.initialPoint;
              } else {
                vertex = previousCurve.vertex;
              }
              PointF inPoint;
              if (curveIndex == 0 && !isClosed) {
                inPoint = vertex;
              } else {
                inPoint = previousCurve.controlPoint2;
              }
              PointF outPoint = curve.controlPoint1;
              PointF previousVertex = previousPreviousCurve.vertex;
              PointF nextVertex = curve.vertex;
              boolean isEndOfCurve = !shapeData.closed && (curveIndex == 0 || curveIndex == shapeCurves.size() - 1);
              // A sharp corner is replaced by two points pulled toward the neighbouring vertices
              // and joined by a curve.
              if (inPoint.equals(vertex) && outPoint.equals(vertex) && !isEndOfCurve) {
                float vertexX = vertex.x;
                float dxToPrevious = vertexX - previousVertex.x;
                float vertexY = vertex.y;
                float dyToPrevious = vertexY - previousVertex.y;
                float dxToNext = nextVertex.x - vertexX;
                float dyToNext = nextVertex.y - vertexY;
                float distanceToPrevious = (float) Math.hypot(dxToPrevious, dyToPrevious);
                float distanceToNext = (float) Math.hypot(dxToNext, dyToNext);
                // roundedness is an absolute distance, turned into a fraction of each edge and
                // capped at half of it. With roundedness 10 and an edge of length 15, the fraction
                // is min(10/15, 0.5) = 0.5.
                float previousFraction = Math.min(roundedness / distanceToPrevious, 0.5F);
                float nextFraction = Math.min(roundedness / distanceToNext, 0.5F);
                float centerX = vertex.x;
                float newVertex1X = InlineHelpers.scaleAdd(previousVertex.x, centerX, previousFraction, centerX);
                float centerY = vertex.y;
                float newVertex1Y = InlineHelpers.scaleAdd(previousVertex.y, centerY, previousFraction, centerY);
                float newVertex2X = InlineHelpers.scaleAdd(nextVertex.x, centerX, nextFraction, centerX);
                float newVertex2Y = InlineHelpers.scaleAdd(nextVertex.y, centerY, nextFraction, centerY);
                // 0.5519 approximates a circular arc with a cubic curve.
                float control1X = newVertex1X - (newVertex1X - centerX) * 0.5519F;
                float control1Y = newVertex1Y - (newVertex1Y - centerY) * 0.5519F;
                float control2X = newVertex2X - (newVertex2X - centerX) * 0.5519F;
                float control2Y = newVertex2Y - (newVertex2Y - centerY) * 0.5519F;
                CubicCurve previousModifiedCurve = (CubicCurve) modifiedCurves.get(ShapeModifier.floorMod(modifiedIndex - 1, modifiedCurves.size()));
                CubicCurve currentModifiedCurve = (CubicCurve) modifiedCurves.get(modifiedIndex);
                // The previous output curve now ends at the first new point, with its second
                // control point placed on that point.
                previousModifiedCurve.controlPoint2.set(newVertex1X, newVertex1Y);
                previousModifiedCurve.vertex.set(newVertex1X, newVertex1Y);
                // For the first curve, the contour's starting point also moves to the first new
                // point.
                if (curveIndex == 0) {
                  PointF modifiedStart = modifiedShape.initialPoint;
                  if (modifiedStart == null) {
                    modifiedStart = new PointF();
                    modifiedShape.initialPoint = modifiedStart;
                  }
                  modifiedStart.set(newVertex1X, newVertex1Y);
                }
                currentModifiedCurve.controlPoint1.set(control1X, control1Y);
                // The slot after modifiedIndex exists because the counting pass gave this corner
                // two slots.
                CubicCurve nextModifiedCurve = (CubicCurve) modifiedCurves.get(modifiedIndex + 1);
                currentModifiedCurve.controlPoint2.set(control2X, control2Y);
                currentModifiedCurve.vertex.set(newVertex2X, newVertex2Y);
                // The next output curve begins with its first control point on the second new
                // point.
                nextModifiedCurve.controlPoint1.set(newVertex2X, newVertex2Y);
                modifiedIndex += 2;
              } else {
                // A vertex that is not rounded copies the previous curve's second control point
                // and vertex, and this curve's first control point, and uses one slot.
                CubicCurve previousModifiedCurve = (CubicCurve) modifiedCurves.get(ShapeModifier.floorMod(modifiedIndex - 1, modifiedCurves.size()));
                CubicCurve currentModifiedCurve = (CubicCurve) modifiedCurves.get(modifiedIndex);
                PointF previousControlPoint2 = previousCurve.controlPoint2;
                float control2X = previousControlPoint2.x;
                float control2Y = previousControlPoint2.y;
                previousModifiedCurve.controlPoint2.set(control2X, control2Y);
                PointF previousCurveVertex = previousCurve.vertex;
                float vertexX = previousCurveVertex.x;
                float vertexY = previousCurveVertex.y;
                previousModifiedCurve.vertex.set(vertexX, vertexY);
                PointF controlPoint1 = curve.controlPoint1;
                float control1X = controlPoint1.x;
                float control1Y = controlPoint1.y;
                currentModifiedCurve.controlPoint1.set(control1X, control1Y);
                modifiedIndex++;
              }
            }
            // Later modifiers and the path conversion read this rounded copy instead of
            // shapeBuffer.
            shapeData = modifiedShape;
          }
        }
        i--;
      }
    }
    Path resultPath = this.resultPath;
    PathGeometry.appendContour(shapeData, resultPath);
    // With a value interpolator, the raw keyframe shapes are also turned into paths for it, and
    // its result replaces resultPath.
    if (this.interpolator != null) {
      if (this.startPath == null) {
        this.startPath = new Path();
        endPath = new Path();
      }
      PathGeometry.appendContour(startShapeData, this.startPath);
      if (endShapeData != null) {
        PathGeometry.appendContour(endShapeData, endPath);
      }
      ValueInterpolator interpolator = this.interpolator;
      float startFrame = keyframe.startFrame;
      float endFrame = keyframe.endFrame;
      Path startPath = this.startPath;
      return (Path) interpolator.interpolate(startFrame, endFrame, startPath,
          endShapeData == null ? startPath : endPath, keyframeProgress, getProgress(), progress);
    }
    return resultPath;
  }

  @Override
  public final boolean hasShapeModifiers() {
    List shapeModifiers = this.modifiers;
    return shapeModifiers != null && !shapeModifiers.isEmpty();
  }
}
