/*
 * Makes a factory of solid fill paints for the tick progress bar: kind 0 takes the segment color,
 * any other kind takes the tick color.
 */
package app.core

import android.graphics.Paint
import com.daldano.common.ui.segmented_progress_bar.TickSegmentedProgressBar

fun TickSegmentedProgressBar.tickPaintProvider(paintKind: Int): () -> Paint {
    // Each call of the returned lambda builds a new Paint and reads the model's color at that
    // moment.
    return {
        when (paintKind) {
            0 -> {
                Paint().apply {
                    color = model.segmentColor
                    style = Paint.Style.FILL
                }
            }

            else -> {
                Paint().apply {
                    color = model.tickColor
                    style = Paint.Style.FILL
                }
            }
        }
    }
}
