/*
 * Fragment for the learning training. It sets a light status bar style through statusBarConfig,
 * builds its presenter from the injected provider, and in onCreate passes the navigation argument
 * placeStartedFrom on to that presenter.
 */
package com.daldano.presentation.trainings.main_trainings.learning

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.core.LearningTrainingPresenter
import app.core.StatusBarStyle
import app.core.UiSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class LearningTrainingFragment :
    Hilt_LearningTrainingFragment<LearningTrainingFragment, LearningTrainingPresenter>() {

    @Inject
    lateinit var learningTrainingPresenter: Provider<LearningTrainingPresenter>

    override val statusBarConfig = UiSettings(
        StatusBarStyle.Light,
        StatusBarStyle.Light,
        false
    )

    val args: LearningTrainingFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only placeStartedFrom is forwarded; selectedTopicId from the same args is not read here.
        presenter.setTrainingTaskPlace(args.placeStartedFrom)
    }

    override fun createPresenter(): LearningTrainingPresenter = learningTrainingPresenter.get()
}
