/*
 * Single-method callback interface: implementers receive one Object argument through onChanged.
 */
package app.core;

public interface ChangeObserver {

    void onChanged(Object o);
}
