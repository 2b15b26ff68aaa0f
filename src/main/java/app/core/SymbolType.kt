/*
 * Declares the key kinds and the one-method listener a keyboard view notifies with the tapped
 * kind.
 */
package app.core

/** A keyboard key: a letter (NO), or the shift, delete or space key. */
enum class SymbolType { SHIFT, DELETE, SPACE, NO }

/** Told of a special key's tap (KeyboardView). */
interface OnKeyboardSymbolClickListener {
    fun handleSymbolClick(symbolType: SymbolType)
}
