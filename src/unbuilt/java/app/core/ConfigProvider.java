/*
 * Provider whose type picks what get builds: type 0 gives a SwitchingExecutor over a new
 * single-thread executor, and any other type gives a SchedulerConfig with one PriorityConfig per
 * event category. Each call constructs a fresh object, so callers that want one shared instance
 * must cache it themselves.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

public final class ConfigProvider implements Provider {
    
    public final int type;

    public ConfigProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                // Every call creates another single-thread executor, so repeated calls produce
                // separate worker threads.
                return new SwitchingExecutor(0, Executors.newSingleThreadExecutor());
            default:
                ErrorConsumer4 errorConsumer4 = new ErrorConsumer4(22);
                HashMap hashMap = new HashMap();
                Set emptySet = Collections.EMPTY_SET;
                if (emptySet != null) {
                    // DEFAULT and HIGHEST carry no constraints and differ only in the first value,
                    // 30000 against 1000; VERY_LOW gets 86400000 as its first value and also
                    // requires DEVICE_IDLE.
                    PriorityConfig priorityConfig = new PriorityConfig(30000L, 86400000L, emptySet);
                    hashMap.put(EventCategory.DEFAULT, priorityConfig);
                    if (emptySet != null) {
                        PriorityConfig priorityConfig2 = new PriorityConfig(1000L, 86400000L, emptySet);
                        hashMap.put(EventCategory.HIGHEST, priorityConfig2);
                        if (emptySet != null) {
                            Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(JobConstraint.DEVICE_IDLE)));
                            if (unmodifiableSet != null) {
                                PriorityConfig priorityConfig3 = new PriorityConfig(86400000L, 86400000L, unmodifiableSet);
                                hashMap.put(EventCategory.VERY_LOW, priorityConfig3);
                                // This returns null after a warning unless every EventCategory
                                // constant has an entry, so adding a category means adding a
                                // PriorityConfig here as well.
                                if (hashMap.keySet().size() >= EventCategory.values().length) {
                                    new HashMap();
                                    return new SchedulerConfig(errorConsumer4, hashMap);
                                }
                                Preconditions2.warn("Not all priorities have been configured");
                                return null;
                            }
                            Preconditions2.error("Null flags");
                            return null;
                        }
                        Preconditions2.error("Null flags");
                        return null;
                    }
                    Preconditions2.error("Null flags");
                    return null;
                }
                Preconditions2.error("Null flags");
                return null;
        }
    }
}
