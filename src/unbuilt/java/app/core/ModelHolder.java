package app.core;

/**
 * Base holder that keeps the TaskView2 passed at construction.
 */
public abstract class ModelHolder {
    public final TaskView2 taskView;

    public ModelHolder(TaskView2 taskView2) {
        this.taskView = taskView2;
    }
}
