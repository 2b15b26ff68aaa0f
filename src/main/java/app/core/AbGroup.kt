/*
 * Two A/B groups, each paired with the fixed id number it reports.
 */
package app.core

/**
 * The A/B test group kept in the "ab" preference (stored by name); [number] is the group id sent
 * to analytics and to the server.
 */
enum class AbGroup(@JvmField val number: Int) {
    GroupA(1),
    GroupB(2),
}
