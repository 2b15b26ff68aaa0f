/*
 * Declares an empty sealed class with no members; its subclasses must share its package and
 * module.
 */
package app.core

sealed class DefaultConstructorBase
