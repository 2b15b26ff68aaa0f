package app.core;

/**
 * Presenter holding a model and callbacks, both checked for null after the super call.
 */
public final class BoundCallbackHolder extends BasePresenter {
    public final PresenterModel model;
    public final RemoteDataHolder callbacks;

    public BoundCallbackHolder(PresenterModel model, RemoteDataHolder callbacks) {
        super();
        model.getClass();
        callbacks.getClass();
        this.model = model;
        this.callbacks = callbacks;
    }
}
