/*
 * Contract for an object that accepts and removes AndroidX MenuProvider instances.
 */
package app.core;

public interface MenuProviderHost {
    void addMenuProvider(androidx.core.view.MenuProvider provider);

    void removeMenuProvider(androidx.core.view.MenuProvider provider);
}
