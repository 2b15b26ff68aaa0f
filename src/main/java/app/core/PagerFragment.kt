/*
 * Lets the host call inflateList on any page without knowing the page's concrete class.
 */
package app.core

/**
 * A page of the onboarding pager (a child fragment of NewOnboardingFragment, tagged "f<index>"
 * by the pager's FragmentStateAdapter). The host asks the page before the one it moves to to
 * inflate its list ahead of time.
 */
interface PagerFragment {
    fun inflateList()
}
