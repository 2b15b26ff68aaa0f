package com.daldano.presentation.trainings.additional.learning

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.core.AdditionalLearningTrainingPresenter
import app.core.BasePresenter
import app.core.StatusBarStyle
import app.core.SwitchingProvider
import app.core.UiSettings
import com.daldano.presentation.trainings.NewBaseTrainingFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AdditionalLearningTrainingFragment :
    NewBaseTrainingFragment<AdditionalLearningTrainingFragment, AdditionalLearningTrainingPresenter>() {

    private val navArgs by navArgs<AdditionalLearningTrainingFragmentArgs>()

    @Inject
    lateinit var additionalLearningTrainingPresenter: SwitchingProvider<AdditionalLearningTrainingPresenter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setTrainingTaskPlace(navArgs.placeStartedFrom)
    }

    override val statusBarConfig: UiSettings = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    override fun createPresenter(): BasePresenter<AdditionalLearningTrainingFragment> =
        additionalLearningTrainingPresenter.get()
}
