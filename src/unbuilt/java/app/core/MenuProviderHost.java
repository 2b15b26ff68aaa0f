package app.core;

/**
 * Lets menu providers be added to and removed from a host.
 */
public interface MenuProviderHost {
    void addMenuProvider(MenuItemProvider provider);

    void removeMenuProvider(MenuItemProvider provider);
}
