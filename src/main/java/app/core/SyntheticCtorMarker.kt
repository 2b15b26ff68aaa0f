/*
 * Holds no state: its constructor takes a DefaultConstructorMarker argument and discards it.
 */
package app.core

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticCtorMarker(intval: DefaultConstructorMarker?) {

}
