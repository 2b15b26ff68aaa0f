/*
 * Builds the delete key's view from a layout when the key is created.
 */
package com.daldano.presentation.trainings.words_in_sentences.training.widget.keyboard

import android.content.Context
import android.view.LayoutInflater
import app.core.DeleteKeyLayout
import app.core.WidgetWordsInSentencesDeleteBinding
import com.engbright.R

/** The word keyboard's delete key: widget_words_in_sentences_delete in its frame. */
class KeyboardDeleteKeyView(context: Context) : DeleteKeyLayout(context) {
    init {
        // attachToRoot is false, so inflate returns the layout's own root, and addView then puts
        // it in this frame once.
        val inflate = LayoutInflater.from(context).inflate(R.layout.widget_words_in_sentences_delete, this, false)
        addView(inflate)
        WidgetWordsInSentencesDeleteBinding.bind(inflate)
    }
}
