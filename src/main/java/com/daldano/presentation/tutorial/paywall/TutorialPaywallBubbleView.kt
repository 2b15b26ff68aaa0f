/*
 * Shows a piece of text in a bubble made of two stacked text views, `text` and `background`, which
 * get the same text, pixel size and bold typeface. Each setTranslationX moves the view and shifts
 * the background by a sixth of that amount plus the fixed `baseTranslation` read from XML, so the
 * background lags behind the text.
 */
package com.daldano.presentation.tutorial.paywall

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.engbright.R
import app.core.WidgetTutorialPaywallBubbleBinding

class TutorialPaywallBubbleView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    val binding: WidgetTutorialPaywallBubbleBinding
    val baseTranslation: Float

    // -999 marks that the original translation has not been captured yet
    var originalTranslationX = -999F

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.widget_tutorial_paywall_bubble, this, false)
        addView(view)

        // The binding wraps the inflated child, not this layout, so its views sit one level below
        // the ConstraintLayout.
        binding = WidgetTutorialPaywallBubbleBinding.bind(view)

        val a = context.obtainStyledAttributes(attributeSet, R.styleable.TutorialPaywallBubbleView)
        val text: String? = a.getString(2)
        val textSize: Float = a.getDimension(3, resources.getDimension(R.dimen.textBody1))
        val isBold: Boolean = a.getBoolean(1, false)
        // Attribute indices are positions in R.styleable.TutorialPaywallBubbleView, so
        // reordering that array changes which value each index reads.
        baseTranslation = a.getFloat(4, 0f)
        a.recycle()

        setTextSize(textSize)
        setText(text)
        setBold(isBold)
        setBackgroundTranslation(baseTranslation)
    }

    private fun setTextSize(textSize: Float) {
        // The size comes from getDimension, which is already in pixels, so it is set with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.background.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setBold(isBold: Boolean) {
        // Passing false leaves the current typeface as it is; it does not switch back to normal.
        if (isBold) {
            binding.background.typeface = Typeface.DEFAULT_BOLD
            binding.text.typeface = Typeface.DEFAULT_BOLD
        }
    }

    fun setText(text: String?) {
        binding.background.text = text
        binding.text.text = text
    }

    fun setBackgroundTranslation(translation: Float) {
        // Example: baseTranslation 12 and translation 60 give 12 + 10 = 22; init passes
        // baseTranslation itself, so a base of 12 places the background at 14.
        binding.background.translationX = baseTranslation + translation / 6
    }

    override fun setTranslationX(translationX: Float) {
        // Only the first call stores the translation held before the move; later calls leave
        // originalTranslationX unchanged.
        if (this.originalTranslationX == -999F) {
            this.originalTranslationX = getTranslationX()
        }
        setBackgroundTranslation(translationX)
        super.setTranslationX(translationX)
    }
}
