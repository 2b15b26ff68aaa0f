/*
 * A constrained keyboard lets the user type only the characters of a target text, each no more
 * times than it occurs there. setTextToInput stores the lowercased target and per-character
 * counts. refreshKeys then walks the KeyboardSymbol children and enables a key, with this view as
 * its click callback, only while some of its character remain. Clicks arrive through onLetterClick
 * or onSpecialSymbolClick, which edit typedChars, notify the listener and refresh the keys again.
 * binding is lateinit and is assigned inside the callback passed to hk(context).a, so methods that
 * touch it rely on that callback having run.
 */
package com.daldano.presentation.trainings.common.viewpager.items.constructor.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.daldano.presentation.trainings.common.viewpager.items.constructor.keyboard.KeyboardSymbol.SymbolClickCallback
import com.daldano.presentation.trainings.common.viewpager.items.constructor.keyboard.KeyboardSymbol.SymbolType
import com.engbright.R
import java.util.Locale
import x.Logger
import x.ViewLetterKeyboardBinding
import x.hk

class KeyboardView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    SymbolClickCallback {

    private lateinit var binding: ViewLetterKeyboardBinding
    /**
     * Holds characters in typing order, with the case they had when clicked, while the count
     * checks compare them lowercased.
     */
    private val typedChars = ArrayList<Char>()
    /**
     * Mirrors the case that toggleShift last flipped on every key, so it must change only together
     * with that flip.
     */
    private var shiftActive = false
    private var targetText: String = ""
    /**
     * Counts each character of the lowercased target; for example "Hello!" gives h=1, e=1, l=2,
     * o=1 and !=1.
     */
    private var letterCounts = mapOf<Char, Int>()
    private val specialKeys: ArrayList<KeyboardSymbol> = arrayListOf()

    private var textListener: KeyboardTextListener? = null

    init {
        hk(context).a(R.layout.widget_keyboard, this) { view, _, _ ->
            binding = ViewLetterKeyboardBinding.bind(view)
            addView(view)
            specialKeys.addAll(
                listOf(binding.firstSpecialKey, binding.secondSpecialKey, binding.thirdSpecialKey)
            )
            // Posted so the keys' x positions and widths are read after layout rather than before
            // measurement.
            binding.root.post {
                // Give the row side margins equal to the gap between the special keys
                val gap = binding.firstSpecialKey.x - binding.thirdSpecialKey.x - binding.thirdSpecialKey.width
                val params = binding.spacedRow.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(gap.toInt(), 0, gap.toInt(), 0)
            }
        }
    }

    interface KeyboardTextListener {
        fun onTextChanged(text: String)
        fun onTextCompleted(text: String)
    }

    fun setOnKeyboardTextChangedListener(listener: KeyboardTextListener?) {
        this.textListener = listener
    }

    fun setTextToInput(text: String) {
        typedChars.clear()
        // The counts use the lowercased target and the keys compare lowercased characters, so
        // either case typed on a key counts toward the same letter.
        targetText = text.lowercase(Locale.ROOT)
        letterCounts = targetText.groupingBy { it }.eachCount()

        // toggleShift flips every key's case, so calling it once here returns the keys to their
        // unshifted case for the new text.
        if (shiftActive) {
            binding.row3.setShiftPressed(false)
            toggleShift()
        }
        refreshKeys()
    }

    private fun refreshKeys() {
        for (view in binding.root.children) {
            if (view is KeyboardSymbol) {
                val canAdd = if (view.isLetterSymbol()) {
                    val letter = view.letter
                    // With target "hello!" and one "l" typed, the l key shows 1 and stays enabled;
                    // after the second, it shows 0 and becomes disabled.
                    val totalCount = letter?.let { letterCounts[it.lowercaseChar()] } ?: 0
                    val alreadyTyped = typedChars.count { it.lowercaseChar() == letter?.lowercaseChar() }
                    val remaining = totalCount - alreadyTyped
                    view.setKeyCount(remaining)
                    remaining > 0
                } else {
                    when (view.symbol) {
                        // Shift stays available only until the typed length reaches the target
                        // length.
                        SymbolType.SHIFT -> !isTextComplete()
                        SymbolType.SPACE -> {
                            val spaceChar = ' '
                            val totalCount = letterCounts[spaceChar] ?: 0
                            val alreadyTyped = typedChars.count { it.lowercaseChar() == spaceChar }
                            val remaining = totalCount - alreadyTyped
                            view.setKeyCount(remaining)
                            remaining > 0
                        }
                        // Delete needs something to remove and locks once the text is complete, so
                        // a finished answer can't be edited.
                        SymbolType.DELETE -> typedChars.isNotEmpty() && !isTextComplete()
                        else -> false
                    }
                }
                // A disabled key also loses its callback, so it can't add characters beyond the
                // target's count.
                view.isEnabled = canAdd
                if (canAdd) {
                    view.setOnKeyboardSymbolClickListener(this)
                } else {
                    view.setOnKeyboardSymbolClickListener(null)
                }
            }
        }
        updateKeyStates()
    }

    // Shows the target text's non-letter characters (at most three) on the special keys
    private fun updateKeyStates() {
        // Gives one entry per matching occurrence, in order of appearance, so a repeated
        // punctuation mark yields repeated entries.
        val validChars = Regex("[^a-zA-Z ]").findAll(targetText)
            .toList()
            .map { it.value.singleOrNull() }
            .filterNotNull()

        // Hiding every special key first keeps keys from an earlier target from staying visible.
        specialKeys.forEach { it.visibility = View.INVISIBLE }

        // With more than three entries no special key is shown, which also keeps the index within
        // the three keys.
        validChars.forEachIndexed { index, char ->
            if (validChars.size <= 3) {
                val key = specialKeys[index].apply {
                    visibility = View.VISIBLE
                    setSymbolContent(char, SymbolType.NO)
                }

                val totalCount = letterCounts[char.lowercaseChar()] ?: 0
                val alreadyTyped = typedChars.count { it.lowercaseChar() == char.lowercaseChar() }
                val remaining = totalCount - alreadyTyped
                val canAdd = remaining > 0

                key.isEnabled = canAdd
                key.setKeyCount(remaining)

                if (canAdd) {
                    key.setOnKeyboardSymbolClickListener(this)
                } else {
                    key.setOnKeyboardSymbolClickListener(null)
                }
            }
        }
    }

    /**
     * Refreshes afterwards even for shift, whose toggle changes the case shown on the keys.
     */
    override fun onSpecialSymbolClick(specialSymbol: SymbolType) {
        Logger.log("[KeyboardView] onSpecialSymbolClick: $specialSymbol")
        when (specialSymbol) {
            SymbolType.SHIFT -> toggleShift()
            SymbolType.DELETE -> {
                deleteLastChar()
                notifyTextChanged()
            }
            SymbolType.SPACE -> {
                addSpace()
                notifyTextChanged()
            }
            else -> {}
        }
        refreshKeys()
    }

    override fun onLetterClick(letter: Char) {
        Logger.log("[KeyboardView] onLetterKeyClick: $letter")
        // The letter is stored in the case the key showed, which may be uppercase while shift is
        // active.
        typedChars.add(letter)
        notifyTextChanged()
        refreshKeys()
    }

    private fun deleteLastChar() {
        if (typedChars.isNotEmpty()) {
            typedChars.removeLast()
        }
    }

    private fun toggleShift() {
        for (view in binding.root.children) {
            if (view is KeyboardSymbol) {
                view.toggleLetterCase()
            }
        }
        shiftActive = !shiftActive
    }

    private fun addSpace() {
        typedChars.add(' ')
    }

    private fun notifyTextChanged() {
        // The listener gets the text in typed case; onTextCompleted fires only when the length
        // matches, e.g. after the sixth character for "hello!".
        val currentText = typedChars.joinToString("")
        Logger.log("[KeyboardView] onTextChanged: $currentText")
        textListener?.onTextChanged(currentText)
        refreshKeys()
        if (isTextComplete()) {
            textListener?.onTextCompleted(currentText)
        }
    }

    private fun isTextComplete(): Boolean {
        // Only the lengths are compared, so the order of the typed characters doesn't affect
        // completion.
        return targetText.length == typedChars.size
    }

    companion object
}
