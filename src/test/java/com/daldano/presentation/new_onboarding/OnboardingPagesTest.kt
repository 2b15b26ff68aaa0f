package com.daldano.presentation.new_onboarding

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.AppComponent
import app.core.LanguageLevelPrefs
import app.core.OnboardingPrefs
import app.core.OnboardingPage
import com.daldano.App
import com.daldano.data.deprecated.LanguageLevel
import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question
import com.daldano.presentation.main.SingleActivity
import com.daldano.presentation.new_onboarding.info_screens.poll_start.PollStartOnboardingFragment
import com.daldano.presentation.new_onboarding.select_level.OnboardingSelectLevelFragment
import com.engbright.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The onboarding as the app starts it (SingleActivity, the real App's components), walked page by
 * page with a user's taps: what each page stores and where the last one leads.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingPagesTest {

    private val component get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
    private lateinit var host: NewOnboardingFragment
    private lateinit var pager: ViewPager2

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
    }

    private fun settle() {
        repeat(3) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
    }

    /** Starts SingleActivity on the onboarding's first page. */
    private fun start() {
        val controller = Robolectric.buildActivity(SingleActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SingleActivity::class.java))
        // Destinations whose fragment classes are not built yet open as empty fragments.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        val activity = controller.setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as NewOnboardingFragment
        pager = host.requireView().findViewById(R.id.pager)!!
        settle()
        // The pages' background work (the level's words, the stored topics) runs in place.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    private val nextButton get() = host.requireView().findViewById<TextView>(R.id.buttonNext)!!

    private fun page() = (host.getPageFragment(pager.currentItem) ?: error("no page at ${pager.currentItem}: ${host.childFragmentManager.fragments.map { it.tag + "=" + it.javaClass.simpleName }}")) as OnboardingPage

    private fun next() {
        nextButton.performClick()
        settle()
    }

    /** Taps the row at [position] of the shown page's list. */
    private fun pick(position: Int) {
        val list = findList((page() as Fragment).requireView())!!
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    private val answers get() = component.onboardingPrefs.get() as OnboardingPrefs

    /** From the start, Next on the poll start and a level picked (row 2, intermediate): the first survey page. */
    private fun openSurvey() {
        start()
        assertTrue(page() is PollStartOnboardingFragment)
        assertEquals(host.getString(R.string.onboarding_new_poll_start_button), nextButton.text.toString())
        next()
        assertTrue(page() is OnboardingSelectLevelFragment)
        assertEquals(host.getString(R.string.app_continue), nextButton.text.toString())
        pick(2)
        next()
    }

    @Test
    fun thePickedLevelIsStored() {
        openSurvey()
        val levels = component.languageLevelPrefsProvider.get() as LanguageLevelPrefs
        assertEquals(setOf(LanguageLevel.Intermediate), levels.selectedLanguageLevels)
    }

    @Test
    fun eachSurveyPageStoresItsAnswers() {
        openSurvey()
        // Poll2: the age; Next waits for an answer.
        assertEquals(OnboardingScreen.Poll2, page().screen)
        assertFalse(nextButton.isEnabled)
        pick(2)
        assertTrue(nextButton.isEnabled)
        next()
        assertEquals(listOf(Answer.AGE_LESS_16_25), answers.getAnswers(Question.AGE))
        // Poll3: the goal, several answers.
        assertEquals(OnboardingScreen.Poll3, page().screen)
        pick(1)
        pick(2)
        next()
        assertEquals(listOf(Answer.GOAL_TRAVEL, Answer.GOAL_JOB), answers.getAnswers(Question.GOAL))
    }
}
