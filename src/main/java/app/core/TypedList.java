/*
 * Interface that combines java.util.List with Kotlin's mapped-collection marker and declares
 * nothing of its own.
 */
package app.core;

import java.util.List;

public interface TypedList extends List, kotlin.jvm.internal.markers.KMappedMarker {
}
