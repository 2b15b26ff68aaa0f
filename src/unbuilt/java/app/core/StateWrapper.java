/*
 * StateBase subclass that only keeps a DefaultFactory reference.
 */
package app.core;

public final class StateWrapper extends StateBase {
    public final DefaultFactory source;

    public StateWrapper(DefaultFactory source) {
        this.source = source;
    }
}
