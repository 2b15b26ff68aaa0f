/*
 * Merges the ConfigurableBase and ScreenComponent contracts into one type and adds nothing of its
 * own.
 */
package app.core;

public interface CombinedCallback extends ConfigurableBase, ScreenComponent {
}
