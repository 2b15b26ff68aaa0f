/*
 * Task model that passes its view straight to the ModelHolder base.
 */
package app.core;

public final class TaskViewModel extends ModelHolder {
    public TaskViewModel(TaskView2 view) {
        super(view);
    }
}
