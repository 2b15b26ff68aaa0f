/*
 * Describes a walk of the file tree under root, holding the direction, optional callbacks and a
 * depth limit; each iterator() call starts a fresh FileTreeIterator over these settings.
 */
package app.core

import java.io.File
import java.io.IOException
import kotlin.io.FileWalkDirection

public class FileWalkSequence(
    val root: File,
    val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    val enterFilter: ((File) -> Boolean)?,
    val leaveFilter: ((File) -> Boolean)?,
    val failHandler: ((File, IOException) -> Unit)?,
    val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {

    override fun iterator(): Iterator<File> = FileTreeIterator(this)
}
