package app.core

/** The view SingleActivityPresenter drives: SingleActivity. */
interface MainView : MvpView
