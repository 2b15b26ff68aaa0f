package com.daldano.presentation.new_onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.daldano.presentation.new_onboarding.info_screens.poll_start.PollStartOnboardingFragment
import com.daldano.presentation.new_onboarding.select_level.OnboardingSelectLevelFragment

/**
 * The onboarding pager's pages, in the order of [screens]; a screen shows only once its page
 * class is in [PAGES] (the others are not built yet).
 */
class OnboardingPagerAdapter(host: Fragment, screens: List<OnboardingScreen>) : FragmentStateAdapter(host) {
    private val pages = screens.filter { it in PAGES }

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment = PAGES.getValue(pages[position]).invoke()

    companion object {
        val PAGES: Map<OnboardingScreen, () -> Fragment> = mapOf(
            OnboardingScreen.PollStart to ::PollStartOnboardingFragment,
            OnboardingScreen.Poll1 to ::OnboardingSelectLevelFragment,
        )
    }
}
