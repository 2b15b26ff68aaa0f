package app.core

abstract class ItemViewHolder(val binding: BindingRoot) :
    ListViewHolder(binding.root) {

    /**
     * Must be assigned before bind() reads it, otherwise access throws.
     */
    lateinit var item: ListeningModel

    abstract fun bind()
}
