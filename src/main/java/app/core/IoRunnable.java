package app.core;

import java.io.IOException;

/**
 * Task that may throw IOException.
 */
public interface IoRunnable {
   /**
    * Implementations may throw IOException; callers must handle or propagate it.
    */
   void run() throws IOException;
}
