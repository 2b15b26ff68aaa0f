/*
 * ActionCallback that declares no members of its own.
 */
package app.core;

public final class PlaceholderCallback implements ActionCallback {
}
