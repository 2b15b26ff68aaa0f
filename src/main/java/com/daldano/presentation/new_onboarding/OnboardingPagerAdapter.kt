package com.daldano.presentation.new_onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.daldano.presentation.new_onboarding.info_screens.poll_start.PollStartOnboardingFragment
import com.daldano.presentation.new_onboarding.select_level.OnboardingSelectLevelFragment
import com.daldano.presentation.new_onboarding.select_topics.SelectTopicsFragment
import com.daldano.presentation.new_onboarding.split.split1.OnboardingSplit1Fragment
import com.daldano.presentation.new_onboarding.split.split2.OnboardingSplit2Fragment
import com.daldano.presentation.new_onboarding.split.split3.OnboardingSplit3Fragment
import com.daldano.presentation.new_onboarding.split.split4.OnboardingSplit4Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey1.Survey1Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey2.Survey2Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey3.Survey3Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey4.Survey4Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey5.Survey5Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey6.Survey6Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey7.Survey7Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey8.Survey8Fragment
import com.daldano.presentation.new_onboarding.survey_screens.survey9.Survey9Fragment
import com.daldano.presentation.new_onboarding.time.OnboardingTimeFragment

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
            OnboardingScreen.Poll2 to ::Survey1Fragment,
            OnboardingScreen.Poll3 to ::Survey2Fragment,
            OnboardingScreen.Split1 to ::OnboardingSplit1Fragment,
            OnboardingScreen.Poll4 to ::Survey3Fragment,
            OnboardingScreen.Poll5 to ::Survey4Fragment,
            OnboardingScreen.Poll6 to ::Survey5Fragment,
            OnboardingScreen.Split2 to ::OnboardingSplit2Fragment,
            OnboardingScreen.Poll7 to ::Survey6Fragment,
            OnboardingScreen.Poll8 to ::Survey7Fragment,
            OnboardingScreen.Split3 to ::OnboardingSplit3Fragment,
            OnboardingScreen.Poll9 to ::OnboardingTimeFragment,
            OnboardingScreen.Split4 to ::OnboardingSplit4Fragment,
            OnboardingScreen.Poll10 to ::Survey8Fragment,
            OnboardingScreen.Poll11 to ::Survey9Fragment,
            OnboardingScreen.Poll12 to ::SelectTopicsFragment,
        )
    }
}
