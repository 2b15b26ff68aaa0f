package app.core

import android.content.Context
import android.widget.FrameLayout

/** The word keyboard's delete key: ActionInvoker2's last kind puts widget_words_in_sentences_delete in it. */
class DeleteKeyLayout(context: Context) : FrameLayout(context)
