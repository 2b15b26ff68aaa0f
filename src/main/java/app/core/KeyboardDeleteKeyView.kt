package app.core

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.engbright.R

/** The word keyboard's delete key (widget_words_in_sentences_delete). */
class KeyboardDeleteKeyView(context: Context) : FrameLayout(context) {
    init {
        addView(LayoutInflater.from(context).inflate(R.layout.widget_words_in_sentences_delete, this, false))
    }
}
