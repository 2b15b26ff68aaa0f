/*
 * IOException for a failed file move, whose message names the source, then the target and the
 * reason when they are given.
 */
package app.core

import java.io.File
import java.io.IOException

class FileMoveException(source: File, target: File? = null, reason: String? = null) :
    IOException(buildMessage(source, target, reason))
{
    companion object
    {
        private fun buildMessage(source: File, target: File?, reason: String?): String
        {
            // For example, a.txt, b.txt and busy give "a.txt -> b.txt: busy"; with no target the
            // message is "a.txt: busy".
            val builder = StringBuilder(source.toString())

            if (target != null)
                builder.append(" -> $target")

            if (reason != null)
                builder.append(": $reason")

            return builder.toString()
        }
    }
}
