package app.core

/**
 * A screen (activity, fragment or dialog) that a [BasePresenter] drives.
 */
interface MvpView
