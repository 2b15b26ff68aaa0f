/*
 * Every state of the image gets the same colour, resolved from the resource in the view's context.
 */
package app.core

import android.content.res.ColorStateList
import android.widget.ImageView

/** Tints an icon with a colour resource. */
fun ImageView.applyIconTint(colorRes: Int) {
    imageTintList = ColorStateList.valueOf(context.getColor(colorRes))
}
