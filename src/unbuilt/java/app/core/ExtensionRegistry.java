/*
 * Supplies one lazily created, shared registry through double-checked locking on a volatile field.
 * The first caller asks the loader's class for a registry through a reflective static
 * getEmptyRegistry call and caches the result, so later calls return without locking.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistry {
    public static final ExtensionRegistry emptyInstance;
    public static volatile ExtensionRegistry globalInstance;

    public static ExtensionRegistry getInstance() {
        ExtensionRegistry extensionRegistry = globalInstance;
        if (extensionRegistry == null) {
            synchronized (ExtensionRegistry.class) {
                // Reading again under the lock keeps two threads that both saw null from storing
                // two instances.
                extensionRegistry = globalInstance;
                if (extensionRegistry == null) {
                    Class cls = ExtensionRegistryLoader.registryClass;
                    // Falls back to the empty registry when the loader class is missing or fails.
                    lookup: {
                        if (cls != null) {
                            try {
                                extensionRegistry = (ExtensionRegistry) cls.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
                                break lookup;
                            } catch (Exception ignored) {
                            }
                        }
                        extensionRegistry = emptyInstance;
                    }
                    globalInstance = extensionRegistry;
                }
            }
        }
        return extensionRegistry;
    }

    static {
        try {
            // Only tests that the class can be loaded; a missing class is ignored and the empty
            // instance is still built.
            Class.forName("androidx.datastore.preferences.protobuf.Extension");
        } catch (ClassNotFoundException ignored) {
        }
        emptyInstance = new ExtensionRegistry();
        Map map = Collections.EMPTY_MAP;
    }
}
