/*
 * Shows the onboarding topic picker as a checkbox list and enables Next only when at least one
 * topic is chosen. The page's own view model emits topicsState, and updateState rebuilds every row
 * from it and passes them to the adapter. Checkbox taps go back through onTopicChecked, so the
 * list is redrawn from the new state rather than toggled in place. The activity-scoped onboarding
 * view model is shared across pages and receives the interactive flag and the current screen.
 * startAnimation attaches the scroll listener and onPageStarted removes it; both use the same
 * lazily created listener.
 */
package com.daldano.presentation.new_onboarding.select_topics

import android.app.LocaleManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.CheckBoxModelWrapper
import app.core.LevelItemDecoration
import app.core.NewOnboardingViewModel
import app.core.OnboardingPage
import app.core.PracticeOptionModel
import app.core.SelectTopicsBinding
import app.core.SelectTopicsState
import app.core.SelectTopicsViewModel
import app.core.TopicModel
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
    private val onboardingViewModel: NewOnboardingViewModel by activityViewModels()

    @Inject
    lateinit var viewModelFactory: ViewBindingFactory

    override val label: String by lazy { getString(R.string.next) }

    override fun createViewModel() = topicsViewModel

    override fun startAnimation() {
        // Reads the latest state directly. If nothing has been emitted yet, topics is null and
        // Next stays disabled, since null == true is false.
        @Suppress("UNCHECKED_CAST")
        val topics = topicsViewModel.topicsState.value?.topics as? List<TopicModel>
        onboardingViewModel.setInteractive(topics?.any { it.isSelected } == true)
        onboardingViewModel.setCurrentScreen(screen)
        // Toggles the top shadow while the list scrolls. This is the same lazy instance that
        // onPageStarted removes, which is why the removal matches.
        binding.recyclerView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onPageStarted() {
        binding?.recyclerView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
    }

    override fun onContinue() {
        // The topics are submitted before navigation is requested.
        topicsViewModel.onSubmitTopics()
        onboardingViewModel.goNext()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        // With no item animator, rows that are rebuilt on each state change are swapped without
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(LevelItemDecoration(requireContext(), 1))

        // Every emission re-renders all rows. Observing with the view lifecycle stops updates once
        // the view is destroyed.
        topicsViewModel.topicsState.observe(viewLifecycleOwner, ::updateState)
    }

    /**
     * The rows of the state: "all topics" first (checked, unchecked or indeterminate as all, none
     * or some topics are chosen), then one row per topic.
     */
    private fun updateState(update: SelectTopicsState) {
        val context = requireContext()
        val items = ArrayList<CheckBoxModelWrapper>()
        @Suppress("UNCHECKED_CAST")
        val topics = update.topics as List<TopicModel>
        val allTopicsSelected =
            topics.none() { selected -> !selected.isSelected }
        val allTopicsDeselected =
            topics.none() { selected -> selected.isSelected }
        // Example: with three topics and one chosen, neither flag holds and state is 2. With an
        // empty list both flags are true, and the first check wins, giving 1.
        val state =
            if (allTopicsSelected) 1 else {
                if (allTopicsDeselected) 0 else 2
            }

        // On API 32 and below the app-specific locales are applied to the title manually
        val currentLang = if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and above, the app locales are read from the platform LocaleManager. If
            // the service is missing, the list is empty.
            val localeService = context.getSystemService("locale")
            if (localeService != null) {
                LocaleListCompat.wrap((localeService as LocaleManager).applicationLocales)
            } else {
                LocaleListCompat.getEmptyLocaleList()
            }
        } else {
            AppCompatDelegate.getApplicationLocales()
        }
        // A copy of the current configuration with the chosen locales gives a context whose
        // resources resolve in that language. An empty list, or API 33 and above, keeps the plain
        // context.
        val localizedContext = if (Build.VERSION.SDK_INT <= 32 && !currentLang.isEmpty) {
            val configuration = context.getResources().getConfiguration()
            val overrideConfiguration = Configuration(configuration)
            overrideConfiguration.setLocales(currentLang.unwrap() as LocaleList)
            context.createConfigurationContext(overrideConfiguration)
        } else {
            context
        }
        // Only the all-topics title uses the localized context; topic rows take their names from
        // the model.
        val title = localizedContext.getString(R.string.select_all_topics)
        items.add(
            CheckBoxModelWrapper(
                PracticeOptionModel(
                    id = "select_all",
                    titleText = title,
                    contentBackgroundColor = if (state != 0) R.color.card_questionnaire_text_bg_active else R.color.card_questionnaire_text_bg,
                    titleTextColor = if (state != 0) R.color.text_constant_primary else R.color.text_onboarding_1,
                    state = state
                )
            )
        )
        topics.forEach { topic ->
            val topicNumber = topic.id.toString()
            // Uses the translated name if present, then the original name, and finally an empty
            // title.
            val topicName = topic.translatedName ?: topic.originalName ?: ""

            // Looks up a drawable named ic_topic followed by the id, so id 7 gives ic_topic7.
            // getIdentifier returns 0 when no such drawable exists; -1 is used only when the
            // lookup throws.
            val resourceId: Int = try {
                context.resources.getIdentifier(
                    /* name = */ "ic_topic" + topic.id.toString(),
                    /* defType = */ "drawable",
                    /* defPackage = */ "com.engbright"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }

            val isSelected = topic.isSelected
            val bgColorRes = if (isSelected) { R.color.card_questionnaire_text_bg_active } else { R.color.card_questionnaire_text_bg }
            val textColorRes = if (isSelected) { R.color.text_constant_primary} else { R.color.text_onboarding_1 }

            val item = PracticeOptionModel(
                id = topicNumber,
                titleText = topicName,
                icon = resourceId,
                titleTextColor = textColorRes,
                iconBackgroundColor = R.color.card_questionnaire_icon_bg,
                contentBackgroundColor = bgColorRes,
                state = if (isSelected) 1 else 0
            )

            items.add(CheckBoxModelWrapper(item))
        }

        adapter.submitItems(
            items
        )
        // Applies the same rule as startAnimation. Next is enabled exactly when at least one topic
        // is chosen, and every state change re-evaluates it.
        onboardingViewModel.setInteractive(
            topics.any(
                predicate = { selected -> selected.isSelected }
            )
        )
    }

    private val scrollListener by lazy {
        ViewTreeObserver.OnScrollChangedListener {
            // Passing -1 asks whether the list can still scroll up, which means it is not at the
            // top. The shadow shows only then.
            val canScrollVertically = binding.recyclerView.canScrollVertically(-1)
            binding.scrollerShadowView.isVisible = canScrollVertically
        }
    }

    private val adapter by lazy {
        // Checkbox taps go to onTopicChecked. The second callback scrolls so the row above the
        // given position comes into view: position 5 scrolls to 4, while positions 0 and 1 cause
        // no scroll.
        TopicsAdapter(topicsViewModel::onTopicChecked) { position ->
            if (position > 1) binding.recyclerView.smoothScrollToPosition(position - 1)
        }
    }
}
