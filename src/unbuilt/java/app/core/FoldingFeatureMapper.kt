/*
 * Converts window-extension folding features into app FoldingInfo values, returning null for any
 * feature it cannot use. A feature is kept only if its type and state are known and its bounds
 * span the window's full width or height without covering the whole window. Window bounds come
 * from an API 30 helper or, on older versions, from a hidden Configuration field read by
 * reflection, with a computed fallback. mapWindowLayoutInfo applies this to every display feature
 * of a layout update.
 */
package app.core

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.util.Log
import androidx.window.extensions.layout.FoldingFeature
import androidx.window.extensions.layout.WindowLayoutInfo
import java.lang.reflect.InvocationTargetException

fun mapFoldingFeature(
    activity: Activity,
    oemFeature: FoldingFeature,
): FoldingInfo? {
    // TYPE_FOLD maps to VERTICAL and TYPE_HINGE to HORIZONTAL; any other type or state drops the
    // feature.
    val orientation = when (oemFeature.type) {
        FoldingFeature.TYPE_FOLD -> FoldOrientation.VERTICAL
        FoldingFeature.TYPE_HINGE -> FoldOrientation.HORIZONTAL
        else -> return null
    }
    val state = when (oemFeature.state) {
        FoldingFeature.STATE_FLAT -> FoldState.FLAT
        FoldingFeature.STATE_HALF_OPENED -> FoldState.HALF_OPENED
        else -> return null
    }
    val bounds = oemFeature.bounds
    val featureBounds = Rect(
        bounds.left, bounds.top,
        bounds.right, bounds.bottom
    )
    val windowRect = windowBoundsRect(activity)
    val windowBounds = Rect(
        windowRect.left, windowRect.top,
        windowRect.right, windowRect.bottom
    )
    // Zero-size bounds are rejected before the span check.
    if (featureBounds.height() == 0 && featureBounds.width() == 0) return null
    // A feature must span the full width or height of the window, without covering the whole window
    val isValidFeature = (featureBounds.width() == windowBounds.width() ||
            featureBounds.height() == windowBounds.height()) &&
            (featureBounds.width() >= windowBounds.width() || featureBounds.height() >= windowBounds.height()) &&
            (featureBounds.width() != windowBounds.width() || featureBounds.height() != windowBounds.height())
    // Example: in a 1000x2000 window, a 1000x20 feature matches the width and is not the full
    // window, so it passes; a 500x20 one fails.
    if (!isValidFeature) return null
    // Built from the raw oemFeature bounds rather than the featureBounds copy.
    return FoldingInfo(bounds = WindowBounds(rect = oemFeature.bounds), orientation, state)
}

private fun windowBoundsRect(activity: Activity): Rect {
    // On API 30 and later no reflection is needed.
    if (Build.VERSION.SDK_INT >= 30) {
        return WindowBoundsApi30.currentWindowBounds(activity)
    }
    val configuration = activity.resources.configuration
    // Before API 30 the window bounds are read from the hidden windowConfiguration field
    return try {
        val windowConfigField = Configuration::class.java.getDeclaredField("windowConfiguration")
        windowConfigField.isAccessible = true
        val windowConfig = windowConfigField.get(configuration)
        val windowConfigBounds = windowConfig.javaClass.getDeclaredMethod("getBounds").invoke(windowConfig) as Rect
        Rect(windowConfigBounds)
    } catch (e: NoSuchFieldException) {
        Log.w("qc2", e)
        WindowBoundsCalculator.computeFallbackBounds(activity)
    } catch (e: NoSuchMethodException) {
        Log.w("qc2", e)
        WindowBoundsCalculator.computeFallbackBounds(activity)
    } catch (e: IllegalAccessException) {
        Log.w("qc2", e)
        WindowBoundsCalculator.computeFallbackBounds(activity)
    } catch (e: InvocationTargetException) {
        Log.w("qc2", e)
        WindowBoundsCalculator.computeFallbackBounds(activity)
    }
}

fun mapWindowLayoutInfo(
    activity: Activity,
    original: WindowLayoutInfo,
): WindowLayoutState {
    // Non-folding features and rejected folds are both dropped, so folds can be empty.
    val mapped = original.displayFeatures.mapNotNull { f ->
        if (f is FoldingFeature) mapFoldingFeature(activity, f) else null
    }
    return WindowLayoutState(folds = mapped)
}
