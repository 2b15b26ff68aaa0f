/*
 * Pages share one start path: the pager calls onShown, which runs onPageStarted and then
 * startAnimation. onPageStarted and onSkip do nothing by default, while startAnimation and
 * onContinue must be provided.
 */
package app.core

import com.daldano.presentation.new_onboarding.OnboardingScreen

/**
 * A page of the new onboarding pager: which [screen] it is, the next button's [label] (none hides
 * the button) and whether it may be skipped. When the pager selects it, [onShown] starts it.
 */
interface OnboardingPage : PagerFragment {
    val screen: OnboardingScreen
    val transitionMode: TransitionMode
    val label: String?
    val isSkippable: Boolean get() = false
    val iconRes: Int?

    fun onPageStarted() {}

    fun onContinue()

    /** Skip on this page: the page's own bookkeeping before the pager moves on. */
    fun onSkip() {}

    fun startAnimation()

    /**
     * The PagerFragment list hook does nothing unless a page overrides it.
     */
    override fun inflateList() {}

    fun onShown() {
        onPageStarted()
        startAnimation()
    }
}
