/*
 * Shows an onboarding split page whose description and info card depend on the goal the user
 * picked earlier. Its view model is created for the goal question. The view model's answers state
 * drives updateState, which picks the first matching goal, sets the description text, inflates one
 * card layout into the container and records a GoalInfo on the view model. All text styling goes
 * through the injected textDecorator, using span descriptors such as IntegerState, SizeStyle and
 * ListHolder. Continuing tracks the split event on the page's view model, then asks the shared
 * activity view model to advance.
 */
package com.daldano.presentation.new_onboarding.split.split1

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.AnswersState
import app.core.GoalInfo
import app.core.IntValueHolder2
import app.core.IntegerState
import app.core.ListHolder
import app.core.NewOnboardingViewModel
import app.core.OnboardingPage
import app.core.OnboardingSplit1Binding
import app.core.OnboardingSplitViewModel
import app.core.ProblemCardsBinding
import app.core.SizeStyle
import app.core.TypedHolder
import app.core.TransitionMode
import app.core.ViewContentBinding
import app.core.ViewEducationBinding
import app.core.ViewJobBinding
import app.core.ViewSkillBinding
import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject

class OnboardingSplit1Fragment :
    Hilt_OnboardingSplit1Fragment<
            OnboardingSplit1Binding,
            OnboardingSplitViewModel>(), OnboardingPage {

    override val screen = OnboardingScreen.Split1
    override val transitionMode = TransitionMode.SHOW_AND_STAY

    override val isSkippable: Boolean
        get() = false
    override val iconRes: Int?
        get() = null

    /**
     * Resolved on first access, which needs the fragment to be attached to a context.
     */
    override val label: String by lazy { getString(R.string.R3_X_countries_and_growing_rapidly) }

    private val onboardingViewModel: NewOnboardingViewModel by activityViewModels()

    /**
     * Builds the layout shared by the travel and migration goals: the common description plus one
     * card whose three titles are sized with the textH4_2 dimension.
     */
    fun setupDescription() {
        binding.descriptionText.text = textDecorator.applySpans(
            getString(R.string.you_will_be_able_to_communicate_comfortably),
            IntegerState(1),
            IntegerState(1)
        )

        // Inflated with attachToRoot false, so the container's layout params apply; the view is
        // then added explicitly at the end.
        val card = ProblemCardsBinding.bind(layoutInflater.inflate(R.layout.view_onboarding_split_1_2, binding.container, false))
        card.leftCardTitle.text = textDecorator.applySpans(
            getString(R.string.sixty_one_countries),
            SizeStyle(resources.getDimensionPixelSize(R.dimen.textH4_2))
        )
        card.topCardTitle.text = textDecorator.applySpans(
            getString(R.string.thirty_countries),
            SizeStyle(resources.getDimensionPixelSize(R.dimen.textH4_2))
        )
        card.bottomCardTitle.text = textDecorator.applySpans(
            getString(R.string.thirty_three_countries),
            SizeStyle(resources.getDimensionPixelSize(R.dimen.textH4_2))
        )
        binding.container.addView(card.root)

    }

    /**
     * Returns the same lazily created instance that the rest of this page uses.
     */
    override fun createViewModel(): OnboardingSplitViewModel = viewModel

    /**
     * Built for the goal question (NavigationFunctionRouter 23), with this page's Hilt factory.
     */
    private val viewModel by viewModels<OnboardingSplitViewModel>(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<OnboardingSplitViewModel.Factory> { factory ->
                factory.answerFor(Question.GOAL)
            }
        }
    )

    /**
     * There is nothing to reset when the page starts, because this page registers no listeners.
     */
    override fun onPageStarted() {

    }

    override fun onContinue() {
        // Tracking is requested before navigation is.
        viewModel.trackSplitEventAction()
        onboardingViewModel.goNext()
    }

    override fun startAnimation() {
        // Next is enabled at once, with no selection check, because this page asks for no input.
        onboardingViewModel.setInteractive(true)
        onboardingViewModel.setCurrentScreen(screen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission runs updateState, which adds a card view to the container.
        viewModel.state.observe(viewLifecycleOwner, ::updateState)
    }

    private fun updateState(state: AnswersState) {
        val answers = state.answers
        // Branches are checked in order, so if the answers hold several goals, only the first
        // match is shown; for example, job and travel together show the job card. If none match,
        // nothing is added and goal keeps its earlier value.
        if (answers.contains(Answer.GOAL_JOB)) {
            binding.descriptionText.text = textDecorator
                .applySpans(getString(R.string.english_will_become_your_partner), IntegerState(1), IntegerState(1))
            binding.container.addView(
                ViewJobBinding.bind(
                    layoutInflater.inflate(R.layout.view_onboarding_split_1_1, binding.container, false)
                ).root
            )
            // Records on the view model which goal branch was shown, so goal reflects the card
            // that is on screen.
            viewModel.goal = GoalInfo("job", 1, 2)
        } else if (answers.contains(Answer.GOAL_TRAVEL)) {
            setupDescription()
            viewModel.goal = GoalInfo("travel", 1, 2)
        } else if (answers.contains(Answer.GOAL_MIGRATION)) {
            setupDescription()
            // Migration reuses the travel layout and records the same GoalInfo values.
            viewModel.goal = GoalInfo("travel", 1, 2)
        } else if (answers.contains(Answer.GOAL_EDUCATION)) {
            binding.descriptionText.text = textDecorator.applySpans(
                getString(R.string.learning_english_will_open_up_endless_opportunities),
                IntegerState(1), IntegerState(1)
            )
            val educationBinding = ViewEducationBinding.bind(
                layoutInflater.inflate(R.layout.view_onboarding_split_1_3, binding.container, false)
            )
            val body = educationBinding.body
            val decorator = textDecorator
            val text = getString(R.string.most_countries_offer_university_programs)
            val size = resources.getDimensionPixelSize(R.dimen.textH4_2)
            // ListHolder bundles several span descriptors, so a single applySpans call applies
            // both the textH4_2 size and IntegerState(1) to the body.
            body.text = decorator.applySpans(text, ListHolder(listOf(SizeStyle(size), IntegerState(1))))
            binding.container.addView(educationBinding.root)
            viewModel.goal = GoalInfo("education", 1, 2)
        } else if (answers.contains(Answer.GOAL_CONTENT)) {
            binding.descriptionText.text = textDecorator
                .applySpans(getString(R.string.learning_english_with_bright), IntegerState(1), IntegerState(1))
            val contentBinding = ViewContentBinding.bind(
                layoutInflater.inflate(R.layout.view_onboarding_split_1_4, binding.container, false)
            )
            val articles = contentBinding.articles
            val articlesDecorator = textDecorator
            val articlesText = getString(R.string.percent_articles_and_publications)
            val articlesSize = resources.getDimensionPixelSize(R.dimen.textH4_2)
            // All four content texts follow one pattern: the textH4_2 size, IntegerState(1) and
            // the text_onboarding_1 color wrapped in IntValueHolder2, combined in one ListHolder.
            articles.text = articlesDecorator.applySpans(
                articlesText,
                ListHolder(listOf(SizeStyle(articlesSize), IntegerState(1), IntValueHolder2(R.color.text_onboarding_1)))
            )
            val videos = contentBinding.videos
            val videosDecorator = textDecorator
            val videosText = getString(R.string.percent_videos_on_youtube)
            val videosSize = resources.getDimensionPixelSize(R.dimen.textH4_2)
            videos.text = videosDecorator.applySpans(
                videosText,
                ListHolder(listOf(SizeStyle(videosSize), IntegerState(1), IntValueHolder2(R.color.text_onboarding_1)))
            )
            val websites = contentBinding.websites
            val websitesDecorator = textDecorator
            val websitesText = getString(R.string.percent_websites_on_the_internet)
            val websitesSize = resources.getDimensionPixelSize(R.dimen.textH4_2)
            websites.text = websitesDecorator.applySpans(
                websitesText,
                ListHolder(listOf(SizeStyle(websitesSize), IntegerState(1), IntValueHolder2(R.color.text_onboarding_1)))
            )
            val songs = contentBinding.songs
            val songsDecorator = textDecorator
            val songsText = getString(R.string.percent_songs_in_the_world)
            val songsSize = resources.getDimensionPixelSize(R.dimen.textH4_2)
            songs.text = songsDecorator.applySpans(
                songsText,
                ListHolder(listOf(SizeStyle(songsSize), IntegerState(1), IntValueHolder2(R.color.text_onboarding_1)))
            )
            // The container receives the card only after all four of its texts are styled.
            binding.container.addView(contentBinding.root)
            viewModel.goal = GoalInfo("content", 1, 2)
        } else if (answers.contains(Answer.GOAL_SKILL)) {
            binding.descriptionText.text = textDecorator
                .applySpans(getString(R.string.bright_will_help_you_master_skills), IntegerState(1), IntegerState(1))
            val skillBinding = ViewSkillBinding.bind(
                layoutInflater.inflate(R.layout.view_onboarding_split_1_5, binding.container, false)
            )
            val body = skillBinding.body
            val decorator = textDecorator
            val text = getString(R.string.people_around_the_world_learning_english)
            val size = resources.getDimensionPixelSize(R.dimen.textH4_2)
            // Uses the same size-plus-IntegerState pattern as the education card.
            body.text = decorator.applySpans(text, ListHolder(listOf(SizeStyle(size), IntegerState(1))))
            binding.container.addView(skillBinding.root)
            viewModel.goal = GoalInfo("skill", 1, 2)
        }
    }


    /**
     * As an injected field, this is set during Hilt's fragment injection in onAttach, before
     * onViewCreated and updateState use it.
     */
    @Inject
    lateinit var textDecorator: TypedHolder
}
