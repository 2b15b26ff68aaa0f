/*
 * Abstract base that gives subclasses one fixed TaskView2 reference.
 */
package app.core;

public abstract class ModelHolder {
    public final TaskView2 model;

    public ModelHolder(TaskView2 taskView2) {
        this.model = taskView2;
    }
}
