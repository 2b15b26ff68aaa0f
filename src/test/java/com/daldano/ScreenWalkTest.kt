/*
 * Drives the app from a cold start under Robolectric, by touches only. follow() opens each
 * activity the shown one starts. A language row is tapped, and the topics are loaded and stored.
 * Each onboarding page is then answered and advanced with Next up to the program-creation page,
 * then the intro's later button and each bottom tab are tapped. Every stop goes through check(),
 * which saves a picture and adds ScreenCheck's findings to the shared faults list instead of
 * failing at once, so one run reports every screen. settle() follows each tap so posted and
 * delayed main-thread work runs before the next lookup.
 */
package com.daldano

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.AppComponent
import app.core.OnboardingPage
import app.core.TopicSource
import app.core.TopicsLocalStore
import com.daldano.presentation.new_onboarding.NewOnboardingFragment
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.splash.SplashActivity
import com.engbright.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The way in from the start on a 360 x 740 dp phone, by touch only: the language list, each
 * onboarding page, the vocabulary test's intro, then each bottom tab. On each screen every shown
 * control and text has a size, lies on the screen and is reached by a touch at its centre; the
 * screens are saved to target/screens/walk-*.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Numbers the pictures in walk order; ++shots makes the first one walk-1-language.
     */
    private var shots = 0
    /**
     * Each entry is "screen: finding"; the final assertion compares the list with an empty one, so
     * the failure message shows all of them.
     */
    private val faults = mutableListOf<String>()

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
    }

    @Test
    fun everyScreenFromTheStartFitsAndTakesTouches() {
        // The database refuses the main thread: io work runs at once on a thread of its own.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { task -> thread { task.run() }.join() } }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        var shown = follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        check("language", shown.window.decorView)
        // Row 6 is Russian, the language the shipped topics are in.
        ScreenCheck.tap(ScreenCheck.find(shown.window.decorView, RecyclerView::class.java)!!.getChildAt(6))
        // The tap makes the language screen start the next activity; follow opens it and it
        // becomes the shown one.
        shown = follow(shown)
        // The topics the start's worker puts in bright-db for the language picked.
        val component = (app as App).generatedComponent() as AppComponent
        // The save is moved onto io so the database write leaves the test thread, and
        // blockingAwait holds the walk until the topics are stored.
        val topics = (component.topicSource.get() as TopicSource).loadTopics().blockingGet()
        (component.topicsLocalStore.get() as TopicsLocalStore).save(topics).subscribeOn(Schedulers.io()).blockingAwait()

        val activity = shown as FragmentActivity
        val nav = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        // The nav host's primary navigation fragment is its current destination; the cast fails
        // the test if onboarding is not shown first.
        val onboarding = nav.childFragmentManager.primaryNavigationFragment as NewOnboardingFragment
        val pager = onboarding.requireView().findViewById<ViewPager2>(R.id.pager)!!
        val next = onboarding.requireView().findViewById<TextView>(R.id.buttonNext)!!
        settle()
        var page = onboarding.getPageFragment(pager.currentItem) as OnboardingPage
        while (page.screen != OnboardingScreen.CreateProgram) {
            // Only the Next button is handed to check here, where the language and tab stops pass
            // the whole decor view.
            check("onboarding-" + page.screen, next)
            // A page with a list takes an answer: its third row (or its last).
            ScreenCheck.find((page as Fragment).requireView(), RecyclerView::class.java)?.takeIf { it.adapter!!.itemCount > 1 }?.let { list ->
                val row = minOf(2, list.adapter!!.itemCount - 1)
                // The row index is min(2, count - 1): 5 rows pick index 2, 2 rows pick index 1,
                // and lists of 0 or 1 rows are skipped. The row is scrolled to first because
                // findViewHolderForAdapterPosition gives null for a row with no bound view, which
                // the !! would turn into a crash.
                list.scrollToPosition(row)
                ShadowLooper.idleMainLooper()
                ScreenCheck.tap(list.findViewHolderForAdapterPosition(row)!!.itemView)
                settle()
            }
            val before = page.screen
            ScreenCheck.tap(next)
            settle()
            page = onboarding.getPageFragment(pager.currentItem) as OnboardingPage
            assertTrue("Next on $before was not reached by a touch", page.screen != before)
        }
        // The program is made while its animation plays; then the vocabulary test's intro opens.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        val later = activity.findViewById<View>(R.id.laterButton)!!
        check("vocabulary-test-intro", later)
        ScreenCheck.tap(later)
        settle()
        for (tab in listOf(R.id.trainingFragment, R.id.aiDialogsFragment, R.id.progressFragment, R.id.settingsFragment)) {
            ScreenCheck.tap(activity.findViewById<View>(tab)!!)
            settle()
            // Each id serves both to find the tab view and as the destination id expected after
            // its tap.
            assertEquals(tab, androidx.navigation.Navigation.findNavController(activity, R.id.navHostFragment).currentDestination!!.id)
            check("tab-" + activity.resources.getResourceEntryName(tab), activity.window.decorView)
        }
        assertEquals(listOf<String>(), faults)
    }

    /**
     * Three passes of one second each: a message posted, or delayed by up to a second, in one pass
     * runs in the next. About three seconds of looper clock pass in all.
     */
    private fun settle() = repeat(3) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }

    /** Saves the screen and notes each control or text on it that is 0 px, off the screen or covered. */
    private fun check(name: String, view: View) {
        ScreenCheck.dump("walk-" + (++shots) + "-" + name, view)
        ScreenCheck.faults(view).forEach { faults.add("$name: $it") }
    }

    /** Opens each activity the shown one starts, as Android would, and returns the last. */
    private fun follow(start: Activity): Activity {
        var shown = start
        while (true) {
            // Each call takes the next queued start off the shadow, so no intent is opened twice;
            // null ends the chain.
            val next = shadowOf(shown).nextStartedActivity ?: return shown
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<out Activity>
            // Built with the started intent so the new activity sees its extras, then set up
            // through resume.
            shown = Robolectric.buildActivity(type, next).setup().get()
            ShadowLooper.idleMainLooper()
        }
    }
}
