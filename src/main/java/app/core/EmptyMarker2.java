/*
 * Four distinct MarkerBase instances that add no fields, so they are told apart only by identity.
 */
package app.core;

public final class EmptyMarker2 extends MarkerBase {
    public static final EmptyMarker2 FIRST = new EmptyMarker2();
    public static final EmptyMarker2 SECOND = new EmptyMarker2();
    public static final EmptyMarker2 THIRD = new EmptyMarker2();
    public static final EmptyMarker2 FOURTH = new EmptyMarker2();
}
