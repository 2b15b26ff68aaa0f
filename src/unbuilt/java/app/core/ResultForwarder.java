/*
 * Subscribes a subscriber to the wrapped observable through one of two adapters chosen by mode.
 * Mode 0 wraps it in a SwitchingObserver, and any other mode uses a TaggedDispatcher. The numeric
 * arguments passed to those adapters are fixed for each branch.
 */
package app.core;

public final class ResultForwarder extends Emitter {
    public final int mode;
    public final ObservableWrapper target;

    public ResultForwarder(ObservableWrapper observableWrapper, int i) {
        super();
        this.mode = i;
        this.target = observableWrapper;
    }

    @Override
    public final void subscribeInternal(Subscriber subscriber) {
        // Any nonzero mode takes this branch, not only 1.
        if (this.mode != 0) {
            TaggedDispatcher dispatcher = new TaggedDispatcher(12, subscriber);
            this.target.subscribe(dispatcher);
            return;
        } else {
            SwitchingObserver observer = new SwitchingObserver(2, subscriber);
            this.target.subscribe(observer);
        }
    }
}
