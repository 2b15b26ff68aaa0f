package app.core

/** The training screen the keyboard reports typed text to (through its current page). */
interface OnKeyboardTextChangedListener
