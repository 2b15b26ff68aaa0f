/*
 * Hands a ViewPager2 a fixed list of fragments that is set from outside, for the level and topics
 * screen.
 */
package com.daldano.presentation.level_topics

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of the level and topics screen (FragmentLambdaFunction case 2 gives them). */
class LevelTopicsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * This must be set before the pager asks for pages, because createFragment hands out these
     * same instances by index.
     */
    var pages: List<Fragment> = emptyList()

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int) = pages[position]

    /** The pages in the pager's order: the level, then the topics. */
    enum class LevelTopicsItem { LEVEL, TOPICS }
}
