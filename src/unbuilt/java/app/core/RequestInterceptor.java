/*
 * Handles a request chain and produces its HttpResponse.
 */
package app.core;

public interface RequestInterceptor {
    HttpResponse intercept(final RequestChain request);
}
