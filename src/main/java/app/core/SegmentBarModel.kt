/*
 * Groups a list of ProgressSegment values with colour, gap-width and corner-radius integers.
 */
package app.core

data class SegmentBarModel(
    val segments: List<ProgressSegment>,
    val segmentColor: Int,
    val tickColor: Int,
    val segmentGapWidth: Int,
    val cornerRadius: Int
)
