package app.core

/**
 * Presenter of ChooseLanguageActivity, which only hosts ChooseLanguageFragment; the list and the
 * choice are ChooseLanguagePresenter's.
 */
class ChooseLanguageActivityPresenter : BasePresenter<MvpView>()
