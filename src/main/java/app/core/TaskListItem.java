/*
 * Wraps one ActionButtonModel as a list item whose equality, hash and string form all come from
 * that model.
 */
package app.core;

public final class TaskListItem {
    public final ActionButtonModel taskModel;

    public TaskListItem(ActionButtonModel taskModel) {
        this.taskModel = taskModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // taskModel must be non-null, since equals and hashCode call through to it.
            return (obj instanceof TaskListItem) && this.taskModel.equals(((TaskListItem) obj).taskModel);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.taskModel.hashCode();
    }

    @Override
    public final String toString() {
        return "HorizontalTaskModel(taskModel=" + this.taskModel + ")";
    }
}
