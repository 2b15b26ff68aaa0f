/*
 * Abstract AbstractBinderStub that also implements IAppService, passing null to the stub's
 * constructor; NONE is the constant 0.
 */
package app.core;

public abstract class BaseOptionsHolder extends AbstractBinderStub implements IAppService {
    public static final int NONE = 0;

    protected BaseOptionsHolder() {
        super(null);
    }
}
