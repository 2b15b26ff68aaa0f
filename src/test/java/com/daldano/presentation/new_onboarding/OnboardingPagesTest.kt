/*
 * Walks the onboarding pager inside SingleActivity with real clicks. start() finds the
 * NewOnboardingFragment host and its pager, then makes Rx io run each task on a new thread that is
 * joined at once, so background work ends before a tap returns. next() clicks the host's Next
 * button, pick() taps a row in the current page's first RecyclerView, and settle() advances the
 * main looper's clock. Together they drive the survey, split, reminder, topic and program pages.
 * The tests then read what OnboardingPrefs, the preferences, AlarmManager and the topic DAO hold.
 * Tests that need topics call loadTopics() before start(), and a level saved in the preferences
 * makes the pager begin at the reminder page.
 */
package com.daldano.presentation.new_onboarding

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.AppComponent
import app.core.LanguageLevelPrefs
import app.core.OnboardingPage
import app.core.OnboardingPrefs
import app.core.PageIndicatorView
import app.core.TopicModel
import app.core.TopicSource
import app.core.TopicsLocalStore
import app.core.VocabularyRepository
import com.daldano.App
import com.daldano.data.deprecated.LanguageLevel
import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question
import com.daldano.presentation.main.SingleActivity
import com.daldano.presentation.new_onboarding.info_screens.poll_start.PollStartOnboardingFragment
import com.engbright.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The onboarding as the app starts it (SingleActivity, the real App's components), walked page by
 * page with a user's taps: what each page stores and where the last one leads.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingPagesTest {

    /**
     * The getters look things up again on each access, so they always reach the current test's
     * application and component.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val component get() = (app as App).generatedComponent() as AppComponent
    /**
     * Mode 0 is MODE_PRIVATE, the same file the App reads.
     */
    private val prefs get() = app.getSharedPreferences("com.engbright_preferences", 0)
    private val answers get() = component.onboardingPrefs.get() as OnboardingPrefs
    private lateinit var host: NewOnboardingFragment
    private lateinit var pager: ViewPager2

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
    }

    /** Starts SingleActivity on the onboarding's first page. */
    private fun start() {
        val controller = Robolectric.buildActivity(SingleActivity::class.java, Intent(app, SingleActivity::class.java))
        val activity = controller.setup().get()
        // The nav host's primary navigation fragment is the shown destination; the cast fails at
        // once if start did not land on the onboarding.
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as NewOnboardingFragment
        pager = host.requireView().findViewById(R.id.pager)!!
        settle()
        // The pages' background work (the level's words, bright-db's topics) runs at once, on a
        // thread of its own (the database refuses the main thread), before the tap returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { task -> thread { task.run() }.join() } }
    }

    /** The topics the app ships for a Russian speaker, in bright-db as its start puts them there. */
    private fun loadTopics() {
        // commit writes synchronously, so the language is stored before the topic source is asked
        // for topics.
        prefs.edit().putString("nativeLanguage", "ru").commit()
        // No subscribeOn, so loadTopics runs on the calling test thread.
        val topics = (component.topicSource.get() as TopicSource).loadTopics().blockingGet()
        (component.topicsLocalStore.get() as TopicsLocalStore).save(topics).subscribeOn(Schedulers.io()).blockingAwait()
    }

    /**
     * Each round moves the main looper clock one second, so delayed posts due within about three
     * seconds run.
     */
    private fun settle() = repeat(3) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }

    private val nextButton get() = host.requireView().findViewById<TextView>(R.id.buttonNext)!!

    /**
     * The host's fragment for the pager's current index, seen as an OnboardingPage to read its
     * screen.
     */
    private fun page() = host.getPageFragment(pager.currentItem) as OnboardingPage

    private fun next() {
        nextButton.performClick()
        settle()
    }

    /** Taps the row at [position] of the shown page's list. */
    private fun pick(position: Int) {
        // The page's first RecyclerView, found depth-first.
        val list = findList((page() as Fragment).requireView())!!
        // Scrolling, then idling for the layout, binds the row, so its view holder is not null.
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView and null when there is
     * none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    private fun pageText(id: Int) = (page() as Fragment).requireView().findViewById<TextView>(id)!!.text.toString()

    /**
     * The destination of the nav controller that owns the host, which changes when onboarding
     * hands over to another screen.
     */
    private fun destination() = NavHostFragment.findNavController(host).currentDestination!!.id

    /** From the start, Next on the poll start and a level picked (row 2, intermediate): the first survey page. */
    private fun openSurvey() {
        start()
        assertTrue(page() is PollStartOnboardingFragment)
        // The Next button's label changes from page to page; each page's label is checked as the
        // survey advances.
        assertEquals(host.getString(R.string.onboarding_new_poll_start_button), nextButton.text.toString())
        next()
        assertEquals(OnboardingScreen.Poll1, page().screen)
        assertEquals(host.getString(R.string.app_continue), nextButton.text.toString())
        pick(2)
        next()
        assertEquals(OnboardingScreen.Poll2, page().screen)
        assertEquals(host.getString(R.string.next), nextButton.text.toString())
    }

    @Test
    fun everyPageInOrderThenTheVocabularyTest() {
        // Topics are loaded before start, so the topics page later has rows to pick.
        loadTopics()
        // Notification permission and exact alarms are allowed up front; the alarm the onboarding
        // sets is read at the end.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // A stored reminder at 01:00, outside the time page's slider (06:00 to 00:00).
        prefs.edit().putLong("notificationsTime", Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 1) }.timeInMillis).commit()
        openSurvey()
        // The level pick is stored as a set holding Intermediate alone.
        assertEquals(setOf(LanguageLevel.Intermediate), (component.languageLevelPrefsProvider.get() as LanguageLevelPrefs).selectedLanguageLevels)
        pick(2) // 16-25
        next()
        // This question keeps several answers, in the order picked: job, then travel.
        pick(2) // job
        pick(1) // travel
        next()
        // The first split speaks of the goal picked first in its order: the job.
        assertEquals(OnboardingScreen.Split1, page().screen)
        // The resource string carries <m> and </m> tags; the regex strips both, leaving the text
        // the page shows.
        assertEquals(host.getString(R.string.english_will_become_your_partner).replace(Regex("</?m>"), ""), pageText(R.id.descriptionText))
        next()
        // Each of these pages takes row 1, then Next.
        for (screen in listOf(OnboardingScreen.Poll4, OnboardingScreen.Poll5, OnboardingScreen.Poll6)) {
            assertEquals(screen, page().screen)
            pick(1)
            next()
        }
        assertEquals(OnboardingScreen.Split2, page().screen)
        next()
        assertEquals(OnboardingScreen.Poll7, page().screen)
        pick(2)
        next()
        assertEquals(OnboardingScreen.Poll8, page().screen)
        pick(2) // 10-20 minutes
        next()
        assertEquals(OnboardingScreen.Split3, page().screen)
        next()
        // The reminder time: 01:00 shows at the slider's nearer end, 00:00 (its last label); then
        // the slider at 07:30, a step being five minutes after 06:00.
        assertEquals(OnboardingScreen.Poll9, page().screen)
        val slider = (page() as Fragment).requireView().findViewById<Slider>(R.id.slider)!!
        // A stored time outside the slider's range shows as its largest value.
        assertEquals(slider.valueTo, slider.value)
        assertEquals(pageText(R.id.fourthTimeTextView), pageText(R.id.timeTextView))
        // 18 steps of five minutes is 90 minutes after 06:00, giving 07:30.
        slider.value = 18f
        // The clock follows: the time written out, the minute hand at the half hour drawn mirrored,
        // the hour hand a quarter of the way from 7 to 8.
        assertTrue(pageText(R.id.timeTextView).startsWith("07:30"))
        val clock = (page() as Fragment).requireView()
        // A scaleY of -1 is the mirrored minute hand.
        assertEquals(-1f, clock.findViewById<View>(R.id.clockMinutesArrowImageView)!!.scaleY)
        // 217.5 is 7.25 hours at 30 degrees an hour.
        assertEquals(217.5f, clock.findViewById<View>(R.id.clockHoursArrowImageView)!!.rotation)
        next()
        assertEquals(OnboardingScreen.Split4, page().screen)
        next()
        for (screen in listOf(OnboardingScreen.Poll10, OnboardingScreen.Poll11)) {
            assertEquals(screen, page().screen)
            pick(1)
            next()
        }
        // The topics: row 0 switches them all, row 2 is the second topic.
        assertEquals(OnboardingScreen.Poll12, page().screen)
        // None is chosen yet, so Next waits for one.
        assertFalse(nextButton.isEnabled)
        // One of the two topics chosen.
        pick(2)
        // "All topics" shows that some are chosen.
        val all = findList((page() as Fragment).requireView())!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(MaterialCheckBox.STATE_INDETERMINATE, all.findViewById<MaterialCheckBox>(R.id.checkBox)!!.checkedState)
        next()
        assertEquals(OnboardingScreen.Split5, page().screen)
        // The reviews' cards keep their place when the pager transforms them again.
        val cards = (page() as Fragment).requireView().findViewById<ViewPager2>(R.id.pager)!!
        // The first card view in the reviews pager's inner RecyclerView.
        val card = (cards.getChildAt(0) as RecyclerView).getChildAt(0)
        val x = card.x
        // Runs the page transformer again on the cards already laid out.
        cards.requestTransform()
        assertEquals(x, card.x)
        nextButton.performClick()
        // A single one-second idle rather than settle(), so the program page is caught before its
        // six-second wait ends.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(OnboardingScreen.CreateProgram, page().screen)
        assertEquals(R.id.newOnboardingFragment, destination())
        // The program is made while its animation plays; then the vocabulary test's intro opens.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(R.id.vocabularyTestIntroFragment, destination())
        assertTrue(prefs.getBoolean("isOnboardingCompleted", false))

        assertEquals(listOf(Answer.AGE_LESS_16_25), answers.getAnswers(Question.AGE))
        assertEquals(listOf(Answer.GOAL_JOB, Answer.GOAL_TRAVEL), answers.getAnswers(Question.GOAL))
        assertEquals(listOf(Answer.HOW_MUCH_TIME_10_20_MIN), answers.getAnswers(Question.HOW_MUCH_TIME_IN_DAY))
        // Nine answers stored across the whole survey.
        assertEquals(9, answers.getAllAnswers().size)
        // 10-20 minutes a day: 8 words a day.
        assertEquals(8, prefs.getInt("learningWordsInDayCount", 0))
        // The reminder: at 07:30, and its alarm set for the next 07:30.
        val reminder = Calendar.getInstance().apply { timeInMillis = prefs.getLong("notificationsTime", 0) }
        // 450 minutes into the day is 07:30.
        assertEquals(7 * 60 + 30, reminder.get(Calendar.HOUR_OF_DAY) * 60 + reminder.get(Calendar.MINUTE))
        // The earliest alarm the shadow AlarmManager holds.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        val ring = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(7 * 60 + 30, ring.get(Calendar.HOUR_OF_DAY) * 60 + ring.get(Calendar.MINUTE))
        // In the future, so the alarm is the next 07:30 and not one already past today.
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis())
        // The topics: only the second one chosen.
        val dao = (component.vocabularyRepository.get() as VocabularyRepository).dao
        @Suppress("UNCHECKED_CAST")
        val selected = dao.getSelectedTopics().subscribeOn(Schedulers.io()).blockingGet() as List<TopicModel>
        // A single topic whose translated name is the second topic's.
        assertEquals(listOf("Путешествия"), selected.map { it.translatedName })
    }

    @Test
    fun anotherAnswerStoresAnotherValue() {
        openSurvey()
        // Row 1 of the age question stores AGE_LESS_16.
        pick(1)
        next()
        assertEquals(listOf(Answer.AGE_LESS_16), answers.getAnswers(Question.AGE))
        // The host's back button returns the pager to the age page.
        host.requireView().findViewById<View>(R.id.back)!!.performClick()
        settle()
        assertEquals(OnboardingScreen.Poll2, page().screen)
        // A single-choice question keeps only the last pick.
        pick(5)
        next()
        assertEquals(OnboardingScreen.Poll3, page().screen)
        assertEquals(listOf(Answer.AGE_LESS_MORE_50), answers.getAnswers(Question.AGE))
    }

    @Test
    fun nextWaitsForAnAnswer() {
        openSurvey()
        // The page dots: one a page.
        assertEquals(host.viewModel.screens.size, host.requireView().findViewById<PageIndicatorView>(R.id.indicator)!!.pageCount)
        assertFalse(nextButton.isEnabled)
        // A finger's tap on the disabled button.
        val now = SystemClock.uptimeMillis()
        // A down and then an up 50 ms later at (10, 10), inside the button; a disabled view takes
        // the touch without clicking.
        nextButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        nextButton.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        settle()
        assertEquals(OnboardingScreen.Poll2, page().screen)
        // Nothing is stored for the age question while it is unanswered.
        assertNull(answers.getAnswers(Question.AGE))
        // One pick enables Next, without moving the page.
        pick(3)
        assertTrue(nextButton.isEnabled)
    }

    @Test
    fun aSavedLevelLeavesTheReminderTheTopicsAndTheProgram() {
        loadTopics()
        // A stored level, written as a JSON array, makes start begin at the reminder page.
        prefs.edit().putString("languageLevel", "[\"Advanced\"]").commit()
        start()
        assertEquals(OnboardingScreen.Poll9, page().screen)
        next()
        assertEquals(OnboardingScreen.Poll12, page().screen)
        // "All topics".
        pick(0)
        next()
        assertEquals(OnboardingScreen.CreateProgram, page().screen)
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(R.id.vocabularyTestIntroFragment, destination())
        val dao = (component.vocabularyRepository.get() as VocabularyRepository).dao
        // Both topics end up chosen.
        assertEquals(2, (dao.getSelectedTopics().subscribeOn(Schedulers.io()).blockingGet() as List<*>).size)
    }

    @Test
    fun aRestartAfterTheSurveyGoesOnToTraining() {
        loadTopics()
        prefs.edit().putString("languageLevel", "[\"Advanced\"]").commit()
        start()
        next()
        pick(0)
        next()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(R.id.vocabularyTestIntroFragment, destination())
        // The test put off: the main screen alone is on the back stack, and back leaves the app.
        val first = host.requireActivity() as SingleActivity
        // The shown destination's laterButton puts the vocabulary test off.
        first.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
            .requireView().findViewById<View>(R.id.laterButton)!!.performClick()
        settle()
        assertLeavesFromTraining(first)
        // The app starts again: the start rule skips the onboarding (completed on the program page).
        val again = Robolectric.buildActivity(SingleActivity::class.java, Intent(app, SingleActivity::class.java)).setup().get()
        // Back on another tab reaches the training tab.
        again.binding.bottomNavigationView.selectedItemId = R.id.progressFragment
        again.binding.bottomNavigationView.selectedItemId = R.id.settingsFragment
        settle()
        again.onBackPressedDispatcher.onBackPressed()
        settle()
        assertLeavesFromTraining(again)
    }

    /** On the training tab with nothing under it, back finishes the activity. */
    private fun assertLeavesFromTraining(activity: SingleActivity) {
        // The graph's root and the training tab alone, the form the back stack must have for one
        // back press to finish the activity.
        assertEquals(listOf(R.id.nav_graph, R.id.trainingFragment), activity.navController.currentBackStack.value.map { it.destination.id })
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theHardBlockPaywallOpensFromTheReminderTime() {
        // A saved level starts at the reminder page, and this flag changes where it leads.
        prefs.edit().putString("languageLevel", "[\"Advanced\"]").putBoolean("isHardBlockPaywall", true).commit()
        start()
        assertEquals(OnboardingScreen.Poll9, page().screen)
        next()
        // Next on the reminder page goes straight to the subscribe screen.
        assertEquals(R.id.thankYouForSubscribeFragment, destination())
    }
}
