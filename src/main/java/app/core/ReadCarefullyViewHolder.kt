/*
 * Exposes the binding and, for direct field access from Java, the binding's own row list, taken
 * once when the holder is built.
 */
package app.core

/** The words card in front of a training's tasks (ExerciseAdapter binds its rows). */
class ReadCarefullyViewHolder(@JvmField val binding: ReadCarefullyBinding) : ViewHolderBase(binding.root) {
    @JvmField
    val rows = binding.rows
}
