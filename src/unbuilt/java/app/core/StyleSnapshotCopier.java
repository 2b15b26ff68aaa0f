/*
 * Value callback for animated text: it turns a TextStyle frame state into a string frame state and
 * asks the wrapped callback for the text. It then writes that text, with the other fields of the
 * current style, into one shared TextStyle. The target state and the result style are the same
 * objects on every call, so each call overwrites the last result.
 */
package app.core;

import android.graphics.PointF;

public final class StyleSnapshotCopier extends ValueCallback {
  public final FrameState $targetState;
  public final TextStyle $pointStyle;
  public final ValueCallback $sourceTransformer;

  public StyleSnapshotCopier(FrameState targetState, ValueCallback sourceTransformer, TextStyle pointStyle) {
    super(12);
    this.$targetState = targetState;
    this.$sourceTransformer = sourceTransformer;
    this.$pointStyle = pointStyle;
  }

  @Override
  public final Object copyStyle(FrameState point) {
    float startFrame = point.startFrame;
    float endFrame = point.endFrame;
    String startText = ((TextStyle) point.startValue).text;
    String endText = ((TextStyle) point.endValue).text;
    float linearProgress = point.linearProgress;
    float progress = point.progress;
    float overallProgress = point.overallProgress;
    // Timing and progress fields are copied unchanged, so the wrapped callback sees the same frame
    // position but with string values.
    FrameState target = this.$targetState;
    target.startFrame = startFrame;
    target.endFrame = endFrame;
    target.startValue = startText;
    target.endValue = endText;
    target.linearProgress = linearProgress;
    target.progress = progress;
    target.overallProgress = overallProgress;
    String text = (String) this.$sourceTransformer.copyStyle(target);
    // Style fields come from the end value only when progress is exactly 1.0. At 0.99 the start
    // style is still used, so styles switch instead of blending.
    TextStyle style = (TextStyle) (point.progress == 1.0f ? point.endValue : point.startValue);
    String fontName = style.fontName;
    float size = style.size;
    int justification = style.justification;
    int tracking = style.tracking;
    float lineHeight = style.lineHeight;
    float baselineShift = style.baselineShift;
    int color = style.color;
    int strokeColor = style.strokeColor;
    float strokeWidth = style.strokeWidth;
    boolean strokeOverFill = style.strokeOverFill;
    // boxPosition and boxSize are assigned by reference, so the result shares these PointF objects
    // with the source style.
    PointF boxPosition = style.boxPosition;
    PointF boxSize = style.boxSize;
    TextStyle result = this.$pointStyle;
    result.text = text;
    result.fontName = fontName;
    result.size = size;
    result.justification = justification;
    result.tracking = tracking;
    result.lineHeight = lineHeight;
    result.baselineShift = baselineShift;
    result.color = color;
    result.strokeColor = strokeColor;
    result.strokeWidth = strokeWidth;
    result.strokeOverFill = strokeOverFill;
    result.boxPosition = boxPosition;
    result.boxSize = boxSize;
    return result;
  }
}
