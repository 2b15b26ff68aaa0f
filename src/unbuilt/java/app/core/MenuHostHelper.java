/*
 * Keeps the registered menu providers and offers each selected menu item to them in order. It
 * unregisters a provider together with its lifecycle observer and then runs the change callback.
 */
package app.core;

import android.view.MenuItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostHelper {
    public final Runnable onChanged;
    public final CopyOnWriteArrayList providers = new CopyOnWriteArrayList();
    public final HashMap providerEntries = new HashMap();

    public MenuHostHelper(Runnable runnable) {
        this.onChanged = runnable;
    }

    /**
     * Stops at the first provider whose host handles the item; false means none did.
     */
    public final boolean dispatchMenuItemSelected(MenuItem menuItem) {
        Iterator it = this.providers.iterator();
        while (it.hasNext()) {
            if (((MenuProviderAdapter) it.next()).host.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }

    public final void removeMenuProvider(Marker14 provider) {
        this.providers.remove(provider);
        ProviderEntry entry = (ProviderEntry) this.providerEntries.remove(provider);
        if (entry != null) {
            entry.lifecycle.removeObserver(entry.observer);
            entry.observer = null;
        }
        // Runs even when the provider was never registered.
        this.onChanged.run();
    }
}
