/*
 * Holds an optional Uri with an existence flag and compares instances by both values rather than
 * by identity.
 */
package app.core

import android.net.Uri

class FileWrapper(val file: Uri?, val isExist: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FileWrapper) {
            return false
        }
        return isExist == other.isExist && file == other.file
    }

    /**
     * A null Uri contributes 0, so equal wrappers also hash alike.
     */
    override fun hashCode(): Int = isExist.hashCode() * 31 + (file?.hashCode() ?: 0)

    override fun toString(): String = "FileWrapper(isExist=$isExist, file=$file)"
}
