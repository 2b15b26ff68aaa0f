/*
 * Renders a vector drawable tree of groups and paths onto a Canvas, scaled to a target width and
 * height. drawGroup walks the tree depth-first, composing each group's local matrix onto its
 * parent's matrix. For each path it rebuilds the geometry into reusable buffers, then clips to it,
 * fills it or strokes it. Each draw overwrites the renderer's scratch state: renderMatrix, two
 * Path buffers, and a PathMeasure and two Paints created on demand. So one instance must not draw
 * on two threads at once. The copy constructor copies the group tree through VGroup's copy
 * constructor, along with the viewport and alpha settings.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import java.util.ArrayList;

public final class VectorDrawableRenderer {
    public static final Matrix scratchMatrix = new Matrix();
    /**
     * Per-path matrix: the group transform followed by the viewport-to-pixel scale; overwritten
     * for every path.
     */
    public final Matrix renderMatrix = new Matrix();
    public final VGroup root;
    /**
     * Receives each path's geometry in viewport units, then its trimmed segment.
     */
    public final Path renderPath;
    /**
     * Holds the pixel-space copy of the path that is clipped to or drawn.
     */
    public final Path clipPathBuffer;
    /**
     * Created on first use, only when a path is trimmed.
     */
    public PathMeasure pathMeasure;
    public Paint fillPaint;
    public Paint strokePaint;
    public float baseWidth = 0;
    public float baseHeight = 0;
    /**
     * Divisor in the viewport-to-pixel scale; a zero here makes the scale infinite, or NaN when
     * the target size is also zero.
     */
    public float viewportWidth = 0;
    public float viewportHeight = 0;
    /**
     * Opacity from 0 to 255, opaque by default; getAlpha and setAlpha convert it to and from the 0
     * to 1 range.
     */
    public int rootAlpha = 0xFF;
    public String rootName = null;
    public Boolean autoMirrored = null;
    /**
     * Maps names to drawables; the copy constructor adds itself under rootName.
     */
    public final NamedTargetMap namedDrawables = new NamedTargetMap(0);

    public VectorDrawableRenderer() {
        this.root = new VGroup();
        this.renderPath = new Path();
        this.clipPathBuffer = new Path();
    }

    public VectorDrawableRenderer(VectorDrawableRenderer other) {
        // Field initializers run before the constructor body, so namedDrawables already exists
        // when it is passed into the copied group tree.
        this.root = new VGroup(other.root, namedDrawables);
        this.renderPath = new Path(other.renderPath);
        this.clipPathBuffer = new Path(other.clipPathBuffer);
        this.baseWidth = other.baseWidth;
        this.baseHeight = other.baseHeight;
        this.viewportWidth = other.viewportWidth;
        this.viewportHeight = other.viewportHeight;
        this.rootAlpha = other.rootAlpha;
        this.rootName = other.rootName;
        String name = other.rootName;
        if (name != null) {
            namedDrawables.put(name, this);
        }
        this.autoMirrored = other.autoMirrored;
    }

    /**
     * w and h are the target size in pixels; parentMatrix is the accumulated transform of the
     * enclosing groups.
     */
    public final void drawGroup(VGroup group, Matrix parentMatrix, Canvas canvas, int w, int h) {
        group.matrix.set(parentMatrix);
        Matrix m = group.matrix;
        // preConcat makes the result parent times local, so the group's own transform applies to
        // points first.
        m.preConcat(group.localMatrix);

        // save and restore bracket the group, so a clip added by a clip-path child limits only
        // later siblings and their subtrees and is undone when the group ends.
        canvas.save();
        ArrayList children = group.children;
        // Children draw in list order, so later ones land on top.
        for (int i = 0; i < children.size(); i++) {
            VNode child = (VNode) children.get(i);

            if (child instanceof VGroup) {
                drawGroup((VGroup) child, m, canvas, w, h);
            } else if (child instanceof VPath) {
                VPath path = (VPath) child;
                // Example: a 24 by 24 viewport drawn at 48 by 72 gives scaleX 2, scaleY 3 and
                // minScale 2.
                float scaleX = w / (float) viewportWidth;
                float scaleY = h / (float) viewportHeight;
                float minScale = Math.min(scaleX, scaleY);
                Matrix stackedMatrix = m;

                Matrix scaleMatrix = renderMatrix;
                scaleMatrix.set(stackedMatrix);
                // postScale applies after the group matrix: geometry is transformed in viewport
                // units first, then mapped to pixels.
                scaleMatrix.postScale(scaleX, scaleY);

                float[] vecVal = {0.0F, 1.0F, 1.0F, 0.0F};
                // mapVectors ignores translation, so the unit vectors (0, 1) and (1, 0) pick up
                // only the scale, rotation and skew of the group matrix.
                stackedMatrix.mapVectors(vecVal);

                float m1 = (float) Math.hypot(vecVal[0], vecVal[1]);
                float m2 = (float) Math.hypot(vecVal[2], vecVal[3]);
                float crossProduct = (vecVal[0] * vecVal[3]) - (vecVal[1] * vecVal[2]);
                float maxScale = Math.max(m1, m2);
                float strokeScale = 0;

                if (maxScale > 0) {
                    // The determinant divided by the longer axis gives the shorter axis scale: a
                    // uniform scale of 2 gives 4/2 = 2, while scales of 3 and 1 give 3/3 = 1, so
                    // strokes follow the narrower axis.
                    strokeScale = Math.abs(crossProduct) / maxScale;
                }

                Path pathBuffer = renderPath;

                // A degenerate matrix gives strokeScale 0, and then the path is skipped entirely,
                // clip included.
                if (strokeScale != 0) {
                    pathBuffer.reset();
                    PathNode[] data = path.pathData;
                    // Null path data leaves the buffer empty, so nothing is drawn or clipped for
                    // that path.
                    if (data != null) {
                        PathNodeUtil.toPath(data, pathBuffer);
                    }

                    Path innerBuffer = clipPathBuffer;
                    innerBuffer.reset();

                    if (path instanceof VClipPath) {
                        // Fill type 0 selects WINDING; any other value selects EVEN_ODD.
                        Path.FillType type = (path.fillType == 0) ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                        innerBuffer.setFillType(type);
                        innerBuffer.addPath(pathBuffer, scaleMatrix);
                        // clipPath intersects with the current clip, and the result lasts until
                        // the restore at the end of this group.
                        canvas.clipPath(innerBuffer);
                    } else {
                        // Every path that is not a clip path is cast to VFullPath; any other
                        // subclass throws ClassCastException.
                        VFullPath fullPath = (VFullPath) path;
                        float start = fullPath.trimStart;
                        float end = fullPath.trimEnd;

                        // Trimming runs only when the range is narrower than the whole path, from
                        // 0 to 1.
                        if (start != 0.0F || end != 1.0F) {
                            float offset = fullPath.trimOffset;
                            float startP = (start + offset) % 1.0F;
                            // The offset shifts both ends and wraps them: start 0.25, end 0.75 and
                            // offset 0.5 give startP 0.75 and endP 0.25.
                            float endP = (end + offset) % 1.0F;

                            PathMeasure measureTool = this.pathMeasure;
                            if (measureTool == null) {
                                measureTool = new PathMeasure();
                                this.pathMeasure = measureTool;
                            }

                            measureTool.setPath(pathBuffer, false);
                            float length = measureTool.getLength();

                            float startLen = startP * length;
                            float endLen = endP * length;

                            // The buffer is cleared because getSegment appends to it, so the
                            // untrimmed geometry must not remain.
                            pathBuffer.reset();

                            PathMeasure pm = this.pathMeasure;
                            // When the start lies past the end after wrapping, the segment crosses
                            // the path's origin, so it is drawn as two pieces: start to length,
                            // then 0 to end. Start 0.5, end 1.0 and no offset wrap endP to 0,
                            // giving the second half plus an empty piece.
                            if (startLen > endLen) {
                                pm.getSegment(startLen, length, pathBuffer, true);
                                this.pathMeasure.getSegment(0.0F, endLen, pathBuffer, true);
                            } else {
                                pm.getSegment(startLen, endLen, pathBuffer, true);
                            }
                            pathBuffer.rLineTo(0.0F, 0.0F);
                        }

                        // Fill and stroke both draw this same pixel-space buffer.
                        innerBuffer.addPath(pathBuffer, scaleMatrix);
                        ComplexColor fillColor = fullPath.fillColor;
                        int argb;

                        // A fill is drawn only when there is a shader or a nonzero color; color 0
                        // with no shader means no fill.
                        if (fillColor.value != null || fillColor.color != 0) {
                            if (fillPaint == null) {
                                // Flag value 1 is ANTI_ALIAS_FLAG; the Paint is created once and
                                // then reused by every later path.
                                Paint p = new Paint(1);
                                p.setStyle(Paint.Style.FILL);
                                this.fillPaint = p;
                            }
                            Paint p = this.fillPaint;
                            Shader s = (Shader) fillColor.value;
                            if (s != null) {
                                // The shader's local matrix follows the path transform, so
                                // gradient coordinates given in viewport units line up with the
                                // drawn path.
                                s.setLocalMatrix(scaleMatrix);
                                p.setShader(s);
                                // Example: fillAlpha 0.5 gives round(127.5) = 128.
                                p.setAlpha(Math.round(fullPath.fillAlpha * 255.0F));
                            } else {
                                p.setShader(null);
                                p.setAlpha(255);
                                argb = fillColor.color;
                                float alpha = fullPath.fillAlpha;
                                PorterDuff.Mode mode = VectorConstants.TINT_MODE;
                                // For a solid color, fillAlpha scales the color's own alpha and
                                // the RGB is kept: 0x80FF0000 with alpha 0.5 gives 0x40FF0000,
                                // with truncation on the cast.
                                int color = (int)(((float) Color.alpha(argb) * alpha)) << 24;
                                p.setColor((argb & 0x00FFFFFF) | color);
                            }

                            p.setColorFilter(null);
                            Path.FillType ft = (fullPath.fillType == 0) ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                            // Fill type is set on the shared buffer before filling; stroking later
                            // reuses the same buffer.
                            innerBuffer.setFillType(ft);
                            canvas.drawPath(innerBuffer, p);
                        }

                        ComplexColor strokeColor = fullPath.strokeColor;
                        if (strokeColor.value != null || strokeColor.color != 0) {
                            if (strokePaint == null) {
                                Paint p = new Paint(1);
                                p.setStyle(Paint.Style.STROKE);
                                strokePaint = p;
                            }
                            Paint p = strokePaint;
                            Paint.Join join = fullPath.strokeJoin;
                            // Join and cap change only when they are set; otherwise the shared
                            // stroke Paint keeps the values from the last path that set them.
                            if (join != null) p.setStrokeJoin(join);

                            Paint.Cap cap = fullPath.strokeCap;
                            if (cap != null) p.setStrokeCap(cap);

                            p.setStrokeMiter(fullPath.strokeMiter);
                            Shader s = (Shader) strokeColor.value;
                            if (s != null) {
                                s.setLocalMatrix(scaleMatrix);
                                p.setShader(s);
                                p.setAlpha(Math.round(fullPath.strokeAlpha * 255.0F));
                            } else {
                                p.setShader(null);
                                p.setAlpha(255);
                                argb = strokeColor.color;
                                float alpha = fullPath.strokeAlpha;
                                PorterDuff.Mode mode = VectorConstants.TINT_MODE;
                                int color = (int)(((float) Color.alpha(argb) * alpha)) << 24;
                                p.setColor((argb & 0x00FFFFFF) | color);
                            }
                            p.setColorFilter(null);
                            // Stroke width is given in viewport units: width 1 with minScale 2 and
                            // strokeScale 2 becomes 4 pixels.
                            p.setStrokeWidth(fullPath.strokeWidth * (minScale * strokeScale));
                            canvas.drawPath(innerBuffer, p);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }

    public float getAlpha() {
        // Example: 255 gives 1.0 and 128 gives about 0.502.
        return getRootAlpha() / 255.0F;
    }

    public int getRootAlpha() {
        return rootAlpha;
    }

    public void setAlpha(float alpha) {
        // The cast truncates and nothing is clamped: 0.5 gives 127, and values above 1 give more
        // than 255.
        setRootAlpha((int)(alpha * 255.0F));
    }

    public void setRootAlpha(int value) {
        this.rootAlpha = value;
    }
}
