/*
 * A BasePresenter subclass adding no members; every behaviour is inherited.
 */
package app.core;

public final class FallbackState extends BasePresenter {}
