/*
 * Builds each onboarding page on demand from its screen entry.
 */
package com.daldano.presentation.new_onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.OnboardingFragmentFactory

/** The onboarding pager's pages, one per screen of [screens], in that order. */
class OnboardingPagerAdapter(host: Fragment, private val screens: List<OnboardingScreen>) : FragmentStateAdapter(host) {
    override fun getItemCount() = screens.size

    /**
     * The position indexes screens directly, so it stays below getItemCount, and each call goes to
     * the factory for that position's screen.
     */
    override fun createFragment(position: Int): Fragment = OnboardingFragmentFactory.createScreenFragment(screens[position])
}
