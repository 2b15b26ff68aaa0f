@file:JvmName("ImageViewColors")

package app.core

import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Tints the image with the colour resource [color]. */
fun ImageView.setImageColorRes(@ColorRes color: Int) = setColorFilter(ContextCompat.getColor(context, color))
