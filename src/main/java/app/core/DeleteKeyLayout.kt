package app.core

import android.content.Context
import android.widget.FrameLayout

/** The frame of the word keyboard's delete key (KeyboardDeleteKeyView). */
open class DeleteKeyLayout(context: Context) : FrameLayout(context)
