/*
 * Shows one key of an on-screen keyboard: either a letter label or a special key (shift, delete or
 * space) drawn with an icon or a string. Init inflates the key layout and reads the letter, key
 * type and enabled flag from attributes. It then fills the content and applies the enabled look in
 * that order, because the styling branches on the key type that updateContent stores. A count
 * badge is drawn in the view overlay from the number given to setKeyCount. Clicks are wired on the
 * inflated root view only while a listener is supplied.
 */
package com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.TypedValue
import app.core.CountBadgeDrawable
import app.core.KeyboardSymbolBinding
import app.core.OnKeyboardSymbolClickListener
import app.core.SymbolClickListener
import app.core.SymbolType
import com.engbright.R

class KeyboardSymbol @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    var letter: Char? = null
    /**
     * Read only when styling a shift key; the pressed icon needs both this flag and the enabled
     * state.
     */
    var shiftPressed = false

    var symbol: SymbolType = SymbolType.NO
    var clickListener: OnKeyboardSymbolClickListener? = null
    /**
     * Created on the first count of 2 or more and reused after that.
     */
    private var countBadge: CountBadgeDrawable? = null
    private var badgeShown = false

    val binding: KeyboardSymbolBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_keyboard_symbol, this, false)
        addView(view)
        binding = KeyboardSymbolBinding.bind(view)

        // These locals shadow the properties, so attribute values reach the properties only
        // through updateContent, which assigns letter or symbol depending on the type.
        var letter: Char? = null
        var symbol: SymbolType = SymbolType.NO
        var enabled = false

        context.obtainStyledAttributes(attrs, R.styleable.KeyboardSymbol).run {
            getString(R.styleable.KeyboardSymbol_letter)?.let {
                // single throws unless the attribute string has exactly one character.
                letter = it.single()
            }
            // The symbol is an ordinal into SymbolType.values() with default 3 (NO); a value
            // outside the enum range throws.
            symbol = SymbolType.values()[getInt(
                R.styleable.KeyboardSymbol_symbol,
                3
            )]
            enabled = getBoolean(
                R.styleable.KeyboardSymbol_keyEnabled,
                false
            )
            recycle()
        }
        updateContent(letter, symbol)
        // Must follow updateContent, because the icon styling depends on the symbol it stores.
        setEnabledStyle(enabled)
    }

    private fun setEnabledStyle(enabled: Boolean) {
        val background = binding.background
        val label = binding.label
        val icon = binding.icon

        if (enabled) {
            // Enabled keys get a ripple background and full opacity; disabled ones get a plain
            // rounded rectangle at half opacity with tertiary text.
            background.background = context.getDrawable(R.drawable.background_round_ripple_6)
            background.backgroundTintList =
                context.getColorStateList(R.color.keyboard_bg_active)
            label.alpha = 1f
            icon.alpha = 1f
            label.setTextColor(context.getColor(R.color.text_constant_primary))
        } else {
            background.setBackgroundResource(R.drawable.background_rectangle_corners_6)
            background.backgroundTintList =
                context.getColorStateList(R.color.keyboard_bg)
            label.alpha = 0.5f
            icon.alpha = 0.5f
            label.setTextColor(context.getColor(R.color.text_constant_tertiary))
        }

        when (symbol) {
            SymbolType.SHIFT -> {
                if (enabled && shiftPressed) {
                    icon.setImageResource(R.drawable.ic_keyboard_shift_pressed)
                    // Clearing the tint lets the pressed drawable show its own colours.
                    icon.imageTintList = null
                } else {
                    icon.setImageResource(R.drawable.ic_keyboard_shift)
                    val color = if (enabled) R.color.text_constant_primary
                    else R.color.text_constant_tertiary
                    icon.imageTintList =
                        context.getColorStateList(color)
                }
            }
            SymbolType.DELETE -> {
                val color = if (enabled) R.color.text_constant_primary
                else R.color.text_constant_tertiary
                icon.imageTintList = context.getColorStateList(color)
            }
            else -> {
            }
        }
    }

    fun updateContent(letter: Char?, symbol: SymbolType) {
        // For NO only letter and label change and symbol keeps its current value; special types
        // store symbol and leave letter untouched.
        if (symbol == SymbolType.NO) {
            this.letter = letter
            binding.label.text = letter.toString()
            return
        }

        this.symbol = symbol

        when (symbol) {
            SymbolType.SHIFT -> {
                binding.label.visibility = View.INVISIBLE
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageResource(R.drawable.ic_keyboard_shift)
            }
            SymbolType.DELETE -> {
                binding.label.visibility = View.INVISIBLE
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageResource(R.drawable.ic_keyboard_delete)
            }
            SymbolType.SPACE -> {
                binding.label.text = resources.getString(R.string.space)
                binding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSubtitle))
            }
            SymbolType.NO -> {
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Only restyles the key and does not call super, so tap handling is governed by the
        // listener passed to setOnKeyboardSymbolClickListener.
        setEnabledStyle(enabled)
    }

    fun setKeyCount(count: Int) {
        // Counts below 2 clear the whole overlay, so 0 or 1 shows no badge. Example: 3 creates the
        // badge, adds it to the overlay and marks it shown; a later 2 only updates and redraws it;
        // 1 removes it; another 3 re-adds the same drawable.
        when {
            count < 2 -> {
                overlay.clear()
                badgeShown = false
            }
            badgeShown -> {
                countBadge?.count = count
                countBadge?.invalidateSelf()
            }
            else -> {
                if (countBadge == null) {
                    countBadge = CountBadgeDrawable(
                        context,
                        context.getColor(R.color.keyboard_num_bg),
                        context.getColor(R.color.keyboard_num_stroke),
                        context.getColor(R.color.text_constant_inverse),
                        resources.getDimension(R.dimen.defaultMarginOne) * 0.85f
                    )
                }
                countBadge?.count = count
                countBadge?.invalidateSelf()
                overlay.add(countBadge!!)
                badgeShown = true
            }
        }
    }

    /**
     * A null listener removes the click handler from the inflated root, so taps on the key do
     * nothing.
     */
    fun setOnKeyboardSymbolClickListener(keyboardSymbolClickListener: OnKeyboardSymbolClickListener?) {
        clickListener = keyboardSymbolClickListener
        if (keyboardSymbolClickListener == null) {
            binding.root.setOnClickListener(null)
            return
        }

        // The swapped argument order picks a different SymbolClickListener constructor for letter
        // keys than for special keys.
        if (symbol == SymbolType.NO) {
            binding.root.setOnClickListener(
                SymbolClickListener(
                    keyboardSymbolClickListener,
                    this
                )
            )
        } else {
            binding.root.setOnClickListener(
                SymbolClickListener(
                    this,
                    keyboardSymbolClickListener
                )
            )
        }
    }
}
