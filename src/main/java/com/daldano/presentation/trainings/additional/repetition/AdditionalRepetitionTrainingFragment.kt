/*
 * Shows the additional repetition training screen: Hilt injects a presenter Provider,
 * createPresenter takes the presenter from it, and onCreate passes the placeStartedFrom navigation
 * argument to that presenter after the base class's onCreate has run.
 */
package com.daldano.presentation.trainings.additional.repetition

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.core.AdditionalRepetitionTrainingPresenter
import app.core.StatusBarStyle
import app.core.UiSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class AdditionalRepetitionTrainingFragment :
    Hilt_AdditionalRepetitionTrainingFragment<AdditionalRepetitionTrainingFragment, AdditionalRepetitionTrainingPresenter>() {

    @Inject
    lateinit var additionalRepetitionTrainingPresenter:
        Provider<AdditionalRepetitionTrainingPresenter>

    override val statusBarConfig = UiSettings(
        StatusBarStyle.Light,
        StatusBarStyle.Light,
        false
    )

    val navArgs = navArgs<AdditionalRepetitionTrainingFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // navArgs.value builds the Args object from the fragment's arguments on first read, so
        // placeStartedFrom must already be in those arguments by onCreate.
        presenter.setTrainingTaskPlace(navArgs.value.placeStartedFrom)
    }

    override fun createPresenter(): AdditionalRepetitionTrainingPresenter =
        additionalRepetitionTrainingPresenter.get()
}
