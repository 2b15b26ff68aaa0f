/*
 * A final BasePresenter subclass that adds no members of its own.
 */
package app.core;

public final class EmptyBasePresenter extends BasePresenter {

}
