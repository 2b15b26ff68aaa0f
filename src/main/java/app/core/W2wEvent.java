/*
 * Analytics event kinds; getKey returns the event name string stored with each constant.
 */
package app.core;

public enum W2wEvent implements EventKind {
    ActivationDialogShown("w2w_activation_popup_shown"),
    WriteUsClick("w2w_tap_write_to_us");

    public final String key;

    W2wEvent(String str) {
        this.key = str;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
