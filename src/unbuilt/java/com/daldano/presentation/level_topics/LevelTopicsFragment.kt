package com.daldano.presentation.level_topics

import android.os.Bundle
import android.view.View
import androidx.fragment.app.l
import androidx.navigation.NavArgsLazy
import app.core.ActionHandler5
import app.core.ArgsFactory
import app.core.ClickAction
import app.core.FeatureFlags
import app.core.FragmentLambdaFunction
import app.core.LevelPagerAdapter
import app.core.LevelTopicsBinding
import app.core.LevelTopicsPresenter
import app.core.StatusBarStyle
import app.core.SwitchingProvider2
import app.core.UiSettings
import app.core.ViewClickHelper
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LevelTopicsFragment :
    Hilt_LevelTopicsFragment<LevelTopicsBinding, Any, LevelTopicsPresenter>(LevelTopicsBinding::inflate) {
    @Inject
    lateinit var levelTopicsPresenter: SwitchingProvider2
    override val statusBarConfig: UiSettings = UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, false)

    private val args: LevelTopicsFragmentArgs by NavArgsLazy(LevelTopicsFragmentArgs::class,
        ArgsFactory(10,
            this))

    private val pagerAdapter by lazy(FragmentLambdaFunction(2, this))

    override fun createPresenter(): LevelTopicsPresenter {
        return levelTopicsPresenter.get() as LevelTopicsPresenter
    }

    /**
     * Child pages are told to drop their views before this fragment's view goes away; any failure
     * is only printed so the base teardown still runs.
     */
    override fun onDestroyView() {
        try {
            for (fragment in (pagerAdapter as LevelPagerAdapter).fragments as ArrayList<l>) {
                fragment.onDestroyView()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // The base teardown runs last so the pages are handled while the pager still exists.
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewClickHelper.setClickListener(binding!!.closeButton, ClickAction(2,
            this))
        binding!!.viewPager.adapter = pagerAdapter as LevelPagerAdapter
        // The mediator ties tab titles to pager pages and must be attached after the pager has its
        // adapter.
        TabLayoutMediator(binding!!.tabLayout,
            binding!!.viewPager,
            ActionHandler5(16,
                this)).attach()
        // Jumps straight to the requested tab without animating; the tab's position is its order
        // in LevelTopicsItem, so reordering that enum changes which page opens.
        if (FeatureFlags.shouldOpenTab()) {
            binding!!.viewPager.setCurrentItem(
                LevelTopicsPagerAdapter.LevelTopicsItem.values().indexOf(args.openedTab), false)
        }
        FeatureFlags.isSingleTabMode()
        // In single-tab mode the tab strip is hidden and a plain header is shown instead;
        // otherwise the reverse.
        binding!!.tabLayout.visibility = if (FeatureFlags.isSingleTabMode()) View.GONE else View.VISIBLE
        binding!!.header.visibility = if (FeatureFlags.isSingleTabMode()) View.VISIBLE else View.GONE
    }
}
