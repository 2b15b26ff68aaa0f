/*
 * Writes a string through the held state, making sure the state is initialized first.
 */
package app.core;

public final class PrefsWriter extends StateHolderBase {
    public PrefsWriter(StateHandle state) {
        super(state);
    }

    public final void putString(String value) {
        // When the state reports it is not ready, ensureInitialized runs before the write.
        if (!state.isReady()) {
            ensureInitialized();
        }
        // The state must be a PrefsEditor, or the cast throws ClassCastException.
        PrefsEditor.write(value, (PrefsEditor) this.state);
    }
}
