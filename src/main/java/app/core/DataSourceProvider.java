/*
 * Exposes a single MvpView source to whoever holds this provider.
 */
package app.core;

public interface DataSourceProvider {
    MvpView getSource();
}
