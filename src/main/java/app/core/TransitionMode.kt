package app.core

/** How the onboarding host's chrome behaves when a page comes in (a page declares its own). */
enum class TransitionMode { HIDE, SHOW_AND_MOVE, SHOW_AND_STAY }
