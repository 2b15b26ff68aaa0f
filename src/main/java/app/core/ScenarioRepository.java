/*
 * Two final public fields set at construction and no methods; anything read from scenario state
 * goes through these fields.
 */
package app.core;

/** Scenario state kept in the main preferences (component case 105); no caller reads it yet. */
public final class ScenarioRepository {
    public final AppComponent2 preferences;
    public final AppHelpers helpers;

    public ScenarioRepository(AppComponent2 preferences, AppHelpers helpers) {
        this.preferences = preferences;
        this.helpers = helpers;
    }
}
