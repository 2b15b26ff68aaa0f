/*
 * Extends the scroll view's fading edges into its padding by offsetting the fade region up by
 * paddingTop and down by paddingBottom.
 */
package com.daldano.presentation.trainings.words_in_sentences.training.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ScrollViewFadingEdgeWithPadding(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {
    override fun isPaddingOffsetRequired(): Boolean = true

    override fun getTopPaddingOffset(): Int = -paddingTop

    override fun getBottomPaddingOffset(): Int = paddingBottom
}
