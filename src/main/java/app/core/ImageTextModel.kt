/*
 * Holds a text label whose equality depends on the text alone. The hash also folds in fixed
 * drawable and color resource ids, so models with equal text still get equal hashes, and toString
 * prints those ids as plain numbers.
 */
package app.core

import com.engbright.R

class ImageTextModel(
    val text: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ImageTextModel && text == other.text
    }

    // the image resources are fixed, but still take part in the hash
    override fun hashCode(): Int {
        var result = Integer.hashCode(R.drawable.ic_key_yellow)
        result = result * 31 + text.hashCode()
        result = result * 31 + Integer.hashCode(R.drawable.ic_arrow_right)
        result = result * 31 + Integer.hashCode(R.color.icon_secondary)
        return result
    }

    override fun toString(): String =
        "Model(leftImageRes=2131231145, text=" + text + ", rightImageRes=2131231045, rightImageTint=2131100111)"
}
