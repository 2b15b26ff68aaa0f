/*
 * Shows the screen for when all trainings are done: it fades in the completion text, sends
 * next-button clicks to the presenter, and tells the presenter the fragment has rendered after a
 * short delay. The presenter is taken from an injected Provider when createPresenter is called.
 */
package com.daldano.presentation.trainings.all_completed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.core.AllTasksCompletedBinding
import app.core.AllTrainingsCompletedPresenter
import javax.inject.Provider
import app.core.AnimatorUtils
import app.core.setOnSafeClickListener
import javax.inject.Inject

class AllTrainingsCompletedFragment : Hilt_AllTrainingsCompletedFragment<AllTasksCompletedBinding, AllTrainingsCompletedFragment, AllTrainingsCompletedPresenter>(AllTasksCompletedBinding::inflate) {

    @Inject
    lateinit var allTrainingsCompletedPresenter: Provider<AllTrainingsCompletedPresenter>

    override fun createPresenter(): AllTrainingsCompletedPresenter {
        return allTrainingsCompletedPresenter.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.nextButton.setOnSafeClickListener { presenter.onNextButtonClick() }

        // Runs on the main thread 300 ms after view creation, by which time the fade-in below has
        // already been started.
        android.os.Handler(Looper.getMainLooper()).postDelayed({
            presenter.onFragmentRendered()
        }, 300)

        AnimatorUtils.fadeIn(binding.allTasksCompletedTextView)
    }
}
