/*
 * Holds only data that the bar sets and reads. The listener is the single callback of a fun
 * interface, so a lambda can serve as one. Progress starts at 0.
 */
package app.core

import java.util.Queue

/** One segment of a segmented progress bar, [count] ticks long. */
data class ProgressSegment(val count: Int)

/** Told the progress within the current segment and that segment's length. */
fun interface ProgressListener {
    fun onProgressChanged(progress: Int, max: Int)
}

/**
 * The state of a TickSegmentedProgressBar: the current [segment], the [progress] within it, the
 * [segments] still to come, and the [listener] told of each change.
 */
class SegmentedProgressHelper {
    /**
     * All three lateinit properties throw UninitializedPropertyAccessException if read before they
     * are assigned.
     */
    lateinit var segments: Queue<ProgressSegment>
    lateinit var segment: ProgressSegment
    var progress = 0
    lateinit var listener: ProgressListener
}
