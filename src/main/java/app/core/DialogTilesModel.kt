/*
 * Holds the text for a three-tile block: a spannable title and three tiles, each a drawable
 * resource with its text. The drawables default to the people, umbrella and message circle icons,
 * so callers must pass only the title and the three texts.
 */
package app.core

import android.text.SpannableStringBuilder
import androidx.annotation.DrawableRes
import com.engbright.R

data class DialogTilesModel(
    val title: SpannableStringBuilder,
    @DrawableRes
    val tile1DrawableRes: Int = R.drawable.ic_people_in_circle,
    val tile1Text: String,
    @DrawableRes
    val tile2DrawableRes: Int = R.drawable.ic_umbrella_in_circle,
    val tile2Text: String,
    @DrawableRes
    val tile3DrawableRes: Int = R.drawable.ic_message_in_circle,
    val tile3Text: String,
)
