/*
 * Declares callbacks for a support action mode starting and finishing, and a hook that supplies a
 * mode for a listener.
 */
package app.core;

public interface ActionModeCallback {

    void onSupportActionModeFinished(SupportActionMode mode);

    void onSupportActionModeStarted(SupportActionMode mode);

    SupportActionMode onWindowStartingSupportActionMode(ActionModeListener callback);
}
