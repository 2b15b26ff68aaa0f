/*
 * Rendering contract for content, empty, error, header and footer states. The default render shows
 * only content.
 */
package app.core;

public interface StateRenderer {
    default void render(ViewState state) {
        this.showContent(state);
    }

    void showContent(ViewState viewState);

    void showEmpty();

    void showError();

    void showFooter(ViewState viewState);

    void showHeader(ViewState viewState);
}
