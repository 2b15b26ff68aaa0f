/*
 * Provides an on-screen keyboard whose keys allow only the characters of a target text, each as
 * many times as it occurs. setTextToInput sets the target and its character counts. Key clicks
 * edit typedChars, pushText sends the typed string to the current page fragment, and updateKeys
 * recomputes each key's remaining count, enabled state and click listener. The layout is inflated
 * asynchronously and binding is assigned only in the callback, so updateKeys, toggleCase and
 * setTextToInput must not run before inflation completes.
 */
package com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.core.AppLogger2
import app.core.KeyboardBinding
import app.core.OnKeyboardSymbolClickListener
import app.core.OnKeyboardTextChangedListener
import app.core.SymbolType
import com.daldano.presentation.trainings.NewBaseTrainingFragment
import com.engbright.R

class KeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs),
    OnKeyboardSymbolClickListener {

    private var uppercase = false
    private var textListener: OnKeyboardTextChangedListener? = null
    val typedChars = mutableListOf<Char>()
    private var targetText: String = ""
    private val badges = ArrayList<KeyboardSymbol>()
    /**
     * Keyed by the lowercase characters of the target, including spaces and punctuation.
     */
    private var letterCounts = mapOf<Char, Int>()
    private lateinit var binding: KeyboardBinding

    init {
        AsyncLayoutInflater(context).inflate(
            R.layout.widget_keyboard,
            this,
        ) { view, _, _ ->
            binding = KeyboardBinding.bind(view)
            addView(view)
            // These three keys show target characters outside a to z and space.
            badges.addAll(listOf(binding.firstSymbol, binding.secondSymbol, binding.thirdSymbol))
            updateKeys()
        }
    }

    private fun toggleCase() {
        for (view in binding.rootView.children) {
            if (view is KeyboardSymbol && view.symbol == SymbolType.NO) {
                // Case is judged per key: 'a' differs from 'A', so it becomes 'A'; a character
                // without case equals its uppercase form and is unchanged.
                val uppercase = view.letter == view.letter?.uppercaseChar()
                view.letter = if (uppercase) {
                    view.letter?.lowercaseChar()
                } else {
                    view.letter?.uppercaseChar()
                }
                view.binding.label.text = view.letter.toString()
            }
        }
        uppercase = !uppercase
    }

    override fun handleSymbolClick(symbolType: SymbolType) {
        when (symbolType) {
            // Letter keys add nothing in this branch.
            SymbolType.NO -> {
            }
            SymbolType.SHIFT -> toggleCase()
            SymbolType.DELETE -> {
                if (typedChars.isNotEmpty()) typedChars.removeAt(typedChars.size - 1)
                pushText()
            }
            SymbolType.SPACE -> {
                typedChars.add(' ')
                pushText()
            }
        }

        updateKeys()
    }

    fun pushText() {
        // The listener must be a NewBaseTrainingFragment or null, or the casts below throw.
        val text = typedChars.joinToString("")
        (textListener as NewBaseTrainingFragment<*, *>?)?.currentPageFragment()?.updateText(text)

        updateKeys()
        // Completion is judged by length only: with target "cat", the third typed character
        // triggers onTextComplete with the typed string.
        if (targetText.length == typedChars.size) {
            (textListener as NewBaseTrainingFragment<*, *>?)?.currentPageFragment()?.onTextComplete(text)
        }
    }

    fun updateKeys() {
        for (view in binding.rootView.children) {
            if (view is KeyboardSymbol) {
                val enabled: Boolean
                when {
                    view.symbol == SymbolType.NO -> {
                        // The remaining count is the target occurrences minus the typed ones,
                        // compared case-insensitively. Example: target "hello" with "hel" typed
                        // gives 'l' 2 - 1 = 1, enabled with no badge, and 'e' 1 - 1 = 0, disabled.
                        var letterCount = view.letter?.lowercaseChar()?.let { letterCounts[it] }
                            ?: 0
                        letterCount -= typedChars.count { it.lowercaseChar() == view.letter?.lowercaseChar() }
                        enabled = letterCount > 0
                        view.setKeyCount(letterCount)
                    }
                    view.symbol == SymbolType.SHIFT -> {
                        // Shift and delete stay enabled only until the typed length reaches the
                        // target length; delete also needs at least one typed character.
                        enabled = targetText.length != typedChars.size
                    }
                    view.symbol == SymbolType.SPACE -> {
                        var letterCount = letterCounts[' '] ?: 0
                        letterCount -= typedChars.count { it.lowercaseChar() == ' ' }
                        enabled = letterCount > 0
                        view.setKeyCount(letterCount)
                    }
                    view.symbol == SymbolType.DELETE -> {
                        enabled =
                            typedChars.isNotEmpty() && targetText.length != typedChars.size
                    }
                    else -> {
                        enabled = false
                    }
                }
                view.isEnabled = enabled
                if (enabled) {
                    view.setOnKeyboardSymbolClickListener(this)
                } else {
                    view.setOnKeyboardSymbolClickListener(null)
                }
            }
        }

        // Characters of the target text that have no key of their own
        val extraLetters = Regex("[^a-zA-Z ]").findAll(targetText).map {
            // Distinct characters other than ASCII letters and space, in order of first
            // appearance; because the target is lowercased, "It's ok!" yields the apostrophe and
            // '!'.
            it.value.single()
        }.toList().toSet().toList()

        for (keyboardSymbol in badges) {
            keyboardSymbol.visibility = View.INVISIBLE
        }
        for ((index, char) in extraLetters.withIndex()) {
            // Badges are shown only when there are three or fewer extra characters; with four or
            // more, all stay hidden.
            if (extraLetters.size <= 3) {
                val badge = badges[index]
                badge.visibility = View.VISIBLE
                badge.updateContent(char, SymbolType.NO)
                var letterCount = letterCounts[char.lowercaseChar()] ?: 0
                letterCount -= typedChars.count { it.lowercaseChar() == char.lowercaseChar() }

                val enabled = letterCount > 0
                badge.isEnabled = enabled
                badge.setKeyCount(letterCount)
                if (enabled) {
                    badge.setOnKeyboardSymbolClickListener(this)
                } else {
                    badge.setOnKeyboardSymbolClickListener(null)
                }
            }
        }
    }

    fun setOnKeyboardTextChangedListener(onKeyboardTextChangedListener: OnKeyboardTextChangedListener?) {
        textListener = onKeyboardTextChangedListener
    }

    fun setTextToInput(text: String) {
        AppLogger2.INSTANCE.log("keyboard setTextToInput $text")
        this.typedChars.clear()
        targetText = text.lowercase()

        // For example, "Bob" becomes "bob" and counts b=2, o=1.
        letterCounts = targetText.groupingBy { it }.eachCount()

        // Resets shift and toggles the letters back so that a new target starts in lowercase.
        if (uppercase) {
            binding.shiftKey.shiftPressed = false
            toggleCase()
        }
        updateKeys()
    }
}
