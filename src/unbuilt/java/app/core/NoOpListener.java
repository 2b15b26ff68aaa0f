/*
 * StateRenderer base whose four callbacks do nothing, so a subclass overrides only those it needs.
 */
package app.core;

public abstract class NoOpListener implements StateRenderer {
    @Override
    public void showContent(ContentState state) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showHeader(ContentState header) {
    }
}
