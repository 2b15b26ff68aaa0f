/*
 * Holds no state; its constructor takes a nullable DefaultConstructorMarker and discards it.
 */
package app.core

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultsMarker(marker: DefaultConstructorMarker?)
