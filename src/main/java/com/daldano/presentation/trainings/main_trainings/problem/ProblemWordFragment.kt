/*
 * Gets its presenter from an injected provider and, once the superclass onCreate has run, passes
 * that presenter the place the training was started from, read from navigation arguments.
 */
package com.daldano.presentation.trainings.main_trainings.problem

import android.os.Bundle

import androidx.navigation.fragment.navArgs

import javax.inject.Provider
import app.core.ProblemWordsPresenter

import javax.inject.Inject

class ProblemWordFragment : Hilt_ProblemWordFragment<ProblemWordFragment, ProblemWordsPresenter>() {

    override fun createPresenter(): ProblemWordsPresenter =
        problemWordsPresenter.get()
    val args: ProblemWordFragmentArgs by navArgs()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navArgs delegate parses the arguments lazily on first access here, so a missing or
        // null placeStartedFrom throws during onCreate.
        presenter.setTrainingTaskPlace(args.placeStartedFrom)
    }

    @Inject
    lateinit var problemWordsPresenter: Provider<ProblemWordsPresenter>
}
