package com.daldano.presentation.trainings.main_trainings.learning

import android.os.Bundle
import androidx.navigation.navArgs
import app.core.BasePresenter
import app.core.LearningTrainingPresenter
import app.core.StatusBarStyle
import app.core.SwitchingProvider2
import app.core.UiSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LearningTrainingFragment :
    BaseMvpFragment2<LearningTrainingFragment, LearningTrainingPresenter>() {

    @Inject
    lateinit var learningTrainingPresenter: SwitchingProvider2<LearningTrainingPresenter>

    /**
     * Light status and navigation bars with systemUiVisibility off; one shared instance is
     * returned on each call to getStatusBarConfig.
     */
    private val systemBarStyle = UiSettings(
        statusBarStyle = StatusBarStyle.Light,
        navigationBarStyle = StatusBarStyle.Light,
        systemUiVisibility = false
    )

    private val args: LearningTrainingFragmentArgs by navArgs()

    /**
     * The place is passed to the presenter once per onCreate, after super.onCreate has set up the
     * presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setPlaceStartedFrom(args.placeStartedFrom)
    }

    override fun getStatusBarConfig(): UiSettings = systemBarStyle

    override fun createPresenter(): BasePresenter<*> = learningTrainingPresenter.get()
}
