/*
 * Fragment for the fast brain training. Hilt injects a presenter provider, createPresenter takes
 * the presenter from it, and onCreate passes the navigation argument placeStartedFrom on to that
 * presenter.
 */
package com.daldano.presentation.trainings.main_trainings.fast_brain

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.core.FastBrainPresenter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class FastBrainFragment :
    Hilt_FastBrainFragment<FastBrainFragment, FastBrainPresenter>() {

    val args: FastBrainFragmentArgs by navArgs()

    @Inject
    lateinit var fastBrainPresenter: Provider<FastBrainPresenter>

    override fun createPresenter(): FastBrainPresenter = fastBrainPresenter.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, and args is read lazily here on its first access.
        presenter.setTrainingTaskPlace(args.placeStartedFrom)
    }
}
