/*
 * Sets the spacing around each item in a RecyclerView of exercise content, and the style given at
 * construction picks one of seven spacing rules. For each child, the decoration finds the adapter
 * position, using the old position while the item is changing. It then reads the view type and
 * compares it with the hashCode of a model class's simple name. Only view types that match the
 * current style get offsets, and every other child keeps the zero offsets from the base
 * ItemDecoration. Most styles add extra space above the first position or below the last, so the
 * list has padding at both ends.
 */
package app.core

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.engbright.R

/**
 * style picks the branch in getItemOffsets. Styles 0, 1, 3 and 4 cast the parent's adapter to
 * ExerciseAdapter, so any other adapter makes the cast throw ClassCastException. Any style outside
 * 0 to 5 uses the task and banner rule.
 */
class AnswerSpacingDecoration(val style: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base implementation sets outRect to zero, so every early return leaves the item with
        // no spacing.
        super.getItemOffsets(outRect, view, parent, state)
        val holder = parent.getChildViewHolder(view)
        // The safe call gives null if no holder comes back, and styles 0, 1, 3 and 4 then return
        // with no offsets.
        var adapterPosition = holder?.bindingAdapterPosition
        if (adapterPosition == -1) {
            // Fall back to the holder's old position
            val oldHolder = parent.getChildViewHolder(view)
            adapterPosition = oldHolder?.oldPosition
            // If the old position is also -1, the item can't be placed, so it gets no offsets.
            if (adapterPosition == -1) {
                return
            }
        }
        val typeHolder = parent.getChildViewHolder(view)
        // View types are compared with simpleName.hashCode(), so the adapter must use the same
        // hash for each model class, or no branch matches.
        val viewType = typeHolder?.itemViewType
        // These are defaults that the branches overwrite before use. In the fallback branch, de4
        // stays defaultMarginOne for the banner's top, and de5 gives the side margins.
        var de = R.dimen.defaultMarginTriple

        var de2 = R.dimen.defaultMarginOneAndHalf

        var de3 = R.dimen.defaultMarginZero

        var de4 = R.dimen.defaultMarginOne

        val de5 = R.dimen.defaultMarginDouble


        val style = this.style
        var i = 0
        when (style) {
            0 -> {
                // Style 0 spaces only label rows: triple side margins and a top gap that depends
                // on the label's id.
                val items = (parent.getAdapter() as ExerciseAdapter).items
                if (adapterPosition == null) {
                    return
                }
                if (viewType == LabelModel::class.simpleName.hashCode()) {
                    outRect.left = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginTriple)
                    outRect.right = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginTriple)
                    // The cast assumes that every item whose view type matches LabelModel is a
                    // LabelModel at the same index in items.
                    val labelId = (items[adapterPosition] as LabelModel).id
                    // An unknown id leaves i at 0, so that label gets no top gap. For example, a
                    // label with id correction_label_id gets defaultMarginDouble above it.
                    if (labelId == "correct_answer_label_id") {
                        i = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginTriple)
                    } else if (labelId == "correct_answer_text_id") {
                        i = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginOne)
                    } else if (labelId == "correction_label_id") {
                        i = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginDouble)
                    } else if (labelId == "correction_answer_text_id") {
                        i = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginOne)
                    }
                    outRect.top = i
                    val resources = parent.getResources()
                    // Only the last item keeps the triple bottom margin and all others get zero,
                    // so the space between labels comes only from their top offsets.
                    if (adapterPosition != items.lastIndex) {
                        de = R.dimen.defaultMarginZero
                    }
                    outRect.bottom = resources.getDimensionPixelOffset(de)
                    return
                }
                return
            }
            1 -> {
                val items2 = (parent.getAdapter() as ExerciseAdapter).items
                if (adapterPosition == null) {
                    return
                }
                if (viewType == LabelModel::class.simpleName.hashCode()) {
                    outRect.left = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginDouble)
                    outRect.right = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginDouble)
                    // Style 1 uses double side margins. The first label gets
                    // defaultMarginDoubleAndHalf above it, and an additional_tasks label gets a
                    // triple margin. Any other label gets 13.5 times the display density, for
                    // example 13.5 × 2.0 = 27.0 at density 2.0, passed to PixelUtils.round.
                    if (adapterPosition == 0) {
                        i = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginDoubleAndHalf)
                    } else if ((items2[adapterPosition] as LabelModel).id == "additional_tasks") {
                        i = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginTriple)
                    } else {
                        i = PixelUtils.round(13.5f * (ScreenMetrics.displayMetrics.value as DisplayMetrics).density)
                    }
                    outRect.top = i
                    val resources2 = parent.getResources()
                    // The last item gets defaultMarginDoubleAndHalf below it, and earlier items
                    // get nothing.
                    if (adapterPosition != items2.lastIndex) {
                        de3 = R.dimen.defaultMarginZero
                    } else {
                        de3 = R.dimen.defaultMarginDoubleAndHalf
                    }
                    outRect.bottom = resources2.getDimensionPixelOffset(de3)
                    return
                }
                return
            }
            2 -> {
                // Style 2 uses neither the position nor items. Answer rows and correction-answer
                // rows get the same double side margins and single top margin, and other types get
                // nothing.
                if (viewType == AnswerModel::class.simpleName.hashCode()) {
                    outRect.left = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginDouble)
                    outRect.right = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginDouble)
                    outRect.top = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginOne)
                    return
                } else if (viewType == CorrectionAnswerModel::class.simpleName.hashCode()) {
                    outRect.left = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginDouble)
                    outRect.right = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginDouble)
                    outRect.top = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginOne)
                    return
                } else {
                    return
                }
            }
            3 -> {
                val items3 = (parent.getAdapter() as ExerciseAdapter).items
                if (adapterPosition == null) {
                    return
                }
                if (viewType == LabelModel::class.simpleName.hashCode()) {
                    outRect.left = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginTriple)
                    outRect.right = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginTriple)
                    // Style 3 follows style 1 but with triple side margins. An ordinary label gets
                    // a one-and-a-half top margin, and the last item gets defaultMarginFourth
                    // below it.
                    if (adapterPosition == 0) {
                        i = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginTriple)
                    } else if ((items3[adapterPosition] as LabelModel).id == "additional_tasks") {
                        i = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginTriple)
                    } else {
                        i = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginOneAndHalf)
                    }
                    outRect.top = i
                    val resources3 = parent.getResources()
                    if (adapterPosition != items3.lastIndex) {
                        de3 = R.dimen.defaultMarginZero
                    } else {
                        de3 = R.dimen.defaultMarginFourth
                    }
                    outRect.bottom = resources3.getDimensionPixelOffset(de3)
                    return
                }
                return
            }
            4 -> {
                val adapter4 = parent.getAdapter() as ExerciseAdapter
                if (adapterPosition == null) {
                    return
                }
                // Style 4 applies to every view type. Each item gets a single top margin and
                // double side margins, except StringBooleanPair rows, which get no side margins.
                outRect.top = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginOne)
                if (viewType == StringBooleanPair::class.simpleName.hashCode()) {
                    i = 0
                } else {
                    i = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginDouble)
                }
                outRect.left = i
                if (viewType == StringBooleanPair::class.simpleName.hashCode()) {
                    i = 0
                } else {
                    i = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginDouble)
                }
                outRect.right = i
                // Only the last entry of items gets a double bottom margin. When items is empty,
                // size - 1 is -1, which no resolved position equals.
                if (adapterPosition == adapter4.items.size - 1) {
                    i = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginDouble)
                } else {
                    i = 0
                }
                outRect.bottom = i
                return
            }
            5 -> {
                // Style 5 gives the first hint item a double margin on its starting side and later
                // items a single one. Only the last item gets a double margin on its ending side,
                // and every hint gets one-and-a-half above and below.
                if (viewType == HintModel::class.simpleName.hashCode()) {
                    val context: Context = parent.getContext()
                    // In right-to-left layouts the starting side is the right edge, so left and
                    // right swap roles compared with the branch below.
                    if (ContextUtils.isRtl(context)) {
                        if (adapterPosition != 0) {
                            de2 = R.dimen.defaultMarginOne
                        } else {
                            de2 = R.dimen.defaultMarginDouble
                        }
                        outRect.right = parent.getResources().getDimensionPixelOffset(de2)

                        val resources4 = parent.getResources()
                        val adapter5 = parent.getAdapter()
                        // itemCount falls back to 0 when there is no adapter, which makes the last
                        // index -1, so no item gets the end margin.
                        if (adapterPosition != (adapter5?.itemCount ?: 0) - 1) {
                            de3 = R.dimen.defaultMarginZero
                        } else {
                            de3 = R.dimen.defaultMarginDouble
                        }
                        outRect.left = resources4.getDimensionPixelOffset(de3)
                    } else {
                        if (adapterPosition != 0) {
                            de4 = R.dimen.defaultMarginOne
                        } else {
                            de4 = R.dimen.defaultMarginDouble
                        }
                        outRect.left = parent.getResources().getDimensionPixelOffset(de4)

                        val resources5 = parent.getResources()
                        val adapter6 = parent.getAdapter()
                        if (adapterPosition != (adapter6?.itemCount ?: 0) - 1) {
                            de3 = R.dimen.defaultMarginZero
                        } else {
                            de3 = R.dimen.defaultMarginDouble
                        }
                        outRect.right = resources5.getDimensionPixelOffset(de3)
                    }
                    outRect.top = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginOneAndHalf)
                    outRect.bottom = parent.getResources().getDimensionPixelOffset(R.dimen.defaultMarginOneAndHalf)
                    return
                }
                return
            }
            else -> {
                // Any other style: task rows get a single top margin at position 0 and
                // one-and-a-half elsewhere, double side margins, and defaultMarginFifth only below
                // the last adapter item.
                if (viewType == TaskModel::class.simpleName.hashCode()) {
                    if (adapterPosition == 0) {
                        de4 = R.dimen.defaultMarginOne
                    } else {
                        de4 = R.dimen.defaultMarginOneAndHalf
                    }
                    outRect.top = parent.getResources().getDimensionPixelOffset(de4)

                    outRect.left = parent.getResources().getDimensionPixelOffset(de5)

                    outRect.right = parent.getResources().getDimensionPixelOffset(de5)

                    val resources6 = parent.getResources()
                    val adapter7 = parent.getAdapter()
                    if (adapterPosition != (adapter7?.itemCount ?: 0) - 1) {
                        de3 = R.dimen.defaultMarginZero
                    } else {
                        de3 = R.dimen.defaultMarginFifth
                    }
                    outRect.bottom = resources6.getDimensionPixelOffset(de3)
                    return
                } else if (viewType == UpsaleBannerUiModel::class.simpleName.hashCode()) {
                    outRect.top = parent.getResources().getDimensionPixelOffset(de4)
                    outRect.left = parent.getResources().getDimensionPixelOffset(de5)
                    outRect.right = parent.getResources().getDimensionPixelOffset(de5)
                    return
                } else {
                    return
                }
            }
        }
    }
}
