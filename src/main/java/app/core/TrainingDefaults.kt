/*
 * Declares an empty class constructed only with a nullable DefaultConstructorMarker.
 */
package app.core

import kotlin.jvm.internal.DefaultConstructorMarker

class TrainingDefaults(marker: DefaultConstructorMarker?)
