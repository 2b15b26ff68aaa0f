/*
 * Observer that reacts to each change by posting a SwitchRunnable, built from this binding and the
 * changed value, onto the target queue instead of acting inline. The binding keeps the source,
 * converter and validator it was given, plus a value field that starts as null.
 */
package app.core;

public final class ObservableBinding implements ChangeObserver
{
    public final Object source;
    public final TaskQueue   target;
    public final DialogUtils                   converter;
    public final EventChannel            validator;
    public       Object                        value       = null;
    
    public ObservableBinding(final TaskQueue target, final Object source, final DialogUtils converter, final EventChannel validator)
    {
        this.target = target;
        this.source = source;
        this.converter = converter;
        this.validator =  validator;
    }
    
    @Override
    public final void onChanged(final Object changed)
    {
        final SwitchRunnable chain = new SwitchRunnable(4,this,changed,false);
        target.post(chain);
    }
}
