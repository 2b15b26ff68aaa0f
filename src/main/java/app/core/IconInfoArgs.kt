package app.core

/** What IconInfoBottomSheet shows: a message and its one button. */
data class IconInfoArgs(@JvmField val message: CharSequence, @JvmField val button: InfoDialogButton)

/** The sheet's button: its text; a tap closes the sheet. */
data class InfoDialogButton(@JvmField val text: String)
