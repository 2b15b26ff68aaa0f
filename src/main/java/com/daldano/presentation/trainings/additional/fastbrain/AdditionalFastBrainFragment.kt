/*
 * Starts the extra fast-brain training, gives its presenter the place the training was opened
 * from, and takes each presenter from an injected Provider.
 */
package com.daldano.presentation.trainings.additional.fastbrain

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.core.AdditionalFastBrainPresenter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class AdditionalFastBrainFragment :
    Hilt_AdditionalFastBrainFragment<AdditionalFastBrainFragment, AdditionalFastBrainPresenter>() {

    val navArgs = navArgs<AdditionalFastBrainFragmentArgs>()

    @Inject
    lateinit var additionalFastBrainPresenter: Provider<AdditionalFastBrainPresenter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read in onCreate, before any view exists, so the presenter knows the
        // starting place before it fills the pages.
        presenter.setTrainingTaskPlace(navArgs.value.placeStartedFrom)
    }

    /**
     * Each call returns whatever the Provider supplies.
     */
    override fun createPresenter(): AdditionalFastBrainPresenter = additionalFastBrainPresenter.get()
}
