/*
 * Abstract holder whose constructor rejects a null File through getClass; subclasses decide what
 * getFile returns.
 */
package app.core;

import java.io.File;

public abstract class FileHolder {
    public final File f;

    public FileHolder(File f) {
        f.getClass();
        this.f = f;
    }

    public abstract File getFile();
}
