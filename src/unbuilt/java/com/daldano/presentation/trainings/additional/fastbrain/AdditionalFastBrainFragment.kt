package com.daldano.presentation.trainings.additional.fastbrain

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.core.AdditionalFastBrainPresenter
import app.core.BasePresenter
import app.core.SwitchingProvider
import com.daldano.presentation.trainings.NewBaseTrainingFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AdditionalFastBrainFragment :
    NewBaseTrainingFragment<AdditionalFastBrainFragment, AdditionalFastBrainPresenter>() {

    private val navArgs by navArgs<AdditionalFastBrainFragmentArgs>()

    @Inject
    lateinit var additionalFastBrainPresenter: SwitchingProvider<AdditionalFastBrainPresenter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setTrainingTaskPlace(navArgs.placeStartedFrom)
    }

    override fun createPresenter(): BasePresenter<AdditionalFastBrainFragment> = additionalFastBrainPresenter.get()
}
