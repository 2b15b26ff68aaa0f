/*
 * Holds the three strings the dialog shows; the alias below is the same class under another name.
 */
package app.core

/** What the support dialog shows (PageChangeListener kind 5 builds it as SupportDialogModel). */
data class SupportDialogArgs(val title: String, val subtitle: String, val buttonText: String)

typealias SupportDialogModel = SupportDialogArgs
