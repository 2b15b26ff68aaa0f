/*
 * Shows the AI dialogs tab's category chips through a small RecyclerView adapter base.
 * ItemListAdapter owns the current item list and makes every row's view through the factory it is
 * given. It passes each row's item to a subclass's bind. AiDialogsChipsAdapter builds ChipViews
 * and reports a chip's key through its callback.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldano.common.ui.chip.ChipView

/** A category chip of the AI dialogs tab. */
data class ChipItem(val key: String, val isSelected: Boolean, val model: ChipModel)

/** A dialog card of the AI dialogs tab (DialogItemBinder's TYPE_SINGLE_VIEW). */
data class AiDialogItem(val id: String, val model: LevelModel) : ListeningModel

/** A list whose items are replaced as a whole; each item gets the view [create] makes. */
abstract class ItemListAdapter<T, V : View>(private val create: (ViewGroup) -> V) :
    RecyclerView.Adapter<ItemListAdapter.Holder<V>>() {

    /**
     * Keeps the row's view typed as V, so bind receives it without a cast.
     */
    class Holder<V : View>(val view: V) : RecyclerView.ViewHolder(view)

    var currentList: List<T> = emptyList()
        private set

    /**
     * Replaces the whole list and rebinds every row without diffing; an empty list removes all
     * rows.
     */
    fun submitList(items: List<T>) {
        currentList = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(create(parent))

    override fun onBindViewHolder(holder: Holder<V>, position: Int) = bind(holder.view, currentList[position])

    abstract fun bind(view: V, item: T)
}

/** The category chips; a tap on an unchecked chip chooses its category. */
class AiDialogsChipsAdapter(private val onChipClick: (String) -> Unit) :
    ItemListAdapter<ChipItem, ChipView>({ ChipView(it.context, null) }) {

    override fun bind(view: ChipView, item: ChipItem) {
        view.setView(item.model)
        // The old listener is cleared first, so setting a recycled chip's checked state here
        // cannot call onChipClick with a previous item's key.
        view.onCheckedListener = null
        view.checked = item.isSelected
        // Attached after the state is set, so only later changes report this item's key.
        view.onCheckedListener = { onChipClick(item.key) }
    }
}
