/*
 * Starts the extra learning training. It reads the place it was opened from out of its navigation
 * arguments and gives it to the presenter in onCreate. It sets light styles for the status bar and
 * takes each presenter from an injected Provider.
 */
package com.daldano.presentation.trainings.additional.learning

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.core.AdditionalLearningTrainingPresenter
import app.core.StatusBarStyle
import app.core.UiSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class AdditionalLearningTrainingFragment :
    Hilt_AdditionalLearningTrainingFragment<AdditionalLearningTrainingFragment, AdditionalLearningTrainingPresenter>() {

    /**
     * The delegate reads and parses the fragment arguments on first access, which is the call in
     * onCreate.
     */
    private val navArgs by navArgs<AdditionalLearningTrainingFragmentArgs>()

    @Inject
    lateinit var additionalLearningTrainingPresenter: Provider<AdditionalLearningTrainingPresenter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null argument makes the args readers throw here, before any view is made.
        presenter.setTrainingTaskPlace(navArgs.placeStartedFrom)
    }

    /**
     * Both bar styles are Light, the same as the base fragment, and the last flag is false.
     */
    override val statusBarConfig: UiSettings = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    /**
     * A new presenter comes from the Provider each time the base asks for one.
     */
    override fun createPresenter(): AdditionalLearningTrainingPresenter =
        additionalLearningTrainingPresenter.get()
}
