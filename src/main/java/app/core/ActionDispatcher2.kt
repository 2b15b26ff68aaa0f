package app.core

import com.daldano.common.ui.segmented_progress_bar.TickSegmentedProgressBar

/**
 * Shared callback object; [kind] selects the behaviour and [target] holds the object it works on.
 * Here is its progress-bar part (a TickSegmentedProgressBar's helper listener); the merged class's
 * other members wait in ActionDispatcher2.screens.kt.
 */
class ActionDispatcher2(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ProgressListener {

    override fun onProgressChanged(progress: Int, max: Int) {
        val segmentedProgressBar = target as TickSegmentedProgressBar
        // The multiplication happens before the integer division to keep precision. For example,
        // segment width 40, progress 3 and max 4 give 30. Max must be non-zero or the division
        // throws.
        segmentedProgressBar.extraWidth = segmentedProgressBar.getSegmentWidth() * progress / max
        // A full segment resets the partial width and advances to the next whole segment, so the
        // extra width never doubles up with the filled one.
        if (max == progress) {
            segmentedProgressBar.extraWidth = 0
            segmentedProgressBar.progress = segmentedProgressBar.progress + 1
        }
        segmentedProgressBar.invalidate()
    }
}
