/*
 * Represents a callable request whose work is done by a Task3 that is created lazily on first use.
 * get, invoke and getCaller all go through getScope, which builds the task once and then returns
 * the cached one, and get calls that task.
 */
package app.core;

public class LazyRequest extends CallableImpl implements Provider3 {
    public final LazyValue lazyTask;

    @Override
    public final Task3 getScope() {
        return (Task3) this.lazyTask.getValue();
    }

    @Override
    public final LazyOwner getCaller() {
        return this.getScope();
    }

    @Override
    public final Object get() {
        // Each get calls the cached task again; only creating the task is lazy.
        return this.getScope().call();
    }

    @Override
    public final Object invoke() {
        return this.get();
    }

    public LazyRequest(final RequestContext context, final String name, final String method, final Object data) {
        super(context, name, method, null, data);
        // In PUBLICATION mode, several threads may run the initializer at the same time, but only
        // the first value they publish is kept.
        this.lazyTask = LazyFactory.lazy(LazyThreadSafetyMode.PUBLICATION, new TaskInitializer(this, 0));
        LazyFactory.lazy(LazyThreadSafetyMode.PUBLICATION, new TaskInitializer(this, 1));
    }

    public LazyRequest(final RequestContext context, final ConditionNode node) {
        super(context, node);
        this.lazyTask = LazyFactory.lazy(LazyThreadSafetyMode.PUBLICATION, new TaskInitializer(this, 0));
        LazyFactory.lazy(LazyThreadSafetyMode.PUBLICATION, new TaskInitializer(this, 1));
    }
}
