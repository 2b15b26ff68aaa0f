/*
 * Hilt-injected fragment that sets up a problem-word training presenter from its navigation
 * arguments. onCreate copies the progress and additional-training flags onto the presenter's
 * repository and passes the start place to the presenter.
 */
package com.daldano.presentation.trainings.additional.problem

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import javax.inject.Provider
import app.core.ProblemTrainingViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AdditionalProblemTrainingFragment :
    Hilt_AdditionalProblemTrainingFragment<AdditionalProblemTrainingFragment, ProblemTrainingViewModel>() {
    @Inject
    lateinit var additionalProblemTrainingPresenter: Provider<ProblemTrainingViewModel>
    val navArgs by navArgs<AdditionalProblemTrainingFragmentArgs>()

    /**
     * Each call asks the injected Provider for an instance; whether that instance is new or shared
     * depends on its Dagger binding.
     */
    override fun createPresenter(): ProblemTrainingViewModel =
        additionalProblemTrainingPresenter.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the arguments but not used by this screen
        navArgs.isNeedToShowResult
        presenter.repository.isProgressTraining = navArgs.isProgressTraining
        presenter.repository.isAdditionalTraining = navArgs.isAdditionalTraining
        presenter.setTrainingTaskPlace(navArgs.placeStartedFrom)
    }
}
