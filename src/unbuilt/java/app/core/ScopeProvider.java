/*
 * Exposes a ProgramHolder through a single getSource method.
 */
package app.core;

public interface ScopeProvider {
    ProgramHolder getSource();
}
