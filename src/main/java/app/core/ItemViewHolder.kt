/*
 * Base list row that holds a binding and its item, which subclasses draw in bind().
 */
package app.core

import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(@JvmField val binding: BindingRoot) :
    RecyclerView.ViewHolder(binding.root) {

    lateinit var item: ListeningModel

    abstract fun bind()
}
