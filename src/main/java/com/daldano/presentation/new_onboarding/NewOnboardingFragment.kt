/*
 * Shows the onboarding as a pager whose pages only code can change, driven by a view model shared
 * with the activity. Button clicks go to the view model. Its state LiveData sets button texts,
 * visibility and enablement, the pager position and the indicator, and its navigation LiveData
 * leaves for the vocabulary test intro on Finish. When restored from saved state, the fragment
 * replaces itself with a fresh instance and wires nothing.
 */
package com.daldano.presentation.new_onboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import app.core.FragmentNewOnboardingBinding
import app.core.TouchFeedbackStyle
import app.core.NewOnboardingViewModel
import app.core.PageChangeListener
import app.core.PagerFragment
import app.core.PagerStateListener
import app.core.StatusBarStyle
import app.core.TouchFeedbackBinder
import app.core.animateToPage
import app.core.setOnSafeClickListener
import kotlin.math.max
import kotlin.random.Random

@AndroidEntryPoint
class NewOnboardingFragment :
    Hilt_NewOnboardingFragment<FragmentNewOnboardingBinding, NewOnboardingViewModel>(
    ) {

    lateinit var inputFeedbackManager: TouchFeedbackBinder

    /**
     * Scoped to the activity, so the onboarding state outlives this fragment and survives when the
     * fragment replaces itself on restore.
     */
    val viewModel: NewOnboardingViewModel by activityViewModels()

    override fun createViewModel() = viewModel

    var stateListener: PagerStateListener? = null
    private var currentPage = -1
    private var navigationPending = false

    override val navigationBarTheme: StatusBarStyle = StatusBarStyle.Dark
    override val statusBarTheme: StatusBarStyle = StatusBarStyle.Light

    private val pageCallback = PageChangeListener(3, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigating to its own destination with popUpTo inclusive swaps this restored instance
        // for a new one, which gets no saved state and so takes the setup path below; the id check
        // keeps this from firing when another destination is current.
        if (savedInstanceState != null) {
            findNavController().apply {
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.newOnboardingFragment, true)
                    .build()

                if (currentDestination?.id == R.id.newOnboardingFragment) {
                    navigate(
                        resId = R.id.newOnboardingFragment,
                        args = null,
                        navOptions = navOptions,
                    )
                }
            }
            return
        }

        val nextButton = binding.buttonNext
        val pager = binding.pager
        // Swipes are off, so pages change only through setCurrentPage.
        pager.isUserInputEnabled = false

        // Gives the pager's inner RecyclerView its own id
        try {
            // Reads ViewPager2's private mRecyclerView field by reflection; if the field is
            // missing or inaccessible, the error is printed and setup goes on with the default id.
            val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            field.isAccessible = true
            (field.get(pager) as RecyclerView).let {
                it.id = Random.nextInt() + 100_000
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        pager.adapter = OnboardingPagerAdapter(this, viewModel.screens)
        pager.registerOnPageChangeCallback(pageCallback)

        nextButton.setOnSafeClickListener { viewModel.onNextClick() }
        binding.back.setOnSafeClickListener { viewModel.onBackClick() }
        binding.skip.setOnSafeClickListener { viewModel.onSkipClick() }

        inputFeedbackManager.attach(nextButton, TouchFeedbackStyle.CLICK)

        viewModel.stateLiveData.observe(viewLifecycleOwner, ::updateState)
        viewModel.navigationLiveData.observe(viewLifecycleOwner, ::onNavigationEvent)

        // Called only after both observers are attached.
        viewModel.updateActiveState()
    }

    private fun onNavigationEvent(event: NewOnboardingState.NavigationEvent?) {
        // Null events, and every event other than Finish, are ignored.
        val navigation = event ?: return
        if (navigation is NewOnboardingState.NavigationEvent.Finish) {
            navigationPending = false
            findNavController().navigate(R.id.action_newOnboardingFragment_to_vocabularyTestIntroFragment)
        }
    }

    private fun updateState(state: NewOnboardingState) {
        binding.run {
            // A non-null nextButtonLabel wins over the string resource nextButtonText.
            buttonNext.text = state.nextButtonLabel ?: getString(state.nextButtonText)
            buttonNext.isVisible = state.config.nextButtonPolicy == ButtonPolicy.Visible ||
                state.config.nextButtonPolicy == ButtonPolicy.VisibleAndEnabled

            buttonNext.isEnabled = state.isNextEnabled && !navigationPending

            // The pager index is offset by pageConfig.start (start 2 and page 1 give index 3),
            // while the indicator below uses the page alone.
            setCurrentPage(state.pageConfig.start + state.page)
            currentPage = state.page

            back.isVisible = state.page > 0
            back.isEnabled = state.isBackEnabled

            // Unlike the next button, skip shows only for Visible, so VisibleAndEnabled hides it.
            skip.isVisible = state.config.skipButtonPolicy == ButtonPolicy.Visible
            skip.isEnabled = state.ansewred && !navigationPending

            if (currentPage != state.page) return

            (stateListener ?: PagerStateListener(3, this@NewOnboardingFragment))
                .preloadSound()

            // Page 4 repeats every 1000 ms and every other page every 5000 ms; nothing repeats
            // while stateListener is null.
            stateListener?.startRepeating(if (state.page == 4) 1000L else 5000L)

            indicator.pageCount = state.ids.size
            indicator.position = state.page
            indicator.isVisible = state.config.indicatorEnable
        }
    }

    /**
     * Smooth moves also inflate the list of the page before the target, clamped at 0: index 3
     * targets f2 and index 0 targets f0. The non-smooth branch jumps with zero duration and
     * inflates nothing.
     */
    fun setCurrentPage(index: Int, smooth: Boolean = true) {
        if (smooth) {
            binding.pager
                .animateToPage(index)
            getPageFragment(max(0, index - 1))?.inflateList()
        } else {
            binding.pager.animateToPage(index, 0L)
        }
    }

    /**
     * Looks up by FragmentStateAdapter's "f" plus item id tag, which matches the index only while
     * item ids equal positions; returns null when no such fragment exists or it is not a
     * PagerFragment.
     */
    fun getPageFragment(index: Int): PagerFragment? = childFragmentManager
        .findFragmentByTag("f${index}") as? PagerFragment
}
