/*
 * Hosts a tab bar over a pager that holds either a level page and a topics page, or the topics
 * page alone. The close button pops the back stack. The navigation arguments choose which tab
 * opens first. The pager adapter is built lazily and reused when the view is torn down, where each
 * page's view teardown runs before the fragment's own.
 */
package com.daldano.presentation.level_topics

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.FragmentLambdaFunction
import app.core.LevelTopicsBinding
import app.core.LevelTopicsPresenter
import app.core.StatusBarStyle
import app.core.UiSettings
import com.engbright.R
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class LevelTopicsFragment :
    Hilt_LevelTopicsFragment<LevelTopicsBinding, LevelTopicsFragment, LevelTopicsPresenter>(LevelTopicsBinding::inflate) {
    @Inject
    lateinit var levelTopicsPresenter: Provider<LevelTopicsPresenter>
    override val statusBarConfig: UiSettings = UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, false)

    val args = navArgs<LevelTopicsFragmentArgs>()

    /**
     * Created on first access in onViewCreated and then kept for the fragment's lifetime, across
     * view recreations.
     */
    private val pagerAdapter by lazy { FragmentLambdaFunction(2, this).invoke() as LevelTopicsPagerAdapter }

    override fun createPresenter(): LevelTopicsPresenter {
        return levelTopicsPresenter.get()
    }

    override fun onDestroyView() {
        // Any Throwable from a page is printed and swallowed, so super.onDestroyView always runs.
        try {
            for (fragment in pagerAdapter.pages) {
                fragment.onDestroyView()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener { findNavController().popBackStack() }
        // Titles are chosen by position. With two pages, position 0 gets the level title and
        // position 1 the topics title. With one page, position 0 is the last one and gets the
        // topics title.
        binding.viewPager.adapter = pagerAdapter
        // The mediator ties tab titles to pager pages and must be attached after the pager has its
        // adapter; the topics page is always the last.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (position == pagerAdapter.pages.size - 1) R.string.level_topics_topics else R.string.level_topics_level)
        }.attach()
        // Single-tab mode: the level page is off, so only the topics page is there.
        val isSingleTabMode = pagerAdapter.pages.size == 1
        if (!isSingleTabMode) {
            // The start page is the position of openedTab in LevelTopicsItem's declaration order,
            // so that order must match the pager's page order. Passing false jumps there without a
            // scroll animation. In single-tab mode the pager stays on its only page.
            binding.viewPager.setCurrentItem(
                LevelTopicsPagerAdapter.LevelTopicsItem.values().indexOf(args.value.openedTab), false)
        }
        // With one page the tab bar is hidden and the header takes its place. With two pages it is
        // the other way round.
        binding.tabLayout.visibility = if (isSingleTabMode) View.GONE else View.VISIBLE
        binding.header.visibility = if (isSingleTabMode) View.VISIBLE else View.GONE
    }
}
