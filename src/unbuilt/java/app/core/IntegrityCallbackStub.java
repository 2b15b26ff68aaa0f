/*
 * A Binder callback stub for an integrity token request. attachInterface registers this object
 * under the IIntegrityServiceCallback descriptor, so a local query for that descriptor returns it.
 * The stub also keeps the owner, a NamedCallback tag and the listener.
 */
package app.core;

public final class IntegrityCallbackStub extends IntegrityServiceStub {

    public final IntegrityOwner owner;
    public final NamedCallback callbackName;
    public final ErrorReporter2 listener;

    public IntegrityCallbackStub(IntegrityOwner integrityOwner, ErrorReporter2 listener) {
        super(0);
        this.owner = integrityOwner;
        attachInterface(this, "com.google.android.play.core.integrity.protocol.IIntegrityServiceCallback");
        this.callbackName = new NamedCallback("OnRequestIntegrityTokenCallback");
        this.listener = listener;
    }

}
