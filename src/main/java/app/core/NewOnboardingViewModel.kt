/*
 * Drives the onboarding pager through an index into screens, which is read once at construction.
 * moveNext, onBackClick and setCurrentScreen change page, and every change ends in
 * updateActiveState, which publishes a fresh NewOnboardingState to stateLiveData. Pages register
 * through onPageShown so that next can go to the shown page's own continue. Each move clears
 * activePage, so next falls back to moveNext until the new page calls onPageShown. Moving on from
 * the last page stores the last-screen flag and posts Finish to navigationLiveData.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import com.daldano.presentation.new_onboarding.ButtonPolicy
import com.daldano.presentation.new_onboarding.NewOnboardingState
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R

/**
 * Activity-scoped state of the onboarding pager: walks the [OnboardingScreen] pages the
 * onboarding store offers, in order; next and skip move on, back moves back, and moving on from
 * the last page sends [NewOnboardingState.NavigationEvent.Finish].
 */
class NewOnboardingViewModel(
    private val onboardingStateStore: OnboardingStateStore,
    private val lastScreenPrefs: LastScreenPrefs,
) : BaseViewModel() {

    /** The pages offered (every OnboardingScreen, or the short flow once a level is saved). */
    val screens = onboardingStateStore.getOnboardingStatus().screens
    /**
     * Zero-based index into screens. moveNext and onBackClick only change it within 0 to the last
     * index.
     */
    private var page = 0
    /**
     * Feeds isNextEnabled. It starts true so next is usable before any page reports whether it
     * takes input.
     */
    private var interactive = true

    val stateLiveData = MutableLiveData<NewOnboardingState>()
    val navigationLiveData = MutableLiveData<NewOnboardingState.NavigationEvent?>()

    /** The page the pager shows now (set by the host's page callback); next goes to its own continue. */
    private var activePage: OnboardingPage? = null

    /** The next button's text: the shown page's label, or R.string.next before a page has one. */
    private var nextLabel: String? = null

    fun onPageShown(page: OnboardingPage) {
        activePage = page
        nextLabel = page.label
    }

    /** Next runs the shown page's continue (which saves or reports its answer, then moves on). */
    fun onNextClick() = activePage?.onContinue() ?: moveNext()

    /** Skip lets the shown page note it (onSkip), then moves on. */
    fun onSkipClick() {
        // The page notes the skip before moveNext clears activePage; in the other order the page
        // would never hear of it.
        activePage?.onSkip()
        moveNext()
    }

    /** Set by a page's skip: the onboarding was skipped, from [screen]. */
    var skipped = false
    var screen: OnboardingScreen? = null

    /** A page's own continue moves on, as next does. */
    fun goNext() = moveNext()

    /** Next is enabled only while the shown page takes input. */
    fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
        updateActiveState()
    }

    /** The onboarding is done (isOnboardingCompleted, which SingleActivity's last-screen rule reads). */
    fun setOnboardingCompleted(completed: Boolean) {
        // Only stores the flag; it neither moves the pager nor posts Finish.
        onboardingStateStore.isOnboardingCompleted = completed
    }

    /** The shown page reports its screen; the state follows it. */
    fun setCurrentScreen(screen: OnboardingScreen) {
        // An unknown screen gives index -1 and leaves page unchanged, but the state is still
        // republished.
        val index = screens.indexOf(screen)
        if (index >= 0) page = index
        updateActiveState()
    }

    fun onBackClick() {
        // On the first page, back does nothing and publishes no new state.
        if (page > 0) {
            activePage = null
            page--
            updateActiveState()
        }
    }

    /** Publishes the state of the current page. */
    fun updateActiveState() {
        // Between publications only page, nextButtonLabel and isNextEnabled vary; every other
        // field is fixed here.
        stateLiveData.value = NewOnboardingState(
            ids = screens,
            page = page,
            pageConfig = NewOnboardingState.PageConfig(0),
            config = NewOnboardingState.Config(ButtonPolicy.VisibleAndEnabled, ButtonPolicy.Hidden, true),
            nextButtonText = R.string.next,
            nextButtonLabel = nextLabel,
            isNextEnabled = interactive,
            isBackEnabled = true,
            ansewred = false,
        )
    }

    private fun moveNext() {
        activePage = null
        // With four screens, pages 0 to 2 advance and page 3 takes the else branch. An empty list
        // finishes on the first call, since 0 < -1 is false.
        if (page < screens.size - 1) {
            page++
            updateActiveState()
        } else {
            // The onboarding is over: a later start goes to the vocabulary test intro, or to
            // training once the onboarding is completed, as SingleActivity's start rule reads it.
            lastScreenPrefs.showLastScreenOnStart = true
            // page stays on the last index, so a repeated next posts Finish again.
            navigationLiveData.value = NewOnboardingState.NavigationEvent.Finish
        }
    }
}
