package app.core

import com.daldano.presentation.terms.TermsFragment

/** Presenter of the terms and privacy pages; it is told when the page is left. */
class TermsPresenter : BasePresenter<TermsFragment>() {

    /** The page was left (the close button or the system back). */
    fun onBackClicked() {}
}
