/*
 * Callback interface that receives a single enabled or disabled flag.
 */
package app.core;

public interface ToggleListener {
    void setEnabled(boolean enabled);
}
