/*
 * A custom keyboard key view that shows either a single letter or one of the special keys shift,
 * delete or space, chosen from XML attributes in init or later through setSymbolContent. Letter
 * keys report the character they display, and special keys report their SymbolType through
 * SymbolClickCallback. Delete keys also report presses through a repeating touch listener that is
 * gated on the view's enabled state. The shared fields symbol, shiftPressed and enabled decide
 * both the styling and the click routing. setSymbolContent should therefore run before
 * setOnKeyboardSymbolClickListener, and setEnabled should run again after shiftPressed changes so
 * that the shift icon is redrawn.
 */
package com.daldano.presentation.trainings.common.viewpager.items.constructor.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.engbright.R
import x.ResourceHelper
import x.toChar
import x.KeyCountBadgeDrawable
import x.setTextColorRes
import x.setTextSizeRes
import x.AttrStyleables
import x.RepeatTouchListener
import x.KeyboardSymbolBinding

class KeyboardSymbol(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {

    /**
     * Inflated with this view as the attached parent, so the key's child views exist before init
     * runs.
     */
    private val binding: KeyboardSymbolBinding = KeyboardSymbolBinding.inflate(LayoutInflater.from(context), this, true)
    private var enabled: Boolean = false
    var letter: Char? = null
    var symbol: SymbolType = SymbolType.NO
    private var clickCallback: SymbolClickCallback? = null

    var shiftPressed: Boolean = false
    private var keyCountBadge: KeyCountBadgeDrawable? = null
    private var badgeShown: Boolean = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.KeyboardSymbol)
        val letter = typedArray.getString(1)?.toChar()
        val symbolIndex = typedArray.getInt(2, SymbolType.NO.ordinal)
        // An attribute value outside the four enum ordinals would throw here.
        val symbolType = SymbolType.values()[symbolIndex]
        val enabled = typedArray.getBoolean(0, false)
        typedArray.recycle()
        // Content is set before styling because setEnabledStyle branches on the symbol field that
        // setSymbolContent assigns.
        setSymbolContent(letter, symbolType)
        setEnabledStyle(enabled)
    }

    private fun setEnabledStyle(enabled: Boolean) {
        if (enabled) {
            binding.background.background = ResourceHelper.getDrawable(context, R.drawable.background_round_ripple_6)
            binding.background.backgroundTintList = ResourceHelper.getColorStateList(context, R.color.br_keyboard_bg_active)
            binding.textView.alpha = 1f
            binding.imageView.alpha = 1f
            binding.textView.setTextColorRes(R.color.br_text_constant_primary)
        } else {
            binding.background.setBackgroundResource(R.drawable.background_rectangle_corners_6)
            binding.background.backgroundTintList = ResourceHelper.getColorStateList(context, R.color.br_keyboard_bg)
            binding.textView.alpha = 0.5f
            binding.imageView.alpha = 0.5f
            binding.textView.setTextColorRes(R.color.br_text_constant_tertiary)
        }
        // Only shift and delete carry an icon tint. An enabled shift key with shiftPressed set
        // shows the pressed icon untinted, and every other shift state shows the plain icon in the
        // primary or tertiary colour.
        when (symbol) {
            SymbolType.SHIFT -> {
                if (enabled) {
                    if (shiftPressed) {
                        binding.imageView.setImageResource(R.drawable.ic_keyboard_shift_pressed)
                        binding.imageView.imageTintList = null
                    } else {
                        binding.imageView.setImageResource(R.drawable.ic_keyboard_shift)
                        binding.imageView.imageTintList =
                            ResourceHelper.getColorStateList(context, R.color.br_text_constant_primary)
                    }
                } else {
                    binding.imageView.setImageResource(R.drawable.ic_keyboard_shift)
                    binding.imageView.imageTintList =
                        ResourceHelper.getColorStateList(context, R.color.br_text_constant_tertiary)
                }
            }
            SymbolType.DELETE -> {
                val colorRes = if (enabled) R.color.br_text_constant_primary else R.color.br_text_constant_tertiary
                binding.imageView.imageTintList = ResourceHelper.getColorStateList(context, colorRes)
            }
            else -> {}
        }
    }

    /**
     * Delete presses go through handleRootClick, so a disabled delete key reports nothing.
     */
    fun setDeleteStyle() {
        binding.textView.visibility = View.INVISIBLE
        binding.imageView.visibility = View.VISIBLE
        binding.imageView.setImageResource(R.drawable.ic_keyboard_delete)
        val clickListener = View.OnClickListener {
            KeyboardSymbol.handleRootClick(this, it)
        }
        val touchListener = RepeatTouchListener(700, 150, clickListener)
        binding.root.setOnTouchListener(touchListener)
    }

    fun setShiftStyle() {
        binding.textView.visibility = View.INVISIBLE
        binding.imageView.visibility = View.VISIBLE
        binding.imageView.setImageResource(R.drawable.ic_keyboard_shift)
    }

    fun setSpaceStyle() {
        binding.textView.text = getResources().getString(R.string.space)
        binding.textView.setTextSizeRes(R.dimen.textSubtitle)
    }

    /**
     * For a letter key only the letter is stored and symbol keeps its current value. For special
     * keys the letter is left untouched and the matching style method is called.
     */
    fun setSymbolContent(letter: Char?, symbol: SymbolType) {
        if (symbol == SymbolType.NO) {
            this.letter = letter
            binding.textView.text = letter.toString()
        } else {
            this.symbol = symbol
            when (symbol) {
                SymbolType.SHIFT -> setShiftStyle()
                SymbolType.DELETE -> setDeleteStyle()
                SymbolType.SPACE -> setSpaceStyle()
                SymbolType.NO -> {
                }
            }
        }
    }

    /**
     * Stores the flag in a private field, passes it on to the view's own enabled state and
     * restyles, so isEnabled in handleRootClick follows this value.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        this.enabled = enabled
        setEnabledStyle(enabled)
    }

    // The count badge is only shown for counts of 2 or more
    fun setKeyCount(count: Int) {
        // overlay.clear() removes every drawable on the overlay, not just the badge. For example,
        // counts of 3 then 5 add the badge once and then only update it. A later count of 1 clears
        // it, and a count of 2 after that re-adds the same drawable.
        if (count < 2) {
            overlay.clear()
            badgeShown = false
        } else {
            // The badge drawable is built lazily on the first count of 2 or more and is reused
            // afterwards.
            if (keyCountBadge == null) {
                keyCountBadge = KeyCountBadgeDrawable(
                    context,
                    ResourceHelper.getColor(getContext(), R.color.br_keyboard_num_bg),
                    ResourceHelper.getColor(getContext(), R.color.br_keyboard_num_stroke),
                    ResourceHelper.getColor(getContext(), R.color.br_text_constant_tertiary),
                    0.85f * resources.getDimension(R.dimen.defaultMarginOne)
                )
            }
            if (badgeShown) {
                keyCountBadge?.setCount(count)
            } else {
                keyCountBadge!!.setCount(count)
                overlay.add(keyCountBadge!!)
                badgeShown = true
            }
        }
    }

    /**
     * The listener is picked from symbol at call time, so a key whose content changes afterwards
     * keeps its old routing. Every non-letter key, delete included, gets the special-symbol
     * listener.
     */
    fun setOnKeyboardSymbolClickListener(onKeyboardSymbolClickListener: SymbolClickCallback?) {
        clickCallback = onKeyboardSymbolClickListener
        if (onKeyboardSymbolClickListener == null) {
            binding.root.setOnClickListener(null)
        } else if (symbol == SymbolType.NO) {
            binding.root.setOnClickListener {
                KeyboardSymbol.emitLetterClick(onKeyboardSymbolClickListener, this, it)
            }
        } else {
            binding.root.setOnClickListener {
                KeyboardSymbol.toggleShiftClick(this, onKeyboardSymbolClickListener, it)
            }
        }
    }

    interface SymbolClickCallback {
        fun onSpecialSymbolClick(specialSymbol: SymbolType)

        fun onLetterClick(letter: Char)
    }

    fun toggleLetterCase() {
        if (isLetterSymbol()) {
            // For example, 'a' becomes 'A' and 'A' becomes 'a'. A character with no case, such as
            // '1', equals its uppercase form and stays unchanged.
            letter = if (letter == letter?.uppercaseChar()) {
                letter?.lowercaseChar()
            } else {
                letter?.uppercaseChar()
            }
            binding.textView.text = letter.toString()
        }
    }

    fun isLetterSymbol(): Boolean {
        return symbol == SymbolType.NO
    }

    /**
     * NO marks an ordinary letter key rather than a special key.
     */
    enum class SymbolType {
        SHIFT, DELETE, SPACE, NO
    }

    companion object {

        private fun handleRootClick(symbolView: KeyboardSymbol, view: View) {
            // Uses the view's own enabled state, which setEnabled keeps in step.
            if (symbolView.isEnabled) {
                symbolView.clickCallback?.onSpecialSymbolClick(symbolView.symbol)
            }
        }

        private fun emitLetterClick(callback: SymbolClickCallback, symbolView: KeyboardSymbol, view: View) {
            // Sends the displayed text rather than the letter field. toggleLetterCase keeps the
            // two equal by updating both.
            callback.onLetterClick(symbolView.binding.textView.text.toChar())
        }

        private fun toggleShiftClick(symbolView: KeyboardSymbol, callback: SymbolClickCallback, view: View) {
            if (symbolView.symbol == SymbolType.SHIFT) {
                // Only the flag flips here and the icon is not redrawn. The pressed shift image
                // appears on the next setEnabled call.
                symbolView.shiftPressed = !symbolView.shiftPressed
            }
            callback.onSpecialSymbolClick(symbolView.symbol)
        }
    }
}
