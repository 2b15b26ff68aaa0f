/*
 * Decides where the tutorial's button leads, using the premium check and the fragment's navigation
 * args.
 */
package app.core

import androidx.navigation.fragment.findNavController
import com.daldano.presentation.trainings.progress.TrainingProgressType
import com.daldano.presentation.tutorial.tutorial.TutorialFragment

/**
 * Presenter of the tutorial shown after the first topic: its button leads a premium user on to the
 * day's progress, everyone else to the tutorial's paywall.
 */
class TutorialPresenter(private val paywallExperimentManager: PaywallExperimentManager) :
    BasePresenter<TutorialFragment>() {

    fun onNextClicked() {
        // A premium user goes to training progress of type LEARN_NEW_WORDS; anyone else goes to
        // the tutorial paywall.
        val ready = paywallExperimentManager.isPremiumUser()
        // When ready, the tutorial leads into learn-new-words progress. Otherwise it goes
        // to the next tutorial step, and no progress type is passed.
        if (ready) {
            // With no view attached, neither branch navigates, so a click after detach is dropped.
            val fragment = view
            if (fragment != null) {
                val controller = fragment.findNavController()
                val selectedTopicId = fragment.args.selectedTopicId
                val type = TrainingProgressType.LEARN_NEW_WORDS
                val placeStartedFrom = fragment.args.placeStartedFrom
                NavigationUtils.navigate(
                    controller,
                    ActionTutorialFragmentToTrainingProgressFragment(placeStartedFrom, type, selectedTopicId)
                )
            }
        } else {
            val fragment = view
            if (fragment != null) {
                val controller = fragment.findNavController()
                val placeStartedFrom = fragment.args.placeStartedFrom
                val selectedTopicId = fragment.args.selectedTopicId
                // Both branches pass on the same placeStartedFrom and selectedTopicId.
                // TutorialPaywallPresenter later reads them from the paywall's navArgs when it
                // opens the AI dialogs paywall.
                NavigationUtils.navigate(controller, ActionTutorialToPaywallDirections(placeStartedFrom, selectedTopicId))
            }
        }
    }
}
