/*
 * Shows the training progress screen. In onViewCreated it reads the navigation arguments and hands
 * their progress type to the presenter, and setHeader fills the title and subtitle.
 */
package com.daldano.presentation.trainings.progress

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.core.ProgressDialogBinding
import javax.inject.Provider
import app.core.TrainingProgressBindingInflater
import app.core.TrainingProgressPresenter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TrainingProgressFragment : Hilt_TrainingProgressFragment<ProgressDialogBinding, TrainingProgressFragment, TrainingProgressPresenter>(
    TrainingProgressBindingInflater.INSTANCE
) {

    /**
     * The arguments are parsed lazily from the fragment's arguments on first access, through
     * TrainingProgressFragmentArgs.fromBundle.
     */
    val args by navArgs<TrainingProgressFragmentArgs>()

    @Inject lateinit var trainingProgressPresenter: Provider<TrainingProgressPresenter>

    override fun createPresenter(): TrainingProgressPresenter = trainingProgressPresenter.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val trainingProgressType = args.trainingProgressType
        presenter.initialize(trainingProgressType)
    }

    /**
     * A null title only clears its text, while a null subtitle also hides its view.
     */
    fun setHeader(title: String?, subtitle: String?) {
        with(binding.titleText) {
            text = title
        }
        with(binding.subtitleText) {
            text = subtitle
            visibility = if (subtitle != null) View.VISIBLE else View.GONE
        }
    }
}
