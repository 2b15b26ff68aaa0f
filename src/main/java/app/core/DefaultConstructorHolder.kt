/*
 * Declares an empty class whose constructor takes a nullable DefaultConstructorMarker and keeps
 * nothing.
 */
package app.core

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorHolder(marker: DefaultConstructorMarker?)
