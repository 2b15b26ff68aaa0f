/*
 * Mutable settings holder whose copy constructor duplicates every field from another instance.
 */
package app.core;

public final class PlayerConfig {
    public int minVersion;
    public int maxVersion;

    public boolean enabled;
    public int priority;

    public boolean autoStart;

    public long timestamp;
    public String label;
    public int retryCount;
    public long startTime;
    public long endTime;

    public boolean verbose;

    public boolean muted;

    public int bufferCount;

    public int level;

    public PlayerConfig(PlayerConfig playerConfig) {
        // Defaults are assigned first and then overwritten by the copied values.
        this.minVersion = 2;
        this.maxVersion = 6;
        this.enabled = false;
        this.priority = 1;
        this.autoStart = true;
        this.retryCount = 3;
        this.bufferCount = 2;
        this.startTime = 0L;
        this.endTime = -1L;
        this.verbose = true;
        this.muted = true;
        this.level = 2;
        // From here every field is overwritten from the source, including timestamp and label,
        // which get no default. The copy therefore matches the source field by field, and a null
        // source throws at this line.
        this.minVersion = playerConfig.minVersion;
        this.maxVersion = playerConfig.maxVersion;
        this.enabled = playerConfig.enabled;
        this.priority = playerConfig.priority;
        this.autoStart = playerConfig.autoStart;
        this.retryCount = playerConfig.retryCount;
        this.bufferCount = playerConfig.bufferCount;
        this.timestamp = playerConfig.timestamp;
        this.label = playerConfig.label;
        this.startTime = playerConfig.startTime;
        this.endTime = playerConfig.endTime;
        this.verbose = playerConfig.verbose;
        this.muted = playerConfig.muted;
        this.level = playerConfig.level;
    }

    /**
     * Leaves all fields at Java defaults of zero, false and null, not the values set in the copy
     * constructor. For example, endTime is 0 here rather than -1.
     */
    public PlayerConfig() {
    }
}
