/*
 * Closeable base type holding one static raw HashMap, shared across every use.
 */
package app.core;

import java.io.Closeable;
import java.util.HashMap;

public abstract class InstanceRegistry implements Closeable {
    public static final HashMap instances = new HashMap();
}
