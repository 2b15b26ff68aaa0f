/*
 * Shows a screen before, during or after a repetition session, and its icon, buttons and texts
 * depend on the repetitionIntermediateType argument. onCreate passes all navigation arguments to
 * the presenter. onViewCreated then lays out the screen for the type. showRepeatCount shows the
 * word count and also stores it. Every button ends in navigateToNextScreen, which uses the stored
 * count and the type to choose between returning to where the training began and going on to the
 * additional training.
 */
package com.daldano.presentation.trainings.intermediates.repetition_intermediate

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.NavigationUtils
import app.core.RepetitionToAdditionalTrainingAction
import app.core.ViewRepetitionIntermediateBinding
import app.core.RepetitionIntermediatePresenter
import app.core.StatusBarStyle
import app.core.TopicsEvent
import app.core.TrainingPlaces
import app.core.UiSettings
import app.core.setOnSafeClickListener
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class RepetitionIntermediateFragment :
    Hilt_RepetitionIntermediateFragment<ViewRepetitionIntermediateBinding, RepetitionIntermediateFragment, RepetitionIntermediatePresenter>() {

    /**
     * Injected as a Provider, so a presenter is only obtained when createPresenter calls get.
     */
    @Inject
    lateinit var repetitionIntermediatePresenter: Provider<RepetitionIntermediatePresenter>

    /**
     * navArgs parses the fragment's arguments Bundle through
     * RepetitionIntermediateFragmentArgs.fromBundle lazily, on first access.
     */
    private val args by navArgs<RepetitionIntermediateFragmentArgs>()

    /** The words the screen counts (showRepeatCount); null until the presenter counts them. */
    private var repeatCount: Int? = null

    override val statusBarConfig = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    override fun createPresenter(): RepetitionIntermediatePresenter = repetitionIntermediatePresenter.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter receives the type and the other arguments in onCreate, so they are already
        // set when onViewCreated runs.
        presenter.setRepetitionIntermediateType(args.repetitionIntermediateType)
        presenter.setArgs(
            isAdditionalTask = args.isAdditionalTask,
            isProgressTraining = args.isProgressTraining,
            isTopicTraining = args.isTopicTraining,
            topicId = args.topicId,
            progressWordList = args.progressWordList
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // All four buttons start with the same action; the visibility rules below decide which
            // of them the user can reach for each type.
            backButton.setOnSafeClickListener {
                navigateToNextScreen()
            }
            actionButton.setOnSafeClickListener {
                navigateToNextScreen()
            }
            noButton.setOnSafeClickListener {
                navigateToNextScreen()
            }
            yesButton.setOnSafeClickListener {
                navigateToNextScreen()
            }

            // The when covers every RepetitionIntermediateType value, so adding a value to the
            // enum stops compiling until it gets an icon here.
            icon.setImageResource(
                when (args.repetitionIntermediateType) {
                    RepetitionIntermediateType.REPETITION_START -> R.drawable.ic_repetition_inter_start
                    RepetitionIntermediateType.REPETITION_MIDDLE -> R.drawable.ic_repetition_inter_middle
                    RepetitionIntermediateType.REPETITION_END -> R.drawable.ic_repetition_inter_end
                }
            )

            // REPETITION_START shows only actionButton; REPETITION_MIDDLE and REPETITION_END show
            // only yesButton and noButton.
            actionButton.visibility =
                if (args.repetitionIntermediateType == RepetitionIntermediateType.REPETITION_START) View.VISIBLE else View.GONE

            yesButton.visibility =
                if (args.repetitionIntermediateType == RepetitionIntermediateType.REPETITION_START) View.GONE else View.VISIBLE
            noButton.visibility =
                if (args.repetitionIntermediateType == RepetitionIntermediateType.REPETITION_START) View.GONE else View.VISIBLE

            // On the middle screen, yes gets a listener that calls presenter.resetRepetition
            // before navigating, while no keeps the plain navigation set above.
            if (args.repetitionIntermediateType == RepetitionIntermediateType.REPETITION_MIDDLE) {
                yesButton.text = getString(R.string.yes)
                noButton.text = getString(R.string.no)
                yesButton.setOnSafeClickListener {
                    presenter.resetRepetition()
                    navigateToNextScreen()
                }
            }

            // The start screen labels actionButton start_repeating; every other type gets
            // problem_words_result_btn_next.
            actionButton.text = getString(
                when (args.repetitionIntermediateType) {
                    RepetitionIntermediateType.REPETITION_START -> R.string.start_repeating
                    else -> R.string.problem_words_result_btn_next
                }
            )
        }
    }

    /**
     * Stores the count for navigateToNextScreen. A count of 0 shows well_done_repeat; any other
     * count uses the plural, so for example 3 picks the quantity form for 3 and formats 3 into it.
     */
    fun showRepeatCount(count: Int) {
        repeatCount = count
        if (count == 0) {
            binding.counterText.text = getString(R.string.well_done_repeat)
        } else {
            binding.counterText.text = resources.getQuantityString(
                R.plurals.X_words_in_perfect_order,
                count,
                count
            )
        }
    }

    /**
     * The end screen, and the start screen with no word due (its count of 0), leave the repetition
     * for the screen it was started from, by placeStartedFrom: a topic's training, the progress word
     * list or the training tab; the others go on to a round.
     */
    private fun navigateToNextScreen() {
        // repeatCount is null until showRepeatCount runs, and null is not 0, so a start or middle
        // screen before then goes forward. For example, START with count 0 pops back, and START
        // with count 4 navigates on.
        if (args.repetitionIntermediateType == RepetitionIntermediateType.REPETITION_END || repeatCount == 0) {
            // With inclusive set to false, the chosen destination stays on the back stack and only
            // the entries above it are removed.
            findNavController().popBackStack(
                when (args.placeStartedFrom) {
                    is TopicsEvent -> R.id.topicTrainingFragment
                    is TrainingPlaces -> R.id.progressWordListFragment
                    else -> R.id.trainingFragment
                },
                false
            )
        } else {
            // placeStartedFrom is passed on with the action, the same value this screen received.
            NavigationUtils.navigate(findNavController(), RepetitionToAdditionalTrainingAction(args.placeStartedFrom))
        }
    }
}
