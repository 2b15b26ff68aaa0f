package com.daldano.presentation.trainings.main_trainings.fast_brain

import android.os.Bundle
import androidx.navigation.navArgs
import app.core.BasePresenter
import app.core.FastBrainPresenter
import app.core.SwitchingProvider2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FastBrainFragment :
    BaseMvpFragment2<FastBrainFragment, FastBrainPresenter>() {

    private val args: FastBrainFragmentArgs by navArgs()

    /**
     * Presenter instances come from this provider rather than being built directly, so each
     * createPresenter call asks it for one.
     */
    @Inject
    lateinit var fastBrainPresenter: SwitchingProvider2<FastBrainPresenter>

    override fun createPresenter(): BasePresenter<*> = fastBrainPresenter.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must already exist here, so super.onCreate has to run first; the place
        // comes from the required navigation argument.
        presenter.setPlaceStartedFrom(args.placeStartedFrom)
    }
}
