/*
 * Passes 20 to PrimitiveFunction and treats the key given to get as a config path. get makes sure
 * the ConfigRepository is initialized, then applies or loads the config for that path, then
 * returns that path's entry from a copy of the repository's cache. It returns null when the path
 * is empty, has no config, or its config has a count of zero.
 */
package app.core;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TagCache extends PrimitiveFunction {
    public final ConfigRepository database;

    public TagCache(ConfigRepository database) {
        super(20);
        this.database = database;
    }

    @Override
    @Nullable
    public final Object get(@NotNull Object key) {
        String path = (String) key;
        ObjectsUtil.checkNotEmpty(path);
        ConfigRepository db = this.database;

        db.ensureInitialized();
        ObjectsUtil.checkNotEmpty(path);

        if (!TextUtils.isEmpty(path)) {
            ConfigEntry config = (ConfigEntry) db.configs.get(path);
            // Only a present config with a nonzero count goes further; otherwise get returns null
            // without touching the cache.
            if (config != null && config.getCount() != 0) {
                // A config stored under the path is applied directly; otherwise it is loaded
                // through loadConfig.
                if (db.configs.containsKey(path) && db.configs.get(path) != null) {
                    db.applyConfig(path, (ConfigEntry) db.configs.get(path));
                } else {
                    db.loadConfig(path);
                }
                // Look the value up in a snapshot of the repository's cache
                PrimitiveFunction cache = db.cache;
                LinkedHashMap snapshot;
                // The copy is made while holding the cache's lock, so the map is not walked while
                // another holder of that lock changes it; the lookup then uses the copy.
                synchronized ((CacheLock) cache.lock) {
                    Set entries = ((MapHolder) cache.store).map.entrySet();
                    int size = entries.size();
                    snapshot = new LinkedHashMap<>(size);
                    Iterable iterable = ((MapHolder) cache.store).map.entrySet();
                    for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
                        snapshot.put(entry.getKey(), entry.getValue());
                    }
                }
                // The cast means a value of another type stored under this path throws
                // ClassCastException here.
                return (CachedValue) snapshot.get(path);
            }
        }

        return null;
    }
}
