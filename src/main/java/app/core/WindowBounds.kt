package app.core

import android.graphics.Rect
import androidx.annotation.Px

/**
 * Bounds of an area on the screen, taken from the edges of a [Rect].
 *
 * @param rect the rectangle whose edges are copied
 */
class WindowBounds(
    rect: Rect
) {
    @Px
    val left: Int = rect.left
    @Px
    val top: Int = rect.top
    @Px
    val right: Int = rect.right
    @Px
    val bottom: Int = rect.bottom

    /** Returns the [Rect] representation of the bounds */
    fun toRect(): Rect {
        return Rect(left, top, right, bottom)
    }

    /**
     * Equal only when all four edges match and the other object is exactly this class, not a
     * subclass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WindowBounds
        if (left != other.left) {
            return false
        }
        if (top != other.top) {
            return false
        }
        if (right != other.right) {
            return false
        }
        if (bottom != other.bottom) {
            return false
        }

        return true
    }

    /**
     * Mixes the edges in the same order as equals, for example edges 1,2,3,4 give
     * ((1*31+2)*31+3)*31+4 = 30817.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        // Prints the edges in left, top, right, bottom order, as toRect takes them.
        return WindowBounds::class.java.simpleName + " { [$left,$top,$right,$bottom] }"
    }
}
