package app.core;

/**
 * Presenter holding a model and callbacks, both checked for null before the super call.
 */
public final class BoundCallbackHolder extends BasePresenter {
    public final PresenterModel model;
    public final RemoteDataHolder callbacks;

    public BoundCallbackHolder(PresenterModel model, RemoteDataHolder callbacks) {
        model.getClass();
        callbacks.getClass();
        super();
        this.model = model;
        this.callbacks = callbacks;
    }
}
