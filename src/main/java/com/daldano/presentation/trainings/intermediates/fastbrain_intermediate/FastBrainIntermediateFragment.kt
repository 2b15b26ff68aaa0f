/*
 * Shows the screen offered between fast-brain rounds. Once the base class's onViewCreated has run,
 * it sets three button labels from string resources. It then wires each of four buttons to a
 * ViewNavigationFunction that holds this fragment and its own code. The presenter comes from a
 * Hilt-injected Provider, and the navigation arguments are kept as a lazy reader of
 * FastBrainIntermediateFragmentArgs.
 */
package com.daldano.presentation.trainings.intermediates.fastbrain_intermediate

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.core.FastBrainIntermediatePresenter
import app.core.StatusBarStyle
import app.core.UiSettings
import app.core.ViewNavigationFunction
import app.core.ViewRepetitionIntermediateBinding
import app.core.setOnSafeClickListener
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class FastBrainIntermediateFragment :
    Hilt_FastBrainIntermediateFragment<ViewRepetitionIntermediateBinding, FastBrainIntermediateFragment, FastBrainIntermediatePresenter>() {

    override val statusBarConfig: UiSettings =
        UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    /**
     * Being a Provider, the presenter is obtained only when createPresenter calls get, not at
     * injection time.
     */
    @Inject
    lateinit var fastBrainIntermediatePresenter: Provider<FastBrainIntermediatePresenter>
    /**
     * Declared with = rather than by, so this field holds the lazy wrapper itself. The fragment's
     * argument bundle is parsed through FastBrainIntermediateFragmentArgs.fromBundle only when its
     * value is first read. That read throws if placeStartedFrom is absent.
     */
    @JvmField
    val navArgs = navArgs<FastBrainIntermediateFragmentArgs>()
    override fun createPresenter(): FastBrainIntermediatePresenter = fastBrainIntermediatePresenter.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The labels are set in code, so the button texts come from these resources whatever the
        // layout itself holds.
        binding.apply {
            yesButton.text = getString(R.string.yes)
            noButton.text = getString(R.string.no)
            actionButton.text = getString(R.string.problem_words_result_btn_next)

            // Back, next and no leave the screen (ViewNavigationFunction 0 to 2); yes goes on to one
            // more fast-brain round (3).
            backButton.setOnSafeClickListener(ViewNavigationFunction(this@FastBrainIntermediateFragment, 0)::invoke)
            actionButton.setOnSafeClickListener(ViewNavigationFunction(this@FastBrainIntermediateFragment, 1)::invoke)
            noButton.setOnSafeClickListener(ViewNavigationFunction(this@FastBrainIntermediateFragment, 2)::invoke)
            yesButton.setOnSafeClickListener(ViewNavigationFunction(this@FastBrainIntermediateFragment, 3)::invoke)
        }

    }

}
