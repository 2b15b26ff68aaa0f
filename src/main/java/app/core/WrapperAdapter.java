/*
 * ModelHolder subclass that only passes its TaskView2 to the superclass constructor.
 */
package app.core;

public final class WrapperAdapter extends ModelHolder {
    public WrapperAdapter(TaskView2 taskView2) {
        super(taskView2);
    }
}
