/*
 * Gives a screen element access to analytics, routing, resources and settings.
 */
package app.core;

public interface ScreenComponent extends ScreenElement, ScreenNode {
    Analytics getAnalytics();

    Router getRouter();

    ResourceProvider getResourceProvider();

    Settings getSettings();
}
