package com.daldano.presentation.new_onboarding

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.AppComponent
import app.core.LanguageLevelPrefs
import com.daldano.App
import com.daldano.data.deprecated.LanguageLevel
import com.daldano.presentation.main.SingleActivity
import com.daldano.presentation.new_onboarding.info_screens.poll_start.PollStartOnboardingFragment
import com.daldano.presentation.new_onboarding.select_level.OnboardingSelectLevelFragment
import com.engbright.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The onboarding as the app starts it (SingleActivity, the real App's components): Next leaves the poll start for the level page, whose pick the level store keeps. */
@RunWith(RobolectricTestRunner::class)
class OnboardingPagesTest {

    private fun ViewPager2.settle() {
        repeat(3) {
            measure(1080, 1920)
            layout(0, 0, 1080, 1920)
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        }
    }

    /** Starts SingleActivity, taps Next on the poll start, and returns the host on the level page. */
    private fun openLevelPage(): NewOnboardingFragment {
        val controller = Robolectric.buildActivity(SingleActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SingleActivity::class.java))
        // Destinations whose fragment classes are not built yet open as empty fragments.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        val activity = controller.setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as NewOnboardingFragment
        val pager = host.requireView().findViewById<ViewPager2>(R.id.pager)!!
        pager.settle()
        // The first page is the poll start, with its own button label.
        assertTrue(host.getPageFragment(0) is PollStartOnboardingFragment)
        assertEquals(host.getString(R.string.onboarding_new_poll_start_button), host.requireView().findViewById<TextView>(R.id.buttonNext)!!.text.toString())
        host.requireView().findViewById<TextView>(R.id.buttonNext)!!.performClick()
        pager.settle()
        assertEquals(1, pager.currentItem)
        return host
    }

    @Test
    fun nextShowsTheLevelPage() {
        val host = openLevelPage()
        val page = host.getPageFragment(1)
        assertTrue(page is OnboardingSelectLevelFragment)
        val list = (page as Fragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The title row and the three levels; the next button carries the page's own label.
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(host.getString(R.string.app_continue), host.requireView().findViewById<TextView>(R.id.buttonNext)!!.text.toString())
    }

    @Test
    fun thePickedLevelIsStored() {
        val host = openLevelPage()
        val list = (host.getPageFragment(1) as Fragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        val levels = component.languageLevelPrefsProvider.get() as LanguageLevelPrefs
        // The store writes off the main thread.
        val deadline = System.currentTimeMillis() + 5000
        while (levels.selectedLanguageLevels != setOf(LanguageLevel.Intermediate) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(setOf(LanguageLevel.Intermediate), levels.selectedLanguageLevels)
    }
}
