/*
 * Hosts the progress screen: a RecyclerView whose adapter comes from FragmentLambdaFunction. Hilt
 * injects a provider of ProgressPresenter, and createPresenter takes an instance from it.
 */
package com.daldano.presentation.progress

import android.os.Bundle
import android.view.View
import app.core.FragmentLambdaFunction
import app.core.ProgressAdapter
import app.core.ProgressBinding
import app.core.ProgressPresenter
import app.core.StatusBarStyle
import app.core.UiSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class ProgressFragment :
    Hilt_ProgressFragment<ProgressBinding, ProgressFragment, ProgressPresenter>(ProgressBinding::inflate) {

    /**
     * Matches the word list screen's settings except for the third flag, which is true here.
     */
    override val statusBarConfig = UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, true)

    @Inject
    lateinit var progressPresenter: Provider<ProgressPresenter>

    /**
     * The word list rows open their lists (FragmentLambdaFunction kind 18); the regularity row
     * reacts to no taps.
     */
    val adapterLazy = lazy { FragmentLambdaFunction(18, this).invoke() as ProgressAdapter }
    /**
     * Delegating to adapterLazy builds the adapter on first access. The adapter then lives as long
     * as the fragment, so a recreated view gets the same instance.
     */
    private val adapter by adapterLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Each call asks the injected provider for a presenter.
     */
    override fun createPresenter(): ProgressPresenter = progressPresenter.get()
}
