package app.core

/** A word card of the word pager; it keeps the item it shows. */
class WordDetailsViewHolder(@JvmField val binding: WordDetailsBinding) : ViewHolderBase(binding.rootView)
