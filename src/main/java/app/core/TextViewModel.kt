/*
 * Immutable styling for a text view: the text, a gravity that defaults to centred, a style and a
 * colour, and padding and drawable padding as dimension resources that default to a zero margin.
 * The start drawable, background and tint default to 0.
 */
package app.core

import android.view.Gravity
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.engbright.R

data class TextViewModel(
    val text: CharSequence,
    val gravity: Int = Gravity.CENTER,
    @StyleRes val styleRes: Int,
    val textColor: Int,
    @DimenRes val paddingTop: Int = R.dimen.defaultMarginZero,
    @DimenRes val paddingBottom: Int = R.dimen.defaultMarginZero,
    @DimenRes val paddingStart: Int = R.dimen.defaultMarginZero,
    @DimenRes val paddingEnd: Int = R.dimen.defaultMarginZero,
    @DrawableRes val drawableStartRes: Int = 0,
    @DimenRes val drawablePadding: Int = R.dimen.defaultMarginZero,
    @DrawableRes val backgroundRes: Int = 0,
    val backgroundTint: Int = 0
) {
    /**
     * The text names the class Model and lists all twelve properties, in the order they are
     * declared.
     */
    override fun toString(): String =
        "Model(text=$text, gravity=$gravity, styleRes=$styleRes, textColor=$textColor, " +
            "paddingTop=$paddingTop, paddingBottom=$paddingBottom, paddingStart=$paddingStart, " +
            "paddingEnd=$paddingEnd, drawableStartRes=$drawableStartRes, drawablePadding=$drawablePadding, " +
            "backgroundRes=$backgroundRes, backgroundTint=$backgroundTint)"
}
