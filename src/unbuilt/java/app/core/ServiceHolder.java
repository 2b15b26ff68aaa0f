/*
 * Holds an AppComponent and a memoized binding over a new RetainedLifecycle; self refers back to
 * this same instance.
 */
package app.core;

public final class ServiceHolder implements ActivityBuilderProvider, LifecycleProvider, RetainedComponent
{
    public final ServiceHolder self;
    
    public final AppComponent component;
    public final LazyBinding                      lazyDelegate;
    
    public ServiceHolder(final AppComponent component)
    {
        self = this;
        this.component = component;
        lazyDelegate =  Providers.memoize(new RetainedLifecycle());
    }
}
