/*
 * File helpers that delete a directory tree from the bottom up and split a file name at a dot into
 * an extension and a base name.
 */
package app.core;

import java.io.File;

import kotlin.io.FileWalkDirection;
import kotlin.text.StringsKt;

public class FileUtils extends BaseUtils {

    public FileUtils() {
        super(0);
    }

    public static boolean deleteRecursively(File file) {
        // Bottom-up order visits children before their parent, so each directory is already empty
        // when its own delete is tried.
        FileWalk walk = new FileWalk(file, FileWalkDirection.BOTTOM_UP, null, null, null, 0, 32, null);
        BaseIterator it = new FileWalkIterator(walk);
        boolean z = true;
        while (it.hasNext()) {
            File file2 = (File) it.next();
            // A failed delete counts only if the file still exists, so entries that are already
            // gone do not make the result false. One failure does not stop the remaining deletes.
            if (!file2.delete() && file2.exists()) {
                z = false;
            }
        }
        return z;
    }

    public static String extension(File file) {
        String name = file.getName();
        int dotIndex = StringsKt.F(name, '.', 0, 6);
        // If no dot is found the extension is empty; otherwise it is the text after the dot found,
        // e.g. "txt" for "notes.txt".
        return dotIndex == -1 ? "" : name.substring(dotIndex + 1, name.length());
    }

    public static String nameWithoutExtension(File file) {
        String name = file.getName();
        int dotIndex = StringsKt.G(name, 0, ".", 6);
        // A name with no dot is returned whole.
        if (dotIndex == -1) {
            return name;
        }
        String substring = name.substring(0, dotIndex);
        return substring;
    }
}
