/*
 * Declares a final subclass of BasePresenter that adds no members of its own.
 */
package app.core;

public final class EmptyBaseSubclass extends BasePresenter {
}
