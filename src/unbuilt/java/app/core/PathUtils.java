/*
 * Static helpers for trimming paths, closing streams, reading display density and resizing
 * bitmaps. trimPath takes its PathMeasure and scratch Paths from the IndexedThreadLocal fields, so
 * calls on different threads don't share those objects.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

public abstract class PathUtils {
    /**
     * Half the square root of two, about 0.7071.
     */
    public static final float HALF_SQRT2 = ((float) Math.sqrt(2.0d)) / 2.0f;

    public static final Matrix sMatrix = new Matrix();
    public static final IndexedThreadLocal sPathMeasure = new IndexedThreadLocal(1);
    public static final IndexedThreadLocal sPathTemp1 = new IndexedThreadLocal(2);
    public static final IndexedThreadLocal sPathTemp2 = new IndexedThreadLocal(3);
    public static final IndexedThreadLocal sPathPool = new IndexedThreadLocal(4);
    public static void trimPath(Path trimPath, float start, float end, float offset) {
        PathMeasure pathMeasure = (PathMeasure) sPathMeasure.get();
        Path trimmedTempPath = (Path) sPathTemp1.get();
        Path extraTempPath = (Path) sPathTemp2.get();
        pathMeasure.setPath(trimPath, false);
        float len = pathMeasure.getLength();
        // For example, start 0 and end 1 differ by exactly 1, so the third test returns early and
        // the whole path stays as it is.
        if ((start == 1.0f && end == 0.0f)
                || len < 1.0f
                || Math.abs(end - start - 1.0f) < 0.01d) {
            // Nothing to trim; the path is left unchanged.
            return;
        }
        // Fractions become distances along the path. For example, with length 100, start 0.5, end
        // 0.9 and offset 0.3, newStart becomes 80 and newEnd 120.
        start = start * len;
        end = end * len;
        float newStart = Math.min(start, end);
        float newEnd = Math.max(start, end);
        float offsetLen = offset * len;
        newStart += offsetLen;
        newEnd += offsetLen;
        // If the trim path has rotated around the path, we need to shift it back.
        if (newStart >= len && newEnd >= len) {
            newStart = PathGeometry.floorMod(newStart, len);
            newEnd = PathGeometry.floorMod(newEnd, len);
        }
        if (newStart < 0) {
            newStart = PathGeometry.floorMod(newStart, len);
        }
        if (newEnd < 0) {
            newEnd = PathGeometry.floorMod(newEnd, len);
        }
        // If the start and end are equals, return an empty path.
        if (newStart == newEnd) {
            trimPath.reset();
            return;
        }
        // This is reached when a wrap leaves start past end. Start is moved below zero, so the
        // else-if branch below fetches the tail from len + newStart to len.
        if (newStart >= newEnd) {
            newStart -= len;
        }
        trimmedTempPath.reset();
        // PathMeasure clamps the range to 0..len, so the 80..120 case takes 80..100 here.
        pathMeasure.getSegment(newStart, newEnd, trimmedTempPath, true);

        // In the 80..120 case this adds 0..20, so the result covers 80..100 and 0..20.
        if (newEnd > len) {
            extraTempPath.reset();
            pathMeasure.getSegment(0, newEnd % len, extraTempPath, true);
            trimmedTempPath.addPath(extraTempPath);
        } else if (newStart < 0) {
            extraTempPath.reset();
            pathMeasure.getSegment(len + newStart, len, extraTempPath, true);
            trimmedTempPath.addPath(extraTempPath);
        }
        trimPath.set(trimmedTempPath);
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            // A null argument throws NullPointerException here, and it is rethrown like any other
            // runtime exception; only checked exceptions are ignored.
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {}
    }

    public static float getDisplayDensity() {
        // Reads the system resources, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics().density;
    }
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // When the size differs, the input bitmap is recycled and must not be used again; at the
        // same size it is returned untouched.
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            bitmap.recycle();
            return scaledBitmap;
        }
        return bitmap;
    }
}
