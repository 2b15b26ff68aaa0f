/*
 * Holds either a logger and tracker pair or a Resources, depending on which constructor built it;
 * the fields the chosen constructor does not fill stay null.
 */
package app.core;

import android.content.res.Resources;

/**
 * The analytics pair LanguageLevelSaver is given (SwitchingProvider case for LanguageLevelSaver):
 * it sends the "web_user" user property through {@link #tracker}. Built from Resources it is the
 * topic training's mapper, whose header looks the topic's icon up through {@link #resources}; the
 * name's other roles (task callbacks) wait with their screens.
 */
public final class TrainingUiMapper {
    public final EventLogger logger;
    public final AnalyticsTrackerImpl tracker;
    /**
     * Not final, because the Resources constructor sets it only after delegating with nulls; it
     * stays null when the logger constructor is used.
     */
    public Resources resources;

    public TrainingUiMapper(EventLogger logger, AnalyticsTrackerImpl tracker) {
        this.logger = logger;
        this.tracker = tracker;
    }

    public TrainingUiMapper(Resources resources) {
        this(null, null);
        this.resources = resources;
    }
}
