/*
 * Declares an empty interface, which adds no members to the types that implement it.
 */
package app.core

interface Marker
