/*
 * Disposable holding one object reference. Its text form shows the disposed flag and the held
 * value, such as "RunnableDisposable(disposed=false, task)".
 */
package app.core;

public final class RunnableDisposable extends AtomicDisposableRef {
    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Object obj) {
        super(obj);
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + String.valueOf((Object) get()) + ")";
    }
}
