/*
 * Scenario action carrying a scenario id, with value equality on that id.
 */
package app.core;

public final class ShowTasksEvent extends ScenarioAction {

    public final long scenarioId;

    public ShowTasksEvent(long scenarioId) {
        this.scenarioId = scenarioId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowTasksEvent)) {
            return false;
        }
        // Two events with id 5 are equal and share Long.hashCode(5), keeping equals and hashCode
        // consistent.
        return this.scenarioId == ((ShowTasksEvent) obj).scenarioId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.scenarioId);
    }

    @Override
    public String toString() {
        return "ShowTasks(scenarioId=" + this.scenarioId + ')';
    }
}
