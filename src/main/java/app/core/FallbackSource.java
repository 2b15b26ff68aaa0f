/*
 * A ModelHolder subclass whose only code passes the given TaskView2 to its superclass.
 */
package app.core;

public final class FallbackSource extends ModelHolder {
    public FallbackSource(TaskView2 taskView) {
        super(taskView);
    }
}
