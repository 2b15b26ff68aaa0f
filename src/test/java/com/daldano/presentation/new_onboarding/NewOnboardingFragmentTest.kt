package com.daldano.presentation.new_onboarding

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.core.ExerciseFactory
import app.core.NewOnboardingComponent
import app.core.PollStartOnboardingComponent
import app.core.TouchFeedbackBinder
import com.daldano.presentation.new_onboarding.info_screens.poll_start.PollStartOnboardingFragment
import com.engbright.R
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The onboarding host opens on its first page, the poll start, with that page's texts and button label. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NewOnboardingFragmentTest.App::class)
class NewOnboardingFragmentTest {

    /** Test-only components: what the fragment component hands the two onboarding fragments. */
    object Components : FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponentBuilder,
        NewOnboardingComponent, PollStartOnboardingComponent, DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
        override fun fragmentComponentBuilder() = this
        override fun fragment(fragment: Fragment) = this
        override fun build() = this
        override fun injectNewOnboardingFragment(fragment: NewOnboardingFragment) {
            fragment.inputFeedbackManager = TouchFeedbackBinder(ExerciseFactory(fragment.requireContext()))
        }
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(emptyMap(), null)
    }

    class App : Application(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = Components
    }

    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = Components
    }

    @Test
    fun firstPageIsThePollStart() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val host = NewOnboardingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val pager = host.requireView().findViewById<ViewPager2>(R.id.pager)!!
        pager.measure(1080, 1920)
        pager.layout(0, 0, 1080, 1920)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()

        val page = host.getPageFragment(0)
        assertTrue(page is PollStartOnboardingFragment)
        val title = (page as Fragment).requireView().findViewById<TextView>(R.id.titleView)!!
        assertEquals(activity.getString(R.string.onboarding_new_poll_start_title), title.text.toString())
        assertEquals(1, pager.adapter!!.itemCount)
        // The page callback gave the next button the page's own label.
        val next = host.requireView().findViewById<TextView>(R.id.buttonNext)!!
        assertEquals(activity.getString(R.string.onboarding_new_poll_start_button), next.text.toString())
    }
}
