package app.core;

/**
 * Coroutine context element keyed by ValueMapper.KEY, whose volatile _preHandler field starts out
 * pointing at the element itself.
 */
public final class PreHandlerElement extends kotlin.coroutines.a implements ContextElement {
    private volatile Object _preHandler;

    public PreHandlerElement() {
        super(ValueMapper.KEY);
        this._preHandler = this;
    }
}
