/*
 * Gets a repetition training presenter from an injected provider, hands it the start place from
 * navigation arguments during onCreate, and reports fixed light status and navigation bar styles
 * with navigation bar contrast enforcement turned off.
 */
package com.daldano.presentation.trainings.main_trainings.repetition

import android.os.Bundle

import androidx.navigation.fragment.navArgs

import javax.inject.Provider
import app.core.RepetitionTrainingPresenter
import app.core.StatusBarStyle
import app.core.UiSettings

import javax.inject.Inject

class RepetitionTrainingFragment :
    Hilt_RepetitionTrainingFragment<RepetitionTrainingFragment, RepetitionTrainingPresenter>() {

    private val args: RepetitionTrainingFragmentArgs by navArgs()
    /**
     * The presenter is cast to RepetitionTrainingPresenter for setPlaceStartedFrom, and reading
     * args here makes the lazy navArgs parse throw if the argument is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (presenter as RepetitionTrainingPresenter).setPlaceStartedFrom(args.placeStartedFrom)
    }

    @Inject
    lateinit var repetitionTrainingPresenter: Provider<RepetitionTrainingPresenter>

    /**
     * Built once per fragment instance, and getStatusBarConfig returns this same object on every
     * call.
     */
    private val style = UiSettings(
        statusBarStyle = StatusBarStyle.Light,
        navBarStyle = StatusBarStyle.Light,
        isNavBarContrastEnforced = false,
    )

    override fun getStatusBarConfig(): UiSettings? = style

    override fun createPresenter(): RepetitionTrainingPresenter =
        repetitionTrainingPresenter.get()
}
