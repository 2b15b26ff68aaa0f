/*
 * FilenameFilter accepting names that begin with a fixed prefix followed by a dot; the directory
 * argument is not consulted.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        // With prefix "log", "log.txt" and "log." pass, while "log" and "logs.txt" do not.
        return str.startsWith(this.prefix.concat("."));
    }
}
