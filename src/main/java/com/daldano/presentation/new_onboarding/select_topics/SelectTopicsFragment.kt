package com.daldano.presentation.new_onboarding.select_topics

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.LevelItemDecoration
import app.core.NewOnboardingViewModel
import app.core.OnboardingPage
import app.core.ReceiverCallback
import app.core.SelectTopicsBinding
import app.core.SelectTopicsViewModel
import app.core.TopicsAdapter
import app.core.ViewBindingFactory
import app.core.TransitionMode
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R
import javax.inject.Inject

class SelectTopicsFragment : Hilt_SelectTopicsFragment<SelectTopicsBinding, SelectTopicsViewModel>(),
    OnboardingPage {

    override val screen: OnboardingScreen = OnboardingScreen.Poll12
    override val transitionMode = TransitionMode.SHOW_AND_MOVE

    override val isSkippable: Boolean
        get() = false
    override val iconRes: Int?
        get() = null

    private val topicsViewModel: SelectTopicsViewModel by viewModels()
    val onboardingViewModel = activityViewModels<NewOnboardingViewModel>()

    @Inject
    lateinit var analytics: ViewBindingFactory

    override val label: String by lazy { getString(R.string.next) }

    override fun createViewModel() = topicsViewModel

    override fun startAnimation() {
        onboardingViewModel.value.setInteractive(true)
        onboardingViewModel.value.setCurrentScreen(screen)
        binding.recyclerView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onPageStarted() {
        // Uses safe calls because this may run after the view and its binding are gone.
        binding?.recyclerView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
    }

    override fun onContinue() {
        topicsViewModel.onSubmitTopics()
        onboardingViewModel.value.goNext()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = topicsAdapter.value
        // Item animations are turned off, so state updates redraw the topic rows without animating
        // them.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(LevelItemDecoration(requireContext(), 1))

        topicsViewModel.topicsState.observe(viewLifecycleOwner, ReceiverCallback(1, this, SelectTopicsFragment::class.java, "updateState", "updateState(Lapp/core/SelectTopicsState;)V", 0, 10)::invoke)
    }

    /**
     * Created lazily so that initOnboarding and clearListeners always add and remove the same
     * listener instance; a fresh instance would never be removed from the view tree observer.
     */
    private val scrollListener by lazy {
        ViewTreeObserver.OnScrollChangedListener {
            // canScrollVertically(-1) is true when the list can still scroll up, so the shadow
            // shows only once the first item has left the top edge.
            val canScrollVertically = binding.recyclerView.canScrollVertically(-1)
            binding.scrollerShadowView.isVisible = canScrollVertically
        }
    }

    val topicsAdapter = lazy {
        // A tap on an item past index 1 scrolls the list so that the item before it comes into
        // view; taps on positions 0 and 1 leave the scroll unchanged.
        TopicsAdapter(topicsViewModel::onTopicChecked) { position ->
            if (position > 1) binding.recyclerView.smoothScrollToPosition(position - 1)
        }
    }
}
