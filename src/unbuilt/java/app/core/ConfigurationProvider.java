/*
 * Says which requests and events apply and whether it is ready, and supplies the policy, settings
 * and renderer.
 */
package app.core;

public interface ConfigurationProvider {

    boolean supports(final Request request);

    boolean accepts(final Event event);

    boolean isReady();

    Policy getPolicy();

    Settings getSettings();

    Renderer getRenderer();
}
