/*
 * Shows the select-level list as a ListAdapter with DiffUtil. Rows carry a stable id, their text,
 * an optional level and a selected flag. A tap on a row with a level reports it to the actions.
 * The title row has a null level, so tapping it does nothing.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.daldano.data.deprecated.LanguageLevel
import com.engbright.R

/** What a tap on a level row does. */
interface LevelActions {
    fun onLevelClick(level: LanguageLevel)
}

/** A row of the level list: the [level] (null for the title row), its [text] and whether it is the chosen one. */
data class LevelItem(val id: String, val text: String, val level: LanguageLevel?, val selected: Boolean)

/** The list of the select-level page: a title row, then one row per level; a tap on a level row goes to [userActions]. */
class LevelAdapter(
    private val userActions: LevelActions,
    private val bookmarksProvider: () -> List<Any>,
) : ListAdapter<LevelItem, LevelAdapter.Holder>(Diff) {

    /**
     * The row layout's root must be a TextView, or the cast in creation throws.
     */
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_level, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.text
        /**
         * The selected flag drives the TextView's selected drawable state.
         */
        holder.text.isSelected = item.selected
        /**
         * The item is captured at bind time, so the tap reports the level shown in that bind.
         */
        holder.text.setOnClickListener { item.level?.let(userActions::onLevelClick) }
    }

    private object Diff : DiffUtil.ItemCallback<LevelItem>() {
        /**
         * Rows keep their identity through the id, so a changed selection is an update of the same
         * row, not a replacement.
         */
        override fun areItemsTheSame(oldItem: LevelItem, newItem: LevelItem) = oldItem.id == newItem.id
        /**
         * Data class equality compares all four fields, so a flip of selected alone makes the row
         * rebind.
         */
        override fun areContentsTheSame(oldItem: LevelItem, newItem: LevelItem) = oldItem == newItem
    }
}
